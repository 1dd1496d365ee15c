/*
 * Handles what-1 progress messages for one WallpaperListAdapter row: shows downloadProgress with
 * its percentage text, and at exactly 100 hides both and shows a centered toast from owner.context
 * saying the wallpaper downloaded.
 */
package animation;

import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

public final class WallpaperProgressCallback implements Handler.Callback {
    public final WallpaperListAdapter.WallpaperListHolder holder;
    public final WallpaperListAdapter owner;

    public WallpaperProgressCallback(WallpaperListAdapter.WallpaperListHolder wallpaperListHolder, WallpaperListAdapter wallpaperListAdapter) {
        this.holder = wallpaperListHolder;
        this.owner = wallpaperListAdapter;
    }

    @Override
    public final boolean handleMessage(Message message) {
        // Other codes are ignored, yet true is returned, so the Handler treats every message as
        // handled.
        if (message.what == 1) {
            int progress = message.arg1;

            holder.downloadProgress.setVisibility(View.VISIBLE);

            holder.downloadProgressText.setVisibility(View.VISIBLE);

            holder.downloadProgressText.setText(progress + "%");

            holder.downloadProgress.setProgress(progress);

            // The download tasks here send 100 only on success, so after a failed download the
            // last percentage stays visible.
            if (progress == 100) {
                holder.downloadProgress.setVisibility(View.GONE);

                holder.downloadProgressText.setVisibility(View.GONE);

                Toast toast = Toast.makeText(owner.context, "This wallpaper has been successfully downloaded", Toast.LENGTH_SHORT);

                toast.setGravity(Gravity.CENTER, 0, 0);

                toast.show();
            }
        }
        return true;
    }
}
