/*
 * Checks that FullScreenThemesActivity picks its grid from the intent action. TRENDING_THEMES
 * lists the wallpaper thumbnail prefix into a WallpaperAdapter, and TRENDING_ANIMATIONS lists the
 * animation thumbnail prefix into an AnimationAdapter. Amplify's Storage.list reads folders under
 * the directory named by "amplify.storage.root" and answers on the calling thread, so the grid is
 * set by the time setup returns.
 */
package com.lanmelix.animation.activities.allitems;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.lanmelix.animation.activities.home.Constants;

import java.io.File;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import adapters.AnimationAdapter;
import adapters.WallpaperAdapter;

@RunWith(RobolectricTestRunner.class)
public class FullScreenThemesActivityTest {
    /**
     * The property is JVM-wide, so clearing it keeps later tests from listing this test's
     * temporary folder.
     */
    @After
    public void clearRoot() {
        System.clearProperty("amplify.storage.root");
    }

    private FullScreenThemesActivity open(String action) {
        // setAction replaces ACTION_MAIN, so only the screen constant reaches the activity.
        Intent intent = new Intent(Intent.ACTION_MAIN).setAction(action);
        return Robolectric.buildActivity(FullScreenThemesActivity.class, intent).setup().get();
    }

    /**
     * Creates the prefix folder with a one-byte file per name. Only files are listed, so the item
     * count equals the number of names, and asserting mkdirs catches a folder that already exists.
     */
    private static void keys(File root, String prefix, String... names) throws Exception {
        File folder = new File(root, prefix);
        assertTrue(folder.mkdirs());
        for (String name : names) {
            Files.write(new File(folder, name).toPath(), new byte[] {1});
        }
    }

    @Test
    public void showsTheStoredThemesOrAnimations() throws Exception {
        File root = Files.createTempDirectory("bucket").toFile();
        keys(root, "fingerwallpaperanimationsthumbnails", "a.png", "b.png");
        keys(root, "fingeranimationthumbnails", "a.png", "b.png", "c.png");
        System.setProperty("amplify.storage.root", root.getPath());

        FullScreenThemesActivity themes = open(Constants.TRENDING_THEMES);
        assertTrue(themes.grid.getAdapter() instanceof WallpaperAdapter);
        assertEquals(2, themes.grid.getAdapter().getItemCount());

        FullScreenThemesActivity animations = open(Constants.TRENDING_ANIMATIONS);
        assertTrue(animations.grid.getAdapter() instanceof AnimationAdapter);
        assertEquals(3, animations.grid.getAdapter().getItemCount());
    }

    @Test
    public void emptyOrMissingListingShowsAnEmptyGrid() throws Exception {
        File root = Files.createTempDirectory("bucket").toFile();
        // The animation prefix exists but is empty, so the listing succeeds with zero items and an
        // adapter of size 0.
        keys(root, "fingeranimationthumbnails");
        System.setProperty("amplify.storage.root", root.getPath());
        assertEquals(0, open(Constants.TRENDING_ANIMATIONS).grid.getAdapter().getItemCount());
        // The theme prefix was never created, so the listing goes to the error consumer and no
        // adapter is set.
        assertNull(open(Constants.TRENDING_THEMES).grid.getAdapter());
    }
}
