/*
 * Starts one activity under Robolectric, chosen by the activity system property, and reports what
 * it shows. After setup it sleeps and idles the main looper in turns so that posted work can run.
 * It then prints the visible view tree from the decor view, with ids, texts and list sizes. Only
 * in native graphics mode does it draw that tree into a bitmap and save it as a PNG.
 */
package app;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The start: Robolectric as host starts the manifest's Application and then an activity of the
 * manifest (-Dactivity=class name; -Daction=ACTION sets the intent's action), lets the main looper
 * run, prints each visible view and, where Robolectric's native graphics run, writes
 * target/screen.png.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {
    @Test
    public void start() throws Exception {
        String name = System.getProperty("activity");
        // An unset property makes forName fail, and a class that is not an Activity fails the
        // cast.
        Class<? extends Activity> type = Class.forName(name).asSubclass(Activity.class);
        // Without -Daction the action stays null, which FullScreenThemesActivity treats as the
        // animations list.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), type).setAction(System.getProperty("action"));
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        // Twenty rounds of 100 ms give background callbacks about two seconds to post work, which
        // idle then runs on the main thread.
        for (int i = 0; i < 20; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        View root = activity.getWindow().getDecorView();
        print(root, "");
        if (!"NATIVE".equals(System.getProperty("robolectric.graphicsMode"))) {
            return;
        }
        // The decor view must have been laid out, because a zero width or height makes
        // createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (OutputStream out = new FileOutputStream(new File("target/screen.png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen written to target/screen.png");
    }

    private static void print(View view, String indent) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        StringBuilder line = new StringBuilder(indent).append(view.getClass().getSimpleName());
        if (view.getId() != View.NO_ID) {
            // Ids not defined in resources throw here, so the number is printed instead.
            try {
                line.append(" #").append(view.getResources().getResourceEntryName(view.getId()));
            } catch (RuntimeException unnamed) {
                line.append(" #").append(view.getId());
            }
        }
        if (view instanceof TextView) {
            line.append(" \"").append(((TextView) view).getText()).append('"');
        }
        if (view instanceof RecyclerView && ((RecyclerView) view).getAdapter() != null) {
            line.append(" items=").append(((RecyclerView) view).getAdapter().getItemCount());
        }
        System.out.println(line);
        // A RecyclerView prints only its item count; its row views are not walked.
        if (view instanceof ViewGroup && !(view instanceof RecyclerView)) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                print(group.getChildAt(i), indent + "  ");
            }
        }
    }
}
