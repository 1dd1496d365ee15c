// Stand-in for Amplify's stored item: its key in the bucket.
package com.amplifyframework.storage;

public final class StorageItem {
    private final String key;

    public StorageItem(String key) {
        this.key = key;
    }

    public String getKey() {
        return key;
    }
}
