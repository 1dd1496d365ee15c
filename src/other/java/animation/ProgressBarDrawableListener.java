/*
 * Toggles the ProgressBar given at construction: a call to a, with any object, hides it, and a
 * call to b shows it again, whichever row or screen holds that bar.
 */
package animation;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ProgressBar;

public final class ProgressBarDrawableListener implements p3.f_2<Drawable> {
    public final ProgressBar progressBar;

    public ProgressBarDrawableListener(ProgressBar progressBar) {
        this.progressBar = progressBar;
    }

    @Override
    public final void a(Object obj) {
        progressBar.setVisibility(View.GONE);
    }

    @Override
    public final void b(a3.s_2 exception) {
        progressBar.setVisibility(View.VISIBLE);
    }
}
