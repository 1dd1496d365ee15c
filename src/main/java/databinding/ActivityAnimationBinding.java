/*
 * Holds the animation screen's root and the four child views AnimationActivity reads, so that the
 * activity reaches them through fields.
 */
package databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

/**
 * The views of activity_animation_new that AnimationActivity uses.
 */
public final class ActivityAnimationBinding {
    public final ConstraintLayout root;
    public final ImageView backImg;
    public final RelativeLayout nativeBannerPlaceHolder;
    public final RecyclerView recyclerView;
    public final View view;

    /**
     * The caller finds and passes every view; nothing here inflates them, looks them up or checks
     * them for null.
     */
    public ActivityAnimationBinding(ConstraintLayout root, ImageView backImg, RelativeLayout nativeBannerPlaceHolder,
            RecyclerView recyclerView, View view) {
        this.root = root;
        this.backImg = backImg;
        this.nativeBannerPlaceHolder = nativeBannerPlaceHolder;
        this.recyclerView = recyclerView;
        this.view = view;
    }
}
