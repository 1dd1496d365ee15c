/*
 * Toggles the loadingProgress bar of the WallpaperAdapter row given at construction: a call to a,
 * with any object, hides it, and a call to b shows it again.
 */
package animation;

import android.graphics.Bitmap;
import android.view.View;

public final class WallpaperPreviewBitmapListener implements p3.f_2<Bitmap> {
    public final WallpaperAdapter.WallpaperViewHolder holder;

    public WallpaperPreviewBitmapListener(WallpaperAdapter.WallpaperViewHolder wallpaperViewHolder) {
        this.holder = wallpaperViewHolder;
    }

    @Override
    public final void a(Object obj) {
        holder.loadingProgress.setVisibility(View.GONE);
    }

    @Override
    public final void b(a3.s_2 exception) {
        holder.loadingProgress.setVisibility(View.VISIBLE);
    }
}
