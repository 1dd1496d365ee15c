/*
 * Inflates activity_home and keeps its LinearLayout root plus the eight child views HomeActivity
 * uses. The three lists are typed as RecyclerViews and the others as plain Views.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.lanmelix.live.animation.theme.fingerprintlockscreen.R;

/**
 * The views of activity_home that HomeActivity uses.
 */
public final class ActivityHomeBinding {
    public final LinearLayout root;
    public final View settingsImg;
    public final View viewAllThemes;
    public final RecyclerView fingerWallpaperRv;
    public final View viewAllAnimations;
    public final RecyclerView animationRv;
    public final View seeAllApps;
    public final RecyclerView appsRV;
    public final View remove;

    private ActivityHomeBinding(LinearLayout root) {
        this.root = root;
        // findViewById gives null for an id the layout lacks, so a missing view shows up only when
        // its field is used.
        settingsImg = root.findViewById(R.id.settingsImg);
        viewAllThemes = root.findViewById(R.id.viewAllThemes);
        fingerWallpaperRv = root.findViewById(R.id.fingerWallpaperRv);
        viewAllAnimations = root.findViewById(R.id.viewAllAnimations);
        animationRv = root.findViewById(R.id.animationRv);
        seeAllApps = root.findViewById(R.id.seeAllApps);
        appsRV = root.findViewById(R.id.appsRV);
        remove = root.findViewById(R.id.remove);
    }

    public static ActivityHomeBinding inflate(LayoutInflater inflater) {
        // With no parent the root gets no layout params here; the cast assumes the layout's root
        // is a LinearLayout.
        return new ActivityHomeBinding((LinearLayout) inflater.inflate(R.layout.activity_home, null, false));
    }
}
