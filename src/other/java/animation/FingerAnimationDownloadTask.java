/*
 * Polls DownloadManager for one download and sends its percentage to mainHandler as a what-1
 * message on each pass that finds a row. On success it shuts down executor, clears the handler
 * queue and stores a name derived from Constants.animationPath in owner.prefs. It then opens
 * FingerAnimationSetting with that path and sets ThemeAnimationWallpaperScreen.selectedUrl from
 * owner.wallpapers at index. run blocks until success, failure or a missing row.
 */
package animation;

import android.app.DownloadManager;
import android.content.Intent;
import android.database.Cursor;
import android.os.Handler;
import android.os.Message;

import com.lanmelix.animation.setting.FingerAnimationSetting;
import com.lanmelix.animation.tabbed.ui.themeanimationwallpaperscreen.ThemeAnimationWallpaperScreen;

import util.Constants;

import java.util.concurrent.ExecutorService;

public final class FingerAnimationDownloadTask implements Runnable {
    public final DownloadManager manager;
    /**
     * DownloadManager id; every query filters on it, so the cursor holds at most one row.
     */
    public final long downloadId;
    public final ExecutorService executor;
    /**
     * Receives the progress messages; on success its queue is cleared before the final 100 is
     * sent.
     */
    public final Handler mainHandler;
    public final WallpaperAdapter2 owner;
    /**
     * Position in owner.wallpapers whose url becomes ThemeAnimationWallpaperScreen.selectedUrl on
     * success.
     */
    public final int index;

    @Override
    public final void run() {
        boolean downloaded = false;
        // Kept across passes, so a pending or paused pass resends the previous percentage.
        int downloadProgress = 0;

        // Each pass queries again at once. Any status other than success or failure keeps the loop
        // running; a download that is no longer listed (cancelled or removed) ends it.
        while (!downloaded) {
            DownloadManager.Query query = new DownloadManager.Query().setFilterById(downloadId);
            Cursor cursor = manager.query(query);
            if (cursor.moveToFirst()) {
                int status = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS));
                if (status == (DownloadManager.STATUS_SUCCESSFUL)) {

                    // Clearing every queued callback and message first keeps stale percentages
                    // from arriving after the 100 sent at the end of this pass.
                    executor.shutdown();
                    mainHandler.removeCallbacksAndMessages(null);
                    // Keeps only the digits of the path text, then drops the first one; for
                    // example digits 3, 0, 7 store animationpapolur07. At least one digit is
                    // needed, since substring(1) on an empty string throws.
                    StringBuilder stringBuilder = new StringBuilder();
                    String filterTo = Constants.animationPath.toString();
                    int i = 0;
                    while (i < filterTo.length()) {
                        char charAt = filterTo.charAt(i);
                        if (Character.isDigit(charAt)) {
                            stringBuilder.append(charAt);
                        }
                        i++;
                    }
                    String filterTo2 = stringBuilder.toString();
                    String substring = filterTo2.substring(1);
                    owner.prefs.edit().putString("animation", "animationpapolur" + substring).apply();
                    Intent intent = new Intent(owner.context, FingerAnimationSetting.class);
                    intent.putExtra("Gif_image", Constants.animationPath.toString());
                    intent.putExtra("Gif", "");
                    owner.context.startActivity(intent);
                    // A null list or a null entry sets selectedUrl to null.
                    ThemeAnimationWallpaperScreen.selectedUrl = owner.wallpapers != null && owner.wallpapers.get(index) != null ? owner.wallpapers.get(index).url : null;
                    downloaded = true;
                    // This 100 is carried by the message below, and the progress callbacks treat
                    // exactly 100 as completion.
                    downloadProgress = 100;
                } else if (status == (DownloadManager.STATUS_RUNNING)) {
                    // The total is used only when positive, since it can be unknown while running;
                    // the long product avoids int overflow, e.g. 2,500 of 10,000 bytes gives
                    // 250,000 / 10,000 = 25.
                    long totalBytes = cursor.getLong(cursor.getColumnIndex(DownloadManager.COLUMN_TOTAL_SIZE_BYTES));
                    if (totalBytes > 0) {
                        long downloadedBytes = cursor.getLong(cursor.getColumnIndex(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR));
                        downloadProgress = (int) (downloadedBytes * 100 / totalBytes);
                    }
                } else if (status == (DownloadManager.STATUS_FAILED)) {
                    // Failure ends the loop, but the message below still carries the last
                    // percentage, never 100.
                    downloaded = true;
                }
                // One message per pass for every listed status, including the final success or
                // failure pass.
                Message message = Message.obtain();
                message.what = 1;
                message.arg1 = downloadProgress;
                mainHandler.sendMessage(message);
            } else {
                // A missing row ends polling without sending any message.
                downloaded = true;
            }
            cursor.close();
        }
    }

    public FingerAnimationDownloadTask(DownloadManager downloadManager, long downloadId, ExecutorService executorService, Handler handler, WallpaperAdapter2 wallpaperAdapter, int index) {
        this.manager = downloadManager;
        this.downloadId = downloadId;
        this.executor = executorService;
        this.mainHandler = handler;
        this.owner = wallpaperAdapter;
        this.index = index;
    }
}
