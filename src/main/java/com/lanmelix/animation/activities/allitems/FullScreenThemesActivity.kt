/*
 * Lists one folder of Amplify storage and shows each item as a cell in a three-column grid built
 * in code. The intent's action picks both the folder and the adapter: wallpaper thumbnails go to a
 * WallpaperAdapter and animation thumbnails to an AnimationAdapter without a callback. Each listed
 * key is appended to BASE_URL to form the address the adapters load.
 */
package com.lanmelix.animation.activities.allitems

import adapters.AnimationAdapter
import adapters.WallpaperAdapter
import android.os.Bundle
import android.util.Log
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.amazonaws.mobile.auth.core.internal.util.ThreadUtils
import com.amplifyframework.core.Amplify
import com.lanmelix.animation.activities.home.Constants
import model.AnimationCategory
import model.FingerPrintANimationsModel

/**
 * One grid of all the stored themes (fingerprint wallpapers) or animation categories, as the
 * intent's action says.
 */
class FullScreenThemesActivity : AppCompatActivity() {
    lateinit var grid: RecyclerView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        grid = RecyclerView(this)
        grid.layoutManager = GridLayoutManager(this, 3)
        setContentView(grid)
        // Any other action, including TRENDING_ANIMATIONS or none, shows the animation folder.
        val themes = intent.action == Constants.TRENDING_THEMES
        Amplify.Storage.list(
            if (themes) "fingerwallpaperanimationsthumbnails/" else "fingeranimationthumbnails/",
            { result ->
                val urls = result.items.map { BASE_URL + it.key }
                // The listing result arrives in a callback, so the adapter is set on the UI
                // thread. If listing fails, only a log is written and the grid keeps no adapter.
                ThreadUtils.runOnUiThread {
                    grid.adapter = if (themes) {
                        WallpaperAdapter(this, ArrayList(urls.map { FingerPrintANimationsModel(false, it) }), ArrayList())
                    } else {
                        AnimationAdapter(this, ArrayList(urls.map { AnimationCategory(it, false) }))
                    }
                }
            },
            { Log.e("FullScreenThemes", "Listing failed", it) }
        )
    }

    companion object {
        // The base of HomeActivity's entries.
        const val BASE_URL = "https://storage.example/public/"
    }
}
