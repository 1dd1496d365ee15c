/*
 * Handles a click on one list row by starting a system download of that row's image into a fixed
 * file under the public Downloads folder. onClick first stores the row URL in
 * FingerAnimationSetting.selectedUrl and checks read permission. With permission, it writes a
 * theme preference, removes any earlier file at the destination and enqueues a DownloadManager
 * request. It then hands the manager and download id to a WallpaperDownloadTask, run on a new
 * executor with the adapter and main-thread handler. Without permission, it asks the hosting
 * Activity for storage permissions.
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
import android.os.Handler
import android.util.Log
import android.view.View

import androidx.core.app.ActivityCompat

import com.lanmelix.animation.setting.FingerAnimationSetting

import java.io.File
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/**
 * Click handler for one list entry: records its URL, then, with storage read permission or above
 * API level S, replaces the currentWallpaper file with a fresh download; without it, asks for
 * permission.
 */
class DownloadClickListener(
    private val adapter: WallpaperListAdapter,
    private val position: Int,
    private val holder: WallpaperListAdapter.WallpaperListHolder,
    private val mainHandler: Handler
) :
    View.OnClickListener {
    override fun onClick(view: View?) {
        // Set before any check, so the URL is recorded even when permission is missing.
        FingerAnimationSetting.selectedUrl = adapter.wallpapers?.get(position)?.url
        // Storage permission is checked only up to API level S; later levels download without it.
        val readPermission = if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.S)
            adapter.context.checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE)
        else PackageManager.PERMISSION_GRANTED
        // The constant is matched against readPermission, so only a granted result takes the first
        // branch; any other value, such as PERMISSION_DENIED, goes to else.
        when (PackageManager.PERMISSION_GRANTED) {
            readPermission -> {
                // The preference is written before the list check, so it is stored even when no
                // download follows.
                val prefs = adapter.context.getSharedPreferences("_Pref_", Context.MODE_PRIVATE)
                prefs.edit().putString("KEY_SELECTED_THEME", "Unique").apply()
                val items = adapter.wallpapers
                // A null or empty list ends the click here, with nothing deleted or enqueued.
                if (items?.isNotEmpty() == true) {
                    adapter.currentUrl = items[position].url
                    // This is the same path the request targets below, so a file left by an
                    // earlier pick is removed before the new download is requested.
                    val f = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "/FingerWallpapers/currentWallpaper")
                    if (f.exists()) {
                        val input: String = f.toString()
                        val sb = StringBuilder()
                        for (charVal in input) {
                            if (charVal.isDigit()) {
                                sb.append(charVal)
                            }
                        }
                        sb.toString().substring(1)
                        f.delete()
                    }
                    // A null url throws NullPointerException here, after any old file is already
                    // deleted.
                    val item2: String = items[position].url!!
                    adapter.currentUrl = item2
                    val newItem = item2
                        .replace("rthumbnail", "r")
                        .replace("jpg", "jpg")
                    Log.d(adapter.tag, "downloadGif: $newItem")
                    val uri = Uri.parse(newItem)
                    val request = DownloadManager.Request(uri)
                    request.setDestinationInExternalPublicDir(
                        Environment.DIRECTORY_DOWNLOADS,
                        "/FingerWallpapers/currentWallpaper"
                    )
                    request.setTitle("Wallpaper")
                    request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
                    val manager =
                        adapter.context.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
                    // enqueue returns the id at once; the transfer itself runs in the system
                    // download service.
                    val downloadId = manager.enqueue(request)
                    // The pool size follows the row index: row 0 gets one thread and row 3 gets
                    // four.
                    val completionService: ExecutorService = Executors.newFixedThreadPool(
                        position + 1
                    )
                    // The task gets the executor that runs it, along with the id and manager it
                    // needs to look up this download.
                    completionService.execute(
                        WallpaperDownloadTask(
                            manager,
                            downloadId,
                            completionService,
                            mainHandler,
                            adapter
                        )
                    )
                }
            }
            else -> {
                try {
                    // If the context is not an Activity, the cast throws ClassCastException, which
                    // is printed and rethrown, so the click fails. The code 41 identifies this
                    // request when the result returns to the Activity.
                    ActivityCompat.requestPermissions(
                        adapter.context as Activity,
                        arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE),
                        41
                    )
                } catch (e: Exception) {
                    e.printStackTrace()
                    throw e
                }
            }
        }
    }
}
