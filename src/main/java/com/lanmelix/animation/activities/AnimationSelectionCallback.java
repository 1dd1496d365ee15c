package com.lanmelix.animation.activities;

import android.content.Context;
import android.content.Intent;

/**
 * Runs when the interstitial shown for a selection is dismissed: saves the selected animation,
 * opens SelectWallpaperActivity and lets taps work again.
 */
public final class AnimationSelectionCallback implements Runnable {
    public final AnimationActivity activity;
    public final Integer itemId;

    public AnimationSelectionCallback(AnimationActivity activity, Integer itemId) {
        this.activity = activity;
        this.itemId = itemId;
    }

    @Override
    public void run() {
        activity.isNavigating = false;
        activity.getSharedPreferences("_Pref_", Context.MODE_PRIVATE).edit()
                .putInt("SETTING_THEME_GIF", itemId).apply();
        activity.startActivity(new Intent(activity, SelectWallpaperActivity.class));
    }
}
