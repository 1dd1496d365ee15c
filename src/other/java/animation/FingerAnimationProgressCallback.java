/*
 * Handles what-1 progress messages for one WallpaperAdapter2 row: shows the bar and the percentage
 * text, and at exactly 100 hides both and shows a centered success toast from owner.context.
 */
package animation;

import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

public final class FingerAnimationProgressCallback implements Handler.Callback {
    public final WallpaperAdapter2.WallpaperViewHolder holder;
    public final WallpaperAdapter2 owner;

    public FingerAnimationProgressCallback(WallpaperAdapter2.WallpaperViewHolder wallpaperViewHolder, WallpaperAdapter2 wallpaperAdapter) {
        this.holder = wallpaperViewHolder;
        this.owner = wallpaperAdapter;
    }

    @Override
    public final boolean handleMessage(Message message) {
        // Other message codes are ignored, but true is still returned, so the Handler treats them
        // as handled.
        if (message.what == 1) {
            int progress = message.arg1;

            holder.progressText.setVisibility(View.VISIBLE);

            holder.progressText.setText(progress + "%");

            holder.progressBar.setVisibility(View.VISIBLE);

            holder.progressBar.setProgress(progress);

            // Only exactly 100 counts as done; the download tasks here send it only on success, so
            // after a failure the last percentage stays visible.
            if (progress == 100) {
                holder.progressBar.setVisibility(View.GONE);
                holder.progressText.setVisibility(View.GONE);

                Toast toast = Toast.makeText(owner.context, "This animation has been successfully downloaded", Toast.LENGTH_SHORT);

                toast.setGravity(Gravity.CENTER, 0, 0);

                toast.show();
            }
        }
        return true;
    }
}
