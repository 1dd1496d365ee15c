/*
 * Drives AnimationActivity under Robolectric: its list of thirty animation drawables, the native
 * ad placeholder and template, the back button, and what a tapped animation does. A tap saves the
 * animation's drawable id under "SETTING_THEME_GIF" and starts SelectWallpaperActivity. This
 * happens at once when no interstitial is loaded. When one is loaded, it happens only after
 * InterstitialAdManager posts its dismissal, which runs the callback held in AdSessionHolder. The
 * ad flags are static and shared by every test, so reset restores them after each one.
 */
package com.lanmelix.animation.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.nativead.NativeAd;
import com.lanmelix.live.animation.theme.fingerprintlockscreen.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import adsession.AdSessionHolder;
import config.AdConfig;
import interstitial.InterstitialAdManager;
import listeners.NativeAdLoadedListener;

@RunWith(RobolectricTestRunner.class)
public class AnimationActivityTest {
    /**
     * A leftover isPremium or isLoaded would change the next test's placeholder or tap path, and a
     * leftover pendingCallback could run inside a later test.
     */
    @After
    public void reset() {
        AdConfig.isPremium = false;
        InterstitialAdManager.isLoaded = false;
        AdSessionHolder.pendingCallback = null;
    }

    private static AnimationActivity open() {
        return Robolectric.buildActivity(AnimationActivity.class).setup().get();
    }

    /**
     * Returns 0 when nothing has been saved yet, which the interstitial test relies on before the
     * looper runs.
     */
    private static int savedAnimation(AnimationActivity activity) {
        return activity.getSharedPreferences("_Pref_", Context.MODE_PRIVATE).getInt("SETTING_THEME_GIF", 0);
    }

    /**
     * Uses laid-out children of the list, so position must be one that setup has bound.
     */
    private static void tap(AnimationActivity activity, int position) {
        activity.binding.recyclerView.getChildAt(position).performClick();
    }

    @Test
    public void showsTheThirtyAnimations() {
        AnimationActivity activity = open();
        assertEquals(30, activity.binding.recyclerView.getAdapter().getItemCount());
        ImageView third = (ImageView) activity.binding.recyclerView.getChildAt(2);
        // The child at index 2 shows animation3, so item i shows animation(i+1).
        assertEquals(R.drawable.animation3, shadowOf(third.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void nativeAdReachingTheListenerShowsInTheTemplate() {
        AnimationActivity activity = open();
        assertEquals(View.VISIBLE, activity.binding.nativeBannerPlaceHolder.getVisibility());
        // A listener built with the activity puts the ad into the template, whose first child
        // shows the headline.
        new NativeAdLoadedListener(activity).onNativeAdLoaded(new NativeAd("Try the new theme"));
        ViewGroup template = activity.findViewById(R.id.my_template);
        assertEquals("Try the new theme", ((TextView) template.getChildAt(0)).getText().toString());
    }

    @Test
    public void premiumUserGetsNoAdPlaceholder() {
        AdConfig.isPremium = true;
        // A premium user gets INVISIBLE, not GONE, for the placeholder.
        assertEquals(View.INVISIBLE, open().binding.nativeBannerPlaceHolder.getVisibility());
    }

    @Test
    public void backLeavesTheScreen() {
        AnimationActivity activity = open();
        activity.binding.backImg.performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void selectionWithoutInterstitialSavesAndOpensTheWallpaperScreen() {
        AnimationActivity activity = open();
        // By the i+1 mapping, index 4 saves animation5.
        tap(activity, 4);
        assertEquals(R.drawable.animation5, savedAnimation(activity));
        assertFalse(activity.isNavigating);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(SelectWallpaperActivity.class.getName(), next.getComponent().getClassName());

        // The started intent carries the choice, and a SelectWallpaperActivity built from it shows
        // animation5 as its first content child.
        ImageView preview = (ImageView) ((ViewGroup) Robolectric.buildActivity(SelectWallpaperActivity.class, next)
                .setup().get().findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(R.drawable.animation5, shadowOf(preview.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void selectionWithInterstitialWaitsForItsDismissalAndIgnoresASecondTap() {
        AnimationActivity activity = open();
        // This is set after setup, so only the taps see a loaded interstitial, and showAd clears
        // it again.
        InterstitialAdManager.isLoaded = true;
        tap(activity, 1);
        // The second tap arrives while isNavigating is still true, so it must be ignored and not
        // queue a second choice.
        tap(activity, 7);
        assertTrue(activity.isNavigating);
        assertNull(shadowOf(activity).getNextStartedActivity());
        // Nothing is saved yet because saving waits for the dismissal callback.
        assertEquals(0, savedAnimation(activity));

        // Idling runs the posted dismissal. That callback saves animation2 from the first tap,
        // clears isNavigating and starts one activity.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(R.drawable.animation2, savedAnimation(activity));
        assertFalse(activity.isNavigating);
        assertEquals(SelectWallpaperActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // A second null shows that the ignored tap started nothing.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
