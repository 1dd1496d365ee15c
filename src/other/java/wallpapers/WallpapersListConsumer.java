/*
 * Handles a successful storage listing. It rebuilds the fragment's wallpapers list from the listed
 * keys and drops the first entry. If any entries remain, it posts an update task with the list to
 * the UI thread; otherwise it hides the list view.
 */
package wallpapers;

import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.amazonaws.mobile.auth.core.internal.util.ThreadUtils;
import com.amplifyframework.core.Consumer;
import com.amplifyframework.storage.StorageItem;
import com.amplifyframework.storage.result.StorageListResult;

import model.WallpaperItem;

import tasks.WallpapersUpdateTask;

public final class WallpapersListConsumer implements Consumer<StorageListResult> {
    public final WallpapersFragment fragment;

    public WallpapersListConsumer(WallpapersFragment f) {
        this.fragment = f;
    }

    @Override
    public final void accept(StorageListResult result) {
        WallpapersFragment fragment = this.fragment;

        // Clearing first makes a repeated result replace the list rather than append to it.
        fragment.wallpapers.clear();

        for (StorageItem item : result.getItems()) {
            WallpaperItem wallpaperItem = new WallpaperItem(0);
            // Each item's address is a fixed public base followed by its storage key.
            wallpaperItem.url = "https://wallpapers.storage.example/public/" + item.getKey();
            Log.i("TAG", "onCreateView: " + item.getKey());
            fragment.wallpapers.add(wallpaperItem);
        }

        // The first listed entry is dropped before showing the list
        if (!fragment.wallpapers.isEmpty()) {
            fragment.wallpapers.remove(0);
        }

        // For example, three listed keys leave two wallpapers to show, while a single key leaves
        // none and takes the else branch.
        if (fragment.wallpapers.size() > 0){
            ThreadUtils.runOnUiThread(new WallpapersUpdateTask(fragment, 2, fragment.wallpapers));
        } else {
            // With nothing to show, the list view is hidden, also on the UI thread.
            RecyclerView rcView = (RecyclerView) fragment.binding.fingerWallpaperRv;
            ThreadUtils.runOnUiThread(() -> rcView.setVisibility(View.GONE));
        }
    }

}
