// Stand-in for Amplify's storage error.
package com.amplifyframework.storage;

public final class StorageException extends Exception {
    public StorageException(String message) {
        super(message);
    }
}
