/*
 * Builds the home screen from in-code data: onCreate requests storage or media-image permission
 * under request code 104, then fills three horizontal lists. The animation and fingerprint
 * wallpaper lists keep at most ten entries each. The animation list is reversed and attached
 * through ThreadUtils.runOnUiThread, while the wallpaper adapter is built on a background
 * coroutine and handed to WallpaperAdapterSetup on the main dispatcher. onRequestPermissionsResult
 * answers code 104: on grant it calls PermissionUtils, and on denial it shows either a retry
 * dialog or a dialog that opens the app settings.
 */
package com.lanmelix.animation.activities.home

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.provider.Settings
import android.util.Log
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.amazonaws.mobile.auth.core.internal.util.ThreadUtils
import com.amplifyframework.core.Amplify
import com.lanmelix.live.animation.theme.fingerprintlockscreen.R
import com.google.android.play.core.review.ReviewManager
import com.google.android.play.core.review.ReviewManagerFactory
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import adapters.AnimationAdapter
import adapters.LiveWallpaperAdapter
import adapters.WallpaperAdapter
import databinding.ActivityHomeBinding
import model.AnimationCategory
import model.FingerPrintANimationsModel
import model.LiveWallpaperApp
import model.SelectedWallpaper
import utils.PermissionUtils
import java.io.File

class HomeActivity : AppCompatActivity() {
    /**
     * Inflated on first access, which is the setContentView call in onCreate. It stays public
     * because WallpaperAdapterSetup reaches the RecyclerView through it.
     */
    val binding by lazy {
        ActivityHomeBinding.inflate(
            layoutInflater
        )
    }

    /**
     * Replaced in onCreate by a fresh list of ten models before the wallpaper adapter is set up.
     */
    var wallpaperItems = ArrayList<FingerPrintANimationsModel>()
    var animationItems = ArrayList<AnimationCategory>()
    /**
     * Passed by reference to the WallpaperAdapter built in setUpFingerprintWallpaperAdapter, so
     * the adapter and this activity share one list.
     */
    var selectedWallpapers: ArrayList<SelectedWallpaper> = ArrayList()
    /**
     * Assigned only inside the UI-thread block of setUpAnimationAdapter; reading it before that
     * block has run throws UninitializedPropertyAccessException.
     */
    lateinit var animationAdapter: AnimationAdapter
    lateinit var reviewManager: ReviewManager
    /**
     * Resolves the name under the public Downloads directory, so "a.gif" maps to
     * Downloads/FingerAnimations/a.gif, and reports only whether that file exists.
     */
    fun isDownloaded(url: String) =
        File(
            Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS),
            "/FingerAnimations/$url"
        ).exists()

    fun setUpAnimationAdapter(animationCategories: ArrayList<AnimationCategory>) {
        // Keeps the first ten categories and reverses them when there are two or more. With ten
        // items A..J the list shows J..A; a single item or an empty list passes through unchanged.
        val list = animationCategories.toList().take(10).let {
            if (it.size > 1) it.toMutableList().also { list -> list.reverse() } else it
        }

        // Creating the adapter and setting it on the view happen together in one block handed to
        // ThreadUtils.runOnUiThread.
        ThreadUtils.runOnUiThread {
            animationAdapter = AnimationAdapter(this, ArrayList(list))
            binding.animationRv.adapter = animationAdapter
            binding.animationRv.layoutManager =
                LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        }
    }

    fun setUpFingerprintWallpaperAdapter(fingerPrintANimationsModels: ArrayList<FingerPrintANimationsModel>) {
        val list = fingerPrintANimationsModels.take(10)
        // The adapter is constructed off the main thread, but attaching it touches views, hence
        // the switch to Dispatchers.Main below.
        CoroutineScope(Dispatchers.Default).launch {
            val wallpaperAdapter = WallpaperAdapter(
                this@HomeActivity,
                list as ArrayList<FingerPrintANimationsModel>,
                selectedWallpapers
            )
            withContext(Dispatchers.Main) {
                WallpaperAdapterSetup(list, this@HomeActivity, wallpaperAdapter).setUp()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        // The created manager is stored in reviewManager before requestReviewFlow is called on it.
        ReviewManagerFactory.create(applicationContext ?: this).also { reviewManager = it }
            .requestReviewFlow().addOnCompleteListener {
            }

        // this is where we ask for permission
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // On API 33 and up only READ_MEDIA_IMAGES is asked for; older versions ask for read
            // and write external storage. Every branch uses 104, the code
            // onRequestPermissionsResult checks.
            ActivityCompat.requestPermissions(
                this, arrayOf(Manifest.permission.READ_MEDIA_IMAGES),
                104
            )
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {

            // Any exception is printed and then rethrown, so it still propagates out of onCreate.
            try {
                ActivityCompat.requestPermissions(
                    this, arrayOf(
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                    ),
                    104
                )
            } catch (e: Exception) {
                e.printStackTrace()
                throw e
            }

        } else {
            ActivityCompat.requestPermissions(
                this,
                arrayOf(
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                ),
                104
            )
        }
        // Ten entries go in, so setUpAnimationAdapter shows all ten in reverse order.
        val animationList = ArrayList<AnimationCategory>()
        animationList.add(AnimationCategory("https://storage.example/public/", false))
        animationList.add(AnimationCategory("https://storage.example/public/", false))
        animationList.add(AnimationCategory("https://storage.example/public/", false))
        animationList.add(AnimationCategory("https://storage.example/public/", false))
        animationList.add(AnimationCategory("https://storage.example/public/", false))
        animationList.add(AnimationCategory("https://storage.example/public/", false))
        animationList.add(AnimationCategory("https://storage.example/public/", false))
        animationList.add(AnimationCategory("https://storage.example/public/", false))
        animationList.add(AnimationCategory("https://storage.example/public/", false))
        animationList.add(AnimationCategory("https://storage.example/public/", false))
        animationItems = animationList
        setUpAnimationAdapter(animationItems)
        Amplify.Storage.list(
            "fingeranimationthumbnails/",
            { },
            { }
        )


        // Ten entries, so the take(10) in setUpFingerprintWallpaperAdapter keeps every one.
        val fingerPrintANimationsModels = ArrayList<FingerPrintANimationsModel>()
        fingerPrintANimationsModels.add(
            FingerPrintANimationsModel(
                false, "https://storage.example/public/"
            )
        )
        fingerPrintANimationsModels.add(
            FingerPrintANimationsModel(
                false, "https://storage.example/public/"
            )
        )
        fingerPrintANimationsModels.add(
            FingerPrintANimationsModel(
                false, "https://storage.example/public/"
            )
        )
        fingerPrintANimationsModels.add(
            FingerPrintANimationsModel(
                false, "https://storage.example/public/"
            )
        )
        fingerPrintANimationsModels.add(
            FingerPrintANimationsModel(
                false, "https://storage.example/public/"
            )
        )
        fingerPrintANimationsModels.add(
            FingerPrintANimationsModel(
                false, "https://storage.example/public/"
            )
        )
        fingerPrintANimationsModels.add(
            FingerPrintANimationsModel(
                false, "https://storage.example/public/"
            )
        )
        fingerPrintANimationsModels.add(
            FingerPrintANimationsModel(
                false, "https://storage.example/public/"
            )
        )
        fingerPrintANimationsModels.add(
            FingerPrintANimationsModel(
                false, "https://storage.example/public/"
            )
        )
        fingerPrintANimationsModels.add(
            FingerPrintANimationsModel(
                false, "https://storage.example/public/"
            )
        )
        this.wallpaperItems = fingerPrintANimationsModels
        setUpFingerprintWallpaperAdapter(wallpaperItems)
        Amplify.Storage.list(
            "fingerwallpaperanimationsthumbnails/",
            { },
            { }
        )

        Amplify.Storage.list(
            "fingeranimationthumbnails/",
            { },
            { }
        )
        // setOnClickListener keeps only the last listener, so this one and the next are replaced
        // by the listeners set further down.
        binding.viewAllThemes.setOnClickListener {

        }

        binding.viewAllAnimations.setOnClickListener {

        }
        binding.settingsImg.setOnClickListener {
            // Opens the settings screen without passing any extras.
            startActivity(Intent(this, com.lanmelix.animation.activities.SettingActivity::class.java))
        }
        binding.seeAllApps.setOnClickListener {

        }
        binding.remove.setOnClickListener {

        }
        // Both "view all" buttons open the same activity; the Intent action is the only thing that
        // tells the two launches apart.
        binding.viewAllThemes.setOnClickListener {
            startActivity(Intent(this, com.lanmelix.animation.activities.allitems.FullScreenThemesActivity::class.java)
            .apply {
                action =Constants.TRENDING_THEMES
            })
        }
        binding.viewAllAnimations.setOnClickListener {
            startActivity(Intent(this,com.lanmelix.animation.activities.allitems.FullScreenThemesActivity::class.java)
            .apply {
                action =Constants.TRENDING_ANIMATIONS
            })
        }
        // Each entry holds a store link, a drawable resource and a title for the horizontal apps
        // list.
        val liveWallpaperApps = ArrayList<LiveWallpaperApp>()
        liveWallpaperApps.add(
            LiveWallpaperApp(
                "https://play.google.com/store/apps/details?id=com.example.alpha",
                R.drawable.live_fish,
                "Fish Live Wallpaper"
            )
        )
        liveWallpaperApps.add(
            LiveWallpaperApp(
                "https://play.google.com/store/apps/details?id=com.example.beta",
                R.drawable.ai_wallpaper,
                "Ai Generated Wallpaper"
            )
        )
        liveWallpaperApps.add(
            LiveWallpaperApp(
                "https://play.google.com/store/apps/details?id=com.example.gamma",
                R.drawable.chargin_anim,
                "Charging Wallpaper"
            )
        )
        liveWallpaperApps.add(
            LiveWallpaperApp(
                "https://play.google.com/store/apps/details?id=com.example.delta",
                R.drawable.chargin_anim_live,
                "Charging Animations"
            )
        )
        liveWallpaperApps.add(
            LiveWallpaperApp(
                "https://play.google.com/store/apps/details?id=com.example.epsilon",
                R.drawable.border_light,
                "Border Light Art"
            )
        )

        // Unlike the other two lists, this adapter is attached directly in onCreate with no thread
        // switch.
        binding.appsRV.adapter =
            LiveWallpaperAdapter(this, liveWallpaperApps)
        binding.appsRV.layoutManager =
            LinearLayoutManager(
                this,
                LinearLayoutManager.HORIZONTAL,
                false
            )
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        Log.d("TAG", "onRequestPermissionsResult: $requestCode")

        // An empty result array means the request was interrupted, so nothing is shown in that
        // case; other request codes are only logged.
        if (grantResults.isNotEmpty() && requestCode == 104) {
            // Only the first result decides the outcome, so a denied write permission alone does
            // not take the denial path.
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                PermissionUtils.onStoragePermissionGranted(this)
            } else {
                // denied, but a rationale may still be shown: explain and offer a retry. The first
                // permission is the one requested first, whose result is checked above.
                if (PermissionUtils.shouldShowRationale(
                        this,
                        permissions[0]
                    ) || PermissionUtils.shouldShowRationale(
                        this,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                    )
                ) {

                    // The retry asks for what onCreate asks for on this version.
                    val retryPermissions = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) arrayOf(Manifest.permission.READ_MEDIA_IMAGES) else arrayOf(
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                    )
                    // "Got it" only closes the dialog, leaving the permission denied until the
                    // next request.
                    AlertDialog.Builder(this).apply {
                        setTitle("Permission Required")
                        setMessage(
                            "Storage permission required in order to work the app properly."
                        )
                        setPositiveButton("Got it") { _, _ ->

                        }
                        setNegativeButton("retry") { dialog, which ->
                            if (Build.VERSION.SDK_INT >=
                                Build.VERSION_CODES.M
                            ) {
                                // Activity.requestPermissions exists only from API 23, hence the
                                // version check. The result comes back here under 104, so the
                                // dialog can appear again after each denial.
                                requestPermissions(
                                    retryPermissions,
                                    104
                                )
                            }
                        }
                        create().show()
                    }


                } else { // denied with no rationale left: send the user to the app settings

                    // Reached when the system will no longer show the permission prompt, so the
                    // settings screen is the only remaining way to grant it.
                    AlertDialog.Builder(this).apply {
                        setTitle("Permission Required")
                        setMessage(
                            "This app relies on Storage permission in order to function your app properly we need this permission." +
                                    "You can always turnoff the permission from app settings screen."
                        )
                        setPositiveButton("Goto Setting") { dialog, which ->
                            Intent(
                                Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                            ).also {
                                // The "package" scheme with this app's package name makes the
                                // settings screen open the details page for this app.
                                val uri = Uri.fromParts(
                                    "package", this@HomeActivity.packageName, null
                                )
                                it.data = uri
                                this@HomeActivity.startActivity(it)
                            }
                        }
                        setNegativeButton("Cancel") { _, _ ->
                        }
                        create().show()
                    }
                }
            }
        }
    }
}
