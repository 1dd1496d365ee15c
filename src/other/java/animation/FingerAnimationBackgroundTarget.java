/*
 * Wraps the Bitmap passed to a in a BitmapDrawable built with the owner context's resources and
 * sets it as the background of owner.binding.backgroundView; e does nothing, so a cleared load
 * leaves the last background in place.
 */
package animation;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

public final class FingerAnimationBackgroundTarget extends q3.f_2<Bitmap> {
    public final WallpaperAdapter2 owner;

    public FingerAnimationBackgroundTarget(WallpaperAdapter2 wallpaperAdapter) {
        super();
        this.owner = wallpaperAdapter;
    }

    @Override
    public final void a(Object obj) {
        BitmapDrawable bitmapDrawable = new BitmapDrawable(owner.context.getResources(), (Bitmap) obj);

        owner.binding.backgroundView.setBackground(bitmapDrawable);
    }

    @Override
    public final void e(Drawable drawable) {
    }
}
