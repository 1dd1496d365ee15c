/*
 * Drives HomeActivity under Robolectric: startup through MyApplication and the SDK initialiser,
 * three lists, taps on apps, wallpapers and the view-all and settings buttons, and the storage
 * permission flow. start opens a fresh activity before each test and consumes the permission
 * request that setup starts, so each test's next started activity is its own. deliver feeds
 * permission results straight to onRequestPermissionsResult with request code 104, then idles the
 * main looper so dialogs and follow-up work run.
 */
package com.lanmelix.animation.activities.home;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.Settings;
import android.view.ViewGroup;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.lanmelix.animation.activities.SettingActivity;
import com.lanmelix.animation.activities.allitems.FullScreenThemesActivity;
import com.lanmelix.animation.ads.MyApplication;

import java.io.File;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import sdk.SdkInitializer;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {
    private HomeActivity activity;

    /** Runs the main looper until the condition holds, for at most five seconds. */
    public static void idleUntil(BooleanSupplier condition) throws InterruptedException {
        // The wallpaper list fills later than setup, so one idle may not be enough. The loop
        // idles, then sleeps 20 ms and idles again until the condition holds or 5000 ms pass. The
        // final assert reports a timeout clearly instead of failing later on a null.
        long deadline = System.currentTimeMillis() + 5000;
        shadowOf(Looper.getMainLooper()).idle();
        while (!condition.getAsBoolean() && System.currentTimeMillis() < deadline) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue("condition not met in time", condition.getAsBoolean());
    }

    @Before
    public void start() {
        activity = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // Requesting permissions starts an activity with this action, and taking it here empties
        // the queue for the test.
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", shadowOf(activity).getNextStartedActivity().getAction());
    }

    @Test
    public void startsThroughTheApplicationAndShowsTheBinding() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof MyApplication);
        // A set listener shows that the application ran SDK initialisation on startup.
        assertNotNull(SdkInitializer.INSTANCE.listener);
        // The binding's root is the first child of the content frame, so the screen was built from
        // the binding.
        assertSame(activity.getBinding().root, ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0));
    }

    @Test
    public void fillsTheThreeLists() throws InterruptedException {
        assertEquals(10, activity.getBinding().animationRv.getAdapter().getItemCount());
        assertEquals(5, activity.getBinding().appsRV.getAdapter().getItemCount());
        // The animation and app lists are ready after setup, but the wallpaper adapter only
        // appears later, so the test waits for it.
        idleUntil(() -> activity.getBinding().fingerWallpaperRv.getAdapter() != null);
        assertEquals(10, activity.getBinding().fingerWallpaperRv.getAdapter().getItemCount());
    }

    @Test
    public void appTapOpensItsStoreLink() {
        activity.getBinding().appsRV.getChildAt(1).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals(Uri.parse("https://play.google.com/store/apps/details?id=com.example.beta"), intent.getData());
    }

    @Test
    public void wallpaperTapSelectsAndUnselects() throws InterruptedException {
        RecyclerView list = activity.getBinding().fingerWallpaperRv;
        // Waits until at least three children are laid out before tapping index 2.
        idleUntil(() -> list.getChildCount() > 2);
        list.getChildAt(2).performClick();
        // Idling lets posted selection and rebind work run before the state is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, activity.getSelectedWallpapers().size());
        // The single selected entry carries position 2, its view is marked selected, and a second
        // tap removes it and clears the mark.
        assertEquals(2, activity.getSelectedWallpapers().get(0).getPosition());
        assertTrue(list.getChildAt(2).isSelected());
        assertFalse(list.getChildAt(1).isSelected());
        list.getChildAt(2).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.getSelectedWallpapers().isEmpty());
        assertFalse(list.getChildAt(2).isSelected());
    }

    @Test
    public void viewAllButtonsOpenTheFullScreenGrid() {
        // Both buttons open the same screen and differ only by the action they set.
        activity.getBinding().viewAllThemes.performClick();
        Intent themes = shadowOf(activity).getNextStartedActivity();
        assertEquals(FullScreenThemesActivity.class.getName(), themes.getComponent().getClassName());
        assertEquals(Constants.TRENDING_THEMES, themes.getAction());
        activity.getBinding().viewAllAnimations.performClick();
        assertEquals(Constants.TRENDING_ANIMATIONS, shadowOf(activity).getNextStartedActivity().getAction());
    }

    @Test
    public void settingsButtonOpensTheSettingsScreen() {
        activity.getBinding().settingsImg.performClick();
        assertEquals(SettingActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void grantedPermissionPreparesTheDownloadsFolder() throws Exception {
        // The folder is absent before the grant, so its creation must come from the granted
        // result.
        File folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "FingerAnimations");
        assertFalse(folder.exists());
        deliver(PackageManager.PERMISSION_GRANTED);
        assertTrue(folder.isDirectory());
        // isDownloaded finds a file by name in that folder, so it turns true only after the file
        // is created.
        assertFalse(activity.isDownloaded("a.gif"));
        assertTrue(new File(folder, "a.gif").createNewFile());
        assertTrue(activity.isDownloaded("a.gif"));
    }

    @Test
    public void deniedWithRationaleExplainsAndRetries() {
        // With rationale allowed, the denial shows a dialog whose negative "retry" button requests
        // READ_MEDIA_IMAGES again with code 104.
        shadowOf(activity.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.READ_MEDIA_IMAGES, true);
        deliver(PackageManager.PERMISSION_DENIED);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("retry", ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());
        ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertEquals(104, request.requestCode);
        assertArrayEquals(new String[] {Manifest.permission.READ_MEDIA_IMAGES}, request.requestedPermissions);
    }

    @Test
    public void deniedWithoutRationaleOffersTheAppSettings() {
        // Without rationale, the positive button opens the system app-details settings for this
        // package.
        deliver(PackageManager.PERMISSION_DENIED);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, intent.getAction());
        assertEquals(Uri.fromParts("package", activity.getPackageName(), null), intent.getData());
    }

    private void deliver(int result) {
        activity.onRequestPermissionsResult(104, new String[] {Manifest.permission.READ_MEDIA_IMAGES}, new int[] {result});
        shadowOf(Looper.getMainLooper()).idle();
    }
}
