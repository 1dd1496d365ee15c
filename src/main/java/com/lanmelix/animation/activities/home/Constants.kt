package com.lanmelix.animation.activities.home

/** Intent actions telling FullScreenThemesActivity which items to show. */
object Constants {
    const val TRENDING_THEMES = "TRENDING_THEMES"
    const val TRENDING_ANIMATIONS = "TRENDING_ANIMATIONS"
}
