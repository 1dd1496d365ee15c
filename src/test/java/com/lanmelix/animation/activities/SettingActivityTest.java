/*
 * Exercises SettingActivity under Robolectric: a list of five apps, a service switch stored as
 * "service_enabled" in "fingerAnimationPrefs", and the share, rate, more-apps and privacy rows.
 * Each row is checked through the intent it starts. Preferences written by one opening are read by
 * the next opening within the same test, which is how persistence of the switch is shown.
 */
package com.lanmelix.animation.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ComponentName;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {
    /**
     * Used to build the expected store and share links, so it must match the application id.
     */
    private static final String PACKAGE = "com.lanmelix.live.animation.theme.fingerprintlockscreen";

    private static SettingActivity open() {
        return Robolectric.buildActivity(SettingActivity.class).setup().get();
    }

    private static boolean stored(SettingActivity activity) {
        return activity.getSharedPreferences("fingerAnimationPrefs", Context.MODE_PRIVATE).getBoolean("service_enabled", false);
    }

    /**
     * Each call consumes one started intent, so successive calls walk through the starts in order.
     */
    private static Intent next(SettingActivity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void opensWithItsRowsAndTheFiveApps() {
        SettingActivity activity = open();
        assertEquals(5, activity.binding.appsRV.getAdapter().getItemCount());
        activity.binding.appsRV.getChildAt(0).performClick();
        assertEquals(Uri.parse("https://play.google.com/store/apps/details?id=com.example.app1"), next(activity).getData());
    }

    @Test
    public void serviceSwitchIsStoredAcrossOpeningsAndDeactivateTurnsItOff() {
        SettingActivity first = open();
        assertFalse(first.binding.switchButton.isChecked());
        // A click both toggles the switch and writes true to preferences.
        first.binding.switchButton.performClick();
        assertTrue(stored(first));

        SettingActivity second = open();
        // The second opening reads the stored value back into the switch.
        assertTrue(second.binding.switchButton.isChecked());
        // Deactivate writes false and unchecks the switch, and a third opening confirms the stored
        // false.
        second.binding.deactivate.performClick();
        assertFalse(stored(second));
        assertFalse(second.binding.switchButton.isChecked());
        assertFalse(open().binding.switchButton.isChecked());
    }

    @Test
    public void shareSendsTheAppNameAndStoreLink() {
        SettingActivity activity = open();
        activity.binding.share.performClick();
        Intent intent = next(activity);
        assertEquals(Intent.ACTION_SEND, intent.getAction());
        assertEquals("text/plain", intent.getType());
        // The shared text is the app name, a newline, then the store page for PACKAGE.
        assertEquals("Fingerprint Animation:\nhttps://play.google.com/store/apps/details?id=" + PACKAGE,
                intent.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void rateOpensTheStoreThenTheWebThenToasts() {
        SettingActivity activity = open();
        activity.binding.rate.performClick();
        // Without activity checking, Robolectric records the market intent even though nothing
        // handles it.
        assertEquals(Uri.parse("market://details?id=" + PACKAGE), next(activity).getData());

        // With checking on, an unresolvable intent makes startActivity fail. With neither a market
        // nor an https handler, the activity falls back to the toast.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        activity.binding.rate.performClick();
        assertEquals("No Application Found to open link", ShadowToast.getTextOfLatestToast());

        // A browser activity that accepts https VIEW intents in the default category lets the web
        // fallback resolve while the market intent still fails.
        IntentFilter web = new IntentFilter(Intent.ACTION_VIEW);
        web.addDataScheme("https");
        web.addCategory(Intent.CATEGORY_DEFAULT);
        ComponentName browser = new ComponentName("browser", "browser.Main");
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(browser);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(browser, web);
        activity.binding.rate.performClick();
        assertEquals(Uri.parse("https://play.google.com/store/apps/details?id=" + PACKAGE), next(activity).getData());
    }

    @Test
    public void moreAppsAndPrivacyOpenTheirPages() {
        SettingActivity activity = open();
        activity.binding.moreApp.performClick();
        assertEquals(Uri.parse("market://dev?id=1234567890123456789"), next(activity).getData());
        activity.binding.privacy.performClick();
        assertEquals(Uri.parse("https://example.com/privacy-policy"), next(activity).getData());
    }
}
