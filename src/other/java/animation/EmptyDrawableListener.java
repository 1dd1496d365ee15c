/*
 * Implements p3.f_2 for Drawable with both methods left empty, so calls change nothing.
 */
package animation;

import android.graphics.drawable.Drawable;

public final class EmptyDrawableListener implements p3.f_2<Drawable> {

    @Override
    public final void a(Object obj) {
    }

    @Override
    public final void b(a3.s_2 exception) {
    }
}
