/*
 * Attaches a prebuilt WallpaperAdapter to the activity's fingerWallpaperRv as a horizontal list;
 * setUp touches views, so it runs on the main thread.
 */
package com.lanmelix.animation.activities.home

import android.util.Log
import androidx.recyclerview.widget.LinearLayoutManager
import adapters.WallpaperAdapter
import model.FingerPrintANimationsModel

internal class WallpaperAdapterSetup(private val wallpapers: List<FingerPrintANimationsModel>,
    private val activity: HomeActivity,
    private val adapter:WallpaperAdapter
    ) {
    fun setUp() {
        Log.d("ADAPTER", "ThemesFragmentAdapeter: ${wallpapers.size}")
        activity.binding.fingerWallpaperRv.adapter = adapter
        activity.binding.fingerWallpaperRv.layoutManager = LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false)
        // Up to 50 offscreen item views stay cached.
        activity.binding.fingerWallpaperRv.setHasFixedSize(true)
        activity.binding.fingerWallpaperRv.setItemViewCacheSize(50)
    }
}
