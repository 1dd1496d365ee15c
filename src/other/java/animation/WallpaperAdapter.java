/*
 * Binds rows of a RecyclerView that shows wallpaper previews. Each bind loads baseUrl into the
 * row's previewImage and loads the row item's url as a bitmap, which WallpaperBackgroundTarget
 * sets as the previewWrapper background. It also gives the row a click listener that receives a
 * main-looper Handler whose WallpaperAdapterProgressCallback updates that row's download progress.
 * Helpers receive the row's own holder, so their updates land on the right row.
 */
package animation;

import android.graphics.drawable.Drawable;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.lanmelix.animation.tabbed.ui.themeanimationwallpaperscreen.ThemeAnimationWallpaperScreen;
import com.lanmelix.live.animation.theme.fingerprintlockscreen.R;

import databinding.AnimationItemBinding;
import model.WallpaperItem;

import java.io.File;
import java.util.ArrayList;

/**
 * Wallpaper list adapter: one row per entry of items, or 21 rows when items is null.
 */
public final class WallpaperAdapter extends RecyclerView.d_2 {

    /**
     * Overwritten on each d call, so it holds the binding of the most recently created row only;
     * rows use their own holder instead.
     */
    public AnimationItemBinding binding;
    public final ArrayList<WallpaperItem> items;

    public final String tag = "Debug";

    /**
     * Activity passed to the constructor; it is used for the com.bumptech.glide requests, the
     * progress drawable and by WallpaperBackgroundTarget.
     */
    public final androidx.fragment.app.o_2 context;

    /**
     * Loaded into every row's previewImage, whatever the row's item is.
     */
    public final String baseUrl;

    /**
     * wallpapers may be null; a then reports 21 rows and c skips the item lookups.
     */
    public WallpaperAdapter(ThemeAnimationWallpaperScreen activity, ArrayList wallpapers, String base) {
        context = activity;
        items = wallpapers;
        baseUrl = base;
    }

    @Override
    public final RecyclerView.z d(RecyclerView recyclerView) {
        LayoutInflater from = LayoutInflater.from(recyclerView.getContext());
        binding = AnimationItemBinding.inflate(from, recyclerView);

        // The new holder looks up its views in the root of the binding just inflated.
        return new WallpaperViewHolder(binding);
    }

    @Override
    public final void c(RecyclerView.z viewHolder, int i) {
        WallpaperViewHolder wallpaperViewHolder = (WallpaperViewHolder) viewHolder;

        // Stays null when items is null or the entry is null, which gives a path ending in the
        // text null.
        String fileName = null;

        if (items != null && items.get(i) != null) {
            fileName = items.get(i).url;
            fileName = extractFileName(fileName);
        }

        String wallpaperPath = "/FingerWallpapers/" + fileName;
        File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), wallpaperPath);

        com.bumptech.glide.p_2 requestManager = com.bumptech.glide.b_2.c(context).c(context);

        com.bumptech.glide.o_2 requestBuilder = new com.bumptech.glide.o_2<>(requestManager.n, requestManager, Drawable.class, requestManager.o).y(baseUrl);

        requestBuilder.v(wallpaperViewHolder.previewImage);

        // Created per bind on the main looper so that progress messages sent from a worker reach
        // this row's views on the UI thread; it is handed to the click listener.
        Handler mainHandler = new Handler(Looper.getMainLooper(), new WallpaperAdapterProgressCallback(wallpaperViewHolder, this));

        m1.c_2 progressDrawable = new m1.c_2(context);
        m1.c_2.a_2 drawableState = progressDrawable.n;

        drawableState.h = 5.0f;
        drawableState.b.setStrokeWidth(5.0f);

        progressDrawable.invalidateSelf();

        progressDrawable.n.q = 30.0f;

        progressDrawable.invalidateSelf();

        progressDrawable.start();

        // Guarded on a non-empty list; items.get(i) then stays within range because a reports
        // items.size() rows.
        if (items != null && !items.isEmpty()) {
            com.bumptech.glide.o_2 requestBuilder2 = (com.bumptech.glide.o_2) ((com.bumptech.glide.o_2) ((com.bumptech.glide.o_2) com.bumptech.glide.b_2.c(context).c(context).i().y(items.get(i).url)).d(a3.l_2.a)).x(new WallpaperPreviewBitmapListener(wallpaperViewHolder));

            // WallpaperBackgroundTarget receives the bitmap while WallpaperPreviewBitmapListener
            // toggles the row's loading bar.
            requestBuilder2.w(new WallpaperBackgroundTarget(wallpaperViewHolder, this), requestBuilder2);
        }

        wallpaperViewHolder.a.setOnClickListener(new WallpaperClickListener(this, i, mainHandler));
    }

    @Override
    public final int a() {
        // 21 is the placeholder row count used while items is null.
        return items != null ? items.size() : 21;
    }

    /**
     * Caches the progress, label, preview image, preview wrapper and loading views of its own row.
     */
    public static final class WallpaperViewHolder extends RecyclerView.z {

        public final ProgressBar downloadProgress;
        public final TextView downloadProgressText;
        public final ConstraintLayout previewWrapper;
        public final ProgressBar loadingProgress;
        public final ImageView previewImage;

        public WallpaperViewHolder(AnimationItemBinding binding) {
            super(binding.root);
            View view = binding.root;
            downloadProgress = (ProgressBar) view.findViewById(R.id.downloadingProgressBar);
            downloadProgressText = (TextView) view.findViewById(R.id.downloadProgressTv);
            previewWrapper = (ConstraintLayout) view.findViewById(R.id.previewWrapper);
            loadingProgress = (ProgressBar) view.findViewById(R.id.mProgressBarm);
            previewImage = binding.previewImage;
        }
    }

    /**
     * Returns the text after the index given by fd.i_2.G, plus one; if G returns -1, the whole url
     * is returned.
     */
    public final String extractFileName(String url) {
        return url.substring(fd.i_2.G(url, "/", 6) + 1);
    }
}
