/*
 * Toggles the loadingBar of the AnimationAdapter row given at construction: a call to a, with any
 * object, hides the bar, and a call to b shows it again.
 */
package animation;

import android.graphics.drawable.Drawable;
import android.view.View;

public final class AnimationHolderDrawableListener implements p3.f_2<Drawable> {
    public final AnimationAdapter.ViewHolder holder;

    public AnimationHolderDrawableListener(AnimationAdapter.ViewHolder viewHolder) {
        this.holder = viewHolder;
    }

    @Override
    public final void a(Object obj) {
        holder.loadingBar.setVisibility(View.GONE);
    }

    @Override
    public final void b(a3.s_2 exception) {
        holder.loadingBar.setVisibility(View.VISIBLE);
    }
}
