/*
 * Toggles the downloadProgressBar of the WallpaperAdapter2 row given at construction: a call to a,
 * with any object, hides the bar, and a call to b shows it again.
 */
package animation;

import android.graphics.Bitmap;
import android.view.View;

public final class AnimationPreviewBitmapListener implements p3.f_2<Bitmap> {
    public final WallpaperAdapter2.WallpaperViewHolder holder;

    public AnimationPreviewBitmapListener(WallpaperAdapter2.WallpaperViewHolder wallpaperViewHolder) {
        this.holder = wallpaperViewHolder;
    }

    @Override
    public final void a(Object obj) {
        holder.downloadProgressBar.setVisibility(View.GONE);
    }

    @Override
    public final void b(a3.s_2 exception) {
        holder.downloadProgressBar.setVisibility(View.VISIBLE);
    }
}
