/*
 * Handles clicks for two kinds of targets, chosen by the kind value. For kind 0, a tap on an
 * animation row either requests storage permission or starts a DownloadManager download of the
 * row's GIF and hands progress tracking to ThemeAnimationDownloadTask. The adapter's downloading
 * flag is shared with that flow and blocks a second download. Any other kind forwards the click to
 * a wrapped listener and then calls b(1) on a snackbar.
 */
package animation

import android.Manifest
import android.app.Activity
import android.app.DownloadManager
import android.content.Context
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.view.View
import android.widget.Toast
import androidx.core.app.ActivityCompat
import com.google.android.material.snackbar.Snackbar
import storage.StoragePaths
import java.util.concurrent.Executors

class ActionClickListener(
    val target: Any,
    val kind: Int,
    val event: Any
) : View.OnClickListener {

    override fun onClick(v: View) {
        // target and event are cast according to kind, so the caller must pair them correctly.
        // Kind 0 needs an AnimationAdapter and its ViewHolder; any other value needs a Snackbar
        // and a View.OnClickListener.
        when (kind) {
            0 -> {
                val adapter = target as AnimationAdapter
                val holder = event as AnimationAdapter.ViewHolder
                // Storage permission is asked for only up to API level S; later levels download
                // without it. Only READ is checked, but both read and write are requested; code 41
                // identifies this request in the permission result.
                if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.S && adapter.context.checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    // The adapter's context is cast to Activity. AnimationAdapter sets it from a
                    // FragmentActivity.
                    try {
                        ActivityCompat.requestPermissions(
                            adapter.context as Activity,
                            arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE),
                            41
                        )
                    } catch (e: Exception) {
                        // Errors from the permission request are logged and then rethrown, not
                        // swallowed.
                        e.printStackTrace()
                        throw e
                    }
                } else {
                    // The flag is set before the request is queued, so taps during a download only
                    // show the wait message.
                    if (!adapter.downloading) {
                        val file = StoragePaths.animationFile
                        // Any earlier GIF at the shared path is removed so the new download can be
                        // stored under the same name.
                        if (file.exists()) {
                            file.delete()
                        }
                        adapter.downloading = true
                        val item = holder.item
                        val pos = holder.currentPosition
                        val progressHandler = holder.handler
                        val name = item?.thumbnailUrl.toString()

                        if (item != null) {
                            // The full-size URL comes from the thumbnail URL by replacing every
                            // "thumbnails" with "s" and every "jpg" with "gif". For example,
                            // ".../thumbnails/a1.jpg" becomes ".../s/a1.gif".
                            var wallpaperUrl = name.replace("thumbnails", "s")
                                ?.replace("jpg", "gif")
                            val gifUri = Uri.parse(wallpaperUrl)
                            val request = DownloadManager.Request(gifUri)
                            // This is the same Downloads/FingerAnimations/animationfinger.gif path
                            // that AnimationAdapter checks when binding rows.
                            request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, "/FingerAnimations/animationfinger.gif")
                            request.setTitle("Animation")
                            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)

                            val downloadManager =
                                adapter.context.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
                            val downloadId = downloadManager.enqueue(request)
                            // The pool size is the row position plus one. The pool is also given
                            // to the task along with the download id, the row's handler and its
                            // position.
                            val executorService = Executors.newFixedThreadPool(pos + 1)
                            executorService.execute(
                                ThemeAnimationDownloadTask(
                                    downloadManager,
                                    downloadId,
                                    executorService,
                                    progressHandler,
                                    adapter,
                                    pos
                                )
                            )
                        } else {
                            Toast.makeText(adapter.context, "animation can't download", Toast.LENGTH_SHORT).show()
                        }
                    } else {
                        Toast.makeText(adapter.context, "Please wait animation is downloading", Toast.LENGTH_SHORT).show()
                    }
                }
            }
            
            else -> {
                // The wrapped listener runs first, and b(1) is called on the snackbar only after
                // it returns.
                val snackbar = target as Snackbar
                val listener = event as View.OnClickListener
                listener.onClick(v)
                snackbar.b(1)
            }
        }
    }
}
