/*
 * Polls DownloadManager for one download and sends its percentage to mainHandler as a what-1
 * message on each pass that finds a row. On success it shuts down executor, clears the handler
 * queue and opens WallpaperScreen with FingerAnimationSetting.selectedWallpaper. Unlike the
 * animation tasks, it writes no preferences and sets no selectedUrl. run blocks until success,
 * failure or a missing row.
 */
package animation;

import android.app.DownloadManager;
import android.content.Intent;
import android.database.Cursor;
import android.os.Handler;
import android.os.Message;

import com.lanmelix.animation.setting.FingerAnimationSetting;
import com.lanmelix.animation.tabbed.ui.wallpaperscreen.WallpaperScreen;

import java.util.concurrent.ExecutorService;

public final class WallpaperDownloadTask implements Runnable {
    public final DownloadManager manager;
    public final long downloadId;
    public final ExecutorService executor;
    public final Handler mainHandler;
    /**
     * Supplies only the context used to start WallpaperScreen.
     */
    public final WallpaperListAdapter owner;

    public WallpaperDownloadTask(DownloadManager downloadManager, long downloadId, ExecutorService executorService, Handler handler, WallpaperListAdapter wallpaperListAdapter) {
        this.manager = downloadManager;
        this.downloadId = downloadId;
        this.executor = executorService;
        this.mainHandler = handler;
        this.owner = wallpaperListAdapter;
    }

    @Override
    public final void run() {
        boolean downloaded = false;
        // Kept across passes, so a pending or paused pass resends the last percentage.
        int downloadProgress = 0;

        // Each pass queries again at once. The method returns only after success, failure or a
        // missing row (the download was cancelled or removed).
        while (true) {
            if (downloaded) {
                return;
            }
            Cursor cursor = manager.query(new DownloadManager.Query().setFilterById(downloadId));
            // A null cursor or an empty result ends polling without a message.
            if (cursor != null && cursor.moveToFirst()) {
                int status = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS));

                if (status == (DownloadManager.STATUS_SUCCESSFUL)) {
                    executor.shutdown();
                    // Clearing the queue first keeps stale percentages from arriving after the 100
                    // sent below in this pass.
                    mainHandler.removeCallbacksAndMessages((Object) null);
                    Intent intent = new Intent(owner.context, WallpaperScreen.class);
                    // The extra is read from a static field at the moment of success, not from
                    // this task's own state.
                    intent.putExtra("wallpaper", FingerAnimationSetting.selectedWallpaper);
                    owner.context.startActivity(intent);
                    downloaded = true;
                    downloadProgress = 100;
                } else if (status == (DownloadManager.STATUS_RUNNING)) {
                    // An unknown or zero total leaves the percentage unchanged; the long product
                    // avoids overflow, e.g. 1,000 of 4,000 bytes gives 100,000 / 4,000 = 25.
                    long totalBytes = cursor.getLong(cursor.getColumnIndex(DownloadManager.COLUMN_TOTAL_SIZE_BYTES));
                    if (totalBytes > 0) {
                        long downloadedBytes = cursor.getLong(cursor.getColumnIndex(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR));
                        downloadProgress = (int) (downloadedBytes * 100 / totalBytes);
                    }
                } else if (status == (DownloadManager.STATUS_FAILED)) {
                    // Failure still sends the last percentage below, never 100, so no success
                    // toast follows.
                    downloaded = true;
                }

                Message message = Message.obtain();
                message.what = 1;
                message.arg1 = downloadProgress;
                mainHandler.sendMessage(message);
            } else {
                downloaded = true;
            }

            if (cursor != null) {
                cursor.close();
            }
        }
    }
}
