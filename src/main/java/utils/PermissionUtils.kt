package utils

import android.app.Activity
import android.os.Environment
import androidx.core.app.ActivityCompat
import java.io.File

/** The storage permission flow of HomeActivity. */
object PermissionUtils {
    /** Prepares Downloads/FingerAnimations, where downloaded animations are kept. */
    @JvmStatic
    fun onStoragePermissionGranted(activity: Activity) {
        File(
            Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS),
            "FingerAnimations"
        ).mkdirs()
    }

    /** Whether the framework advises explaining why the permission is needed before asking again. */
    @JvmStatic
    fun shouldShowRationale(activity: Activity, permission: String): Boolean =
        ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)
}
