/*
 * Logs a failed storage listing, together with its exception, under a fixed tag;
 * WallpapersFragment uses it as the listing's error callback.
 */
package wallpapers;

import android.util.Log;

import com.amplifyframework.core.Consumer;
import com.amplifyframework.storage.StorageException;

public final class ListErrorConsumer implements Consumer<StorageException> {
    @Override
    public final void accept(StorageException it) {
        Log.e("MyAmplifyApp", "List failure", it);
    }

}
