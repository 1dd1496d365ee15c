// Stand-in for Amplify's cloud storage: Storage.list lists the keys under a prefix of a local folder
// named by the system property "amplify.storage.root" (the bucket). A missing folder reaches the
// error consumer. Results are delivered on the calling thread.
package com.amplifyframework.core;

import com.amplifyframework.storage.StorageException;
import com.amplifyframework.storage.StorageItem;
import com.amplifyframework.storage.result.StorageListResult;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class Amplify {
    public static final StorageCategory Storage = new StorageCategory();

    public static final class StorageCategory {
        public void list(String path, Consumer<StorageListResult> onSuccess, Consumer<StorageException> onError) {
            String root = System.getProperty("amplify.storage.root");
            File folder = new File(root == null ? "" : root, path);
            File[] files = folder.listFiles();
            if (root == null || files == null) {
                onError.accept(new StorageException("No storage folder at " + folder));
                return;
            }
            Arrays.sort(files);
            List<StorageItem> items = new ArrayList<>();
            for (File file : files) {
                if (file.isFile()) {
                    items.add(new StorageItem(path + file.getName()));
                }
            }
            onSuccess.accept(new StorageListResult(items));
        }
    }
}
