package model

import androidx.annotation.DrawableRes

/** Another app of the developer: its store link, icon and title. */
class LiveWallpaperApp(val url: String, @DrawableRes val icon: Int, val title: String)
