/*
 * Polls DownloadManager for one download and sends its percentage to mainHandler as a what-1
 * message on each pass that finds a row. On success it shuts down executor, clears the handler
 * queue and stores a name derived from the download path in owner.prefs. It then opens
 * ThemeAnimationWallpaperScreen with that path and sets its static selectedUrl from owner.items at
 * index. owner.downloading is reset to false on success, on failure and when no row is found.
 */
package animation;

import android.app.DownloadManager;
import android.content.Intent;
import android.database.Cursor;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;

import com.lanmelix.animation.tabbed.ui.themeanimationwallpaperscreen.ThemeAnimationWallpaperScreen;

import java.io.File;
import java.util.concurrent.ExecutorService;

public final class ThemeAnimationDownloadTask implements Runnable {
    public final DownloadManager manager;
    /**
     * DownloadManager id; each query filters on it, so the cursor has at most one row.
     */
    public final long downloadId;
    public final ExecutorService executor;
    public final Handler mainHandler;
    /**
     * Adapter whose downloading flag, prefs, context and items list this task reads or writes.
     */
    public final AnimationAdapter owner;
    public final int index;

    @Override
    public final void run() {
        boolean downloaded = false;
        // Carries over between passes, so a pending or paused pass resends the last percentage.
        int downloadProgress = 0;

        // Each pass queries again at once. Any status other than success or failure keeps the loop
        // running; a missing row (the download was cancelled or removed) ends it.
        while (!downloaded) {
            DownloadManager.Query query = new DownloadManager.Query().setFilterById(downloadId);
            Cursor cursor = manager.query(query);

            // A null cursor or an empty result ends the loop without a progress message.
            if (cursor != null && cursor.moveToFirst()) {
                int status = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS));

                if (status == (DownloadManager.STATUS_SUCCESSFUL)) {

                    // Removing every queued callback and message first means stale percentages
                    // cannot arrive after the 100 sent at the end of this pass.
                    executor.shutdown();
                    mainHandler.removeCallbacksAndMessages(null);

                    owner.downloading = false;

                    // The path is rebuilt from a fixed name under the public Downloads directory
                    // rather than read from the cursor.
                    String path = "/FingerAnimations/animationfinger.gif";

                    File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), path);

                    // Keeps the digits of the full path and drops the first; for example digits 4,
                    // 0, 9 store animationpapolur09. At least one digit is needed, since
                    // substring(1) on an empty string throws.
                    StringBuilder stringBuilder = new StringBuilder();
                    String filterTo = file.toString();
                    int i = 0;

                    for (i = 0; i < filterTo.length(); i++) {
                        char charAt = filterTo.charAt(i);
                        if (Character.isDigit(charAt)) {
                            stringBuilder.append(charAt);
                        }
                    }

                    String filterTo2 = stringBuilder.toString();

                    String substring = filterTo2.substring(1);


                    owner.prefs.edit().putString("animation", "animationpapolur" + substring).apply();

                    Intent intent = new Intent(owner.context, ThemeAnimationWallpaperScreen.class);
                    intent.putExtra("Gif_image", file.toString());
                    intent.putExtra("Gif", "");
                    owner.context.startActivity(intent);
                    // A null list or a null entry leaves selectedUrl null.
                    ThemeAnimationWallpaperScreen.selectedUrl = owner.items != null && owner.items.get(index) != null ? owner.items.get(index).url : null;
                    downloaded = true;
                    // ThemeAnimationProgressCallback treats exactly this 100 as completion.
                    downloadProgress = 100;
                } else if (status == (DownloadManager.STATUS_RUNNING)) {
                    // A total of zero or less leaves the previous percentage; the long product
                    // avoids overflow, e.g. 3,000 of 12,000 bytes gives 300,000 / 12,000 = 25.
                    long totalBytes = cursor.getLong(cursor.getColumnIndex(DownloadManager.COLUMN_TOTAL_SIZE_BYTES));
                    if (totalBytes > 0) {
                        long downloadedBytes = cursor.getLong(cursor.getColumnIndex(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR));
                        downloadProgress = (int) (downloadedBytes * 100 / totalBytes);
                    }
                } else if (status == (DownloadManager.STATUS_FAILED)) {
                    // Failure ends the loop with progress at its last value, so no 100 and no
                    // success toast follow; a later tap may start a new download.
                    owner.downloading = false;
                    downloaded = true;
                }

                // Sent on every pass that found a row, including the last one after success or
                // failure.
                Message message = Message.obtain();
                message.what = 1;
                message.arg1 = downloadProgress;
                mainHandler.sendMessage(message);
            } else {
                // The flag is cleared here as well, so the adapter is not left marked as
                // downloading when no row is found.
                owner.downloading = false;
                downloaded = true;
            }

            // Closed on each pass before the next query opens a new cursor.
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    public ThemeAnimationDownloadTask(DownloadManager downloadManager, long downloadId, ExecutorService executorService, Handler handler, AnimationAdapter wallpaperAdapter, int index) {
        this.manager = downloadManager;
        this.downloadId = downloadId;
        this.executor = executorService;
        this.mainHandler = handler;
        this.owner = wallpaperAdapter;
        this.index = index;
    }
}
