/*
 * Fills the screen with one ImageView showing the drawable resource id stored under
 * SETTING_THEME_GIF, which AnimationSelectionCallback writes before starting this screen.
 */
package com.lanmelix.animation.activities;

import android.content.Context;
import android.os.Bundle;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Shows the animation saved under "SETTING_THEME_GIF" in "_Pref_".
 */
public final class SelectWallpaperActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImageView preview = new ImageView(this);
        // With nothing stored, the id read is 0.
        preview.setImageResource(getSharedPreferences("_Pref_", Context.MODE_PRIVATE)
                .getInt("SETTING_THEME_GIF", 0));
        setContentView(preview);
    }
}
