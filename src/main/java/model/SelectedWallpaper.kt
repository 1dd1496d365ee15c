package model

/** A wallpaper the user selected in a wallpaper list: its position there and its address. */
data class SelectedWallpaper(val position: Int, val url: String)
