/*
 * Downloads downloadUrl through the system DownloadManager into the fixed currentWallpaper file
 * and reports its progress and result. doInBackground enqueues the request and polls the
 * download's status row on a worker thread, publishing a percentage on each pass. onProgressUpdate
 * forwards each percentage to mainHandler as a message, and onPostExecute, on success, opens
 * FingerAnimationSetting with the host's baseUrl or shows a failure toast otherwise.
 */
package animation

import android.app.DownloadManager
import android.content.Context
import android.content.Intent
import android.database.Cursor
import android.net.Uri
import android.os.AsyncTask
import android.os.Environment
import android.os.Handler
import android.os.Message
import android.widget.Toast

import com.lanmelix.animation.setting.FingerAnimationSetting

class DownloadWallpaperTask(
    private val downloadUrl: String,
    private val host: WallpaperAdapter,
    private val mainHandler: Handler?
) : AsyncTask<Void, Int, Boolean>() {
    @Deprecated("Deprecated in Java")
    override fun doInBackground(vararg params: Void?): Boolean {
        val uri = Uri.parse(downloadUrl)
        val request = DownloadManager.Request(uri)
        request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, "/FingerWallpapers/currentWallpaper")
        request.setTitle("Wallpaper")
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
        val manager = host.context.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
        val downloadId = manager.enqueue(request)
        var downloading = true
        var progressStatus = 0;
        // Poll the download until it succeeds, fails or is no longer listed (cancelled or removed)
        while (downloading) {
            val query = DownloadManager.Query().setFilterById(downloadId)
            var cursor: Cursor?
            if (manager.query(query).also { cursor = it }!!.moveToFirst()) {
                val status = cursor!!.getInt(cursor!!.getColumnIndex(DownloadManager.COLUMN_STATUS))
                // PENDING and PAUSED match no branch, so the loop keeps polling and republishes
                // the last percentage.
                when (status) {
                    DownloadManager.STATUS_FAILED -> {
                        downloading = false
                    }
                    DownloadManager.STATUS_RUNNING -> {
                        val totalBytes =
                            cursor!!.getLong(cursor!!.getColumnIndex(DownloadManager.COLUMN_TOTAL_SIZE_BYTES))
                        // The total size can be unknown early on, so progress is only recomputed
                        // once it is positive. Multiplying before dividing keeps precision:
                        // 2,500,000 of 10,000,000 bytes gives 250,000,000 / 10,000,000 = 25.
                        if (totalBytes > 0) {
                            val downloadedBytes =
                                cursor!!.getLong(cursor!!.getColumnIndex(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR))
                            progressStatus = (downloadedBytes * 100 / totalBytes).toInt()
                        }
                    }
                    // Success closes the cursor and returns at once, so onPostExecute gets true and
                    // no further progress is published.
                    DownloadManager.STATUS_SUCCESSFUL -> {
                        cursor!!.close()
                        return true
                    }
                }
                publishProgress(progressStatus);
            } else {
                // No row for the id means the download is gone, so the loop ends and the task
                // returns false.
                downloading = false
            }
            // Each pass closes its own cursor before the next query opens another.
            cursor!!.close()
        }
        return false
    }

    @Deprecated("Deprecated in Java")
    override fun onPostExecute(result: Boolean?) {
        // A null result counts as failure, the same as false.
        if (result == true) {
            val intent = Intent(host.context, FingerAnimationSetting::class.java)
            // The extra carries the host's baseUrl, not the URL that was downloaded.
            intent.putExtra("Gif_image", host.baseUrl)
            host.context.startActivity(intent)
        } else {
            Toast.makeText(host.context, "animation can't download", Toast.LENGTH_SHORT).show()
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onProgressUpdate(vararg values: Int?) {
        // A null first value ends the update without sending a message.
        val i : Int = values[0] ?: return
        val msg = Message.obtain()
        // what = 1 marks a progress message, and arg1 carries the percentage from 0 to 100; with
        // no handler, nothing is sent.
        msg.what = 1
        msg.arg1 = i
        mainHandler?.sendMessage(msg)
    }
}
