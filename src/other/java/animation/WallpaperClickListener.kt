package animation

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Environment
import android.os.Handler
import android.util.Log
import android.view.View
import androidx.core.app.ActivityCompat
import com.lanmelix.animation.setting.FingerAnimationSetting
import java.io.File

/**
 * Handles a tap on a wallpaper row: records the selected URL, then, with storage permission or
 * above API level S, downloads the full-size image.
 */
class WallpaperClickListener(
    val owner: WallpaperAdapter,
    val position: Int,
    val handler: Handler?
) : View.OnClickListener {

    override fun onClick(v: View) {
        val adapter = owner
        val pos = position
        val progressHandler = handler

        // Set before the permission check, so it changes even when the tap only asks for
        // permission; null when items is null.
        FingerAnimationSetting.selectedUrl = adapter.items?.get(pos)?.fullSize
        // Storage permission is asked for only up to API level S; later levels download without it.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.S && adapter.context.checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            try {
                // Both read and write are requested, as READ is what is checked; 41 is the same
                // request code ActionClickListener uses.
                ActivityCompat.requestPermissions(
                    adapter.context,
                    arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE),
                    41
                )
            } catch (e: Exception) {
                e.printStackTrace()
                throw e
            }
        } else {
            val prefs = adapter.context.getSharedPreferences("_Pref_", Context.MODE_PRIVATE)
            // The theme choice is saved before the download starts.
            prefs.edit().putString("KEY_SELECTED_THEME", "Unique").apply()

            val wallpapers = adapter.items
            // A null or empty list does nothing; otherwise pos must be within it.
            if (wallpapers != null && !wallpapers.isEmpty()) {
                val w = wallpapers[pos]
                adapter.extractFileName(w.fullSize)
                val wallpaperFile = File(
                    Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS),
                    "/FingerWallpapers/currentWallpaper"
                )
                // An earlier wallpaper file is removed before the new download.
                if (wallpaperFile.exists()) {
                    // Digits of the path; the result is not used
                    val path = wallpaperFile.toString()
                    val sb = StringBuilder()
                    for (ch in path) {
                        if (Character.isDigit(ch)) {
                            sb.append(ch)
                        }
                    }
                    sb.toString().substring(1)
                    
                    val intent = Intent(
                        adapter.context,
                        FingerAnimationSetting::class.java
                    )
                    intent.putExtra("Gif_image", adapter.baseUrl)
                    
                    wallpaperFile.delete()
                }

                val selected = wallpapers[pos]
                // Throws IllegalStateException when no handler was given, before any download
                // starts.
                checkNotNull(progressHandler)
                // fullSize must be non-null here, or this throws NullPointerException.
                val urlSmall = selected.fullSize!!
                // e.g. ".../rthumbnail/x.jpg" becomes ".../r/x.jpg"; the second replace leaves
                // the string unchanged.
                val bigWallpaper = urlSmall.replace("rthumbnail", "r")
                    ?.replace("jpg", "jpg")
                adapter.extractFileName(urlSmall)

                Log.d(adapter.tag, "downloadGif: ".plus(bigWallpaper))
                
                DownloadWallpaperTask(
                    bigWallpaper ?: "", 
                    adapter,
                    progressHandler
                ).execute()
            }
        }
    }
}
