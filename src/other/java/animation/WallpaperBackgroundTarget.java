/*
 * Receives a Bitmap through a and shows it as the background of one WallpaperAdapter row's
 * previewWrapper, wrapping it in a BitmapDrawable built with the adapter activity's resources; e
 * does nothing.
 */
package animation;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

public final class WallpaperBackgroundTarget extends q3.f_2<Bitmap> {
    public final WallpaperAdapter adapter;
    public final WallpaperAdapter.WallpaperViewHolder holder;

    public WallpaperBackgroundTarget(WallpaperAdapter.WallpaperViewHolder viewHolder, WallpaperAdapter wallpaperAdapter) {
        this.adapter = wallpaperAdapter;
        this.holder = viewHolder;
    }

    @Override
    public final void a(Object obj) {
        androidx.fragment.app.o_2 activity = adapter.context;
        // Passing the resources lets the drawable scale the bitmap for the screen density.
        BitmapDrawable bitmapDrawable = new BitmapDrawable(activity.getResources(), (Bitmap) obj);
        holder.previewWrapper.setBackground(bitmapDrawable);
    }

    @Override
    public final void e(Drawable drawable) {
    }
}
