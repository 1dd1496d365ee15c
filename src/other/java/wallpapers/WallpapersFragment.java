/*
 * Shows the wallpaper list screen. onCreateView inflates the layout, checks that three required
 * child views exist and wraps them in a binding. onViewCreated then keeps the activity, posts an
 * update task with no list, and starts an asynchronous storage listing of the wallpaper folder.
 * WallpapersListConsumer handles that result by filling wallpapers and reading binding, so the
 * binding must be built before the listing starts.
 */
package wallpapers;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.amazonaws.mobile.auth.core.internal.util.ThreadUtils;
import com.amplifyframework.core.Amplify;
import com.lanmelix.live.animation.theme.fingerprintlockscreen.R;

import java.util.ArrayList;

import model.WallpaperItem;

import tasks.WallpapersUpdateTask;

import viewutil.ViewFinder;

import databinding.WallpapersBinding;

public final class WallpapersFragment extends Fragment {

    /**
     * Set in onCreateView and read by WallpapersListConsumer when it hides the list view.
     */
    public WallpapersBinding binding;
    /**
     * Cleared and refilled in place by WallpapersListConsumer; this same instance is passed to
     * WallpapersUpdateTask.
     */
    public ArrayList<WallpaperItem> wallpapers;
    public FragmentActivity activity;

    public WallpapersFragment() {
        super();
        wallpapers = new ArrayList<WallpaperItem>();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view itself.
        View rootView = inflater.inflate(R.layout.fragment_wallpapers, container, false);
        ConstraintLayout layout = (ConstraintLayout) rootView;
        // Id of the child view reported when a required view is missing
        int missingId = R.id.fingerWallpaperRv;
        RecyclerView recyclerView = (RecyclerView) ViewFinder.findChildView(rootView, R.id.fingerWallpaperRv);
        if (recyclerView != null) {
            // Each successful lookup moves missingId on to the next view to check, so a failed
            // lookup leaves it naming the first missing view; for example, a found recycler view
            // with no guideline leaves it at guidelinehorizontal05.
            missingId = R.id.guidelinehorizontal05;
            Guideline guideline = (Guideline) ViewFinder.findChildView(rootView, R.id.guidelinehorizontal05);
            if (guideline != null) {
                missingId = R.id.selectwal;
                ImageView selectWallpaper = (ImageView) ViewFinder.findChildView(rootView, R.id.selectwal);
                if (selectWallpaper != null) {
                    // The inflated root layout is passed for two of the binding's parameters.
                    this.binding = new WallpapersBinding(selectWallpaper, layout, layout, guideline, recyclerView);
                    ConstraintLayout root = (ConstraintLayout) this.binding.root;
                    this.requireActivity().getSharedPreferences("fingerAnimationPrefs", Context.MODE_PRIVATE);
                    return root;
                }
            }
        }
        String resourceName = rootView.getResources().getResourceName(missingId);
        // A missing view fails fast with its resource name rather than returning a partly bound
        // view.
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        FragmentActivity fragmentActivity = this.requireActivity();
        this.activity = fragmentActivity;
        // Runs before any listing result exists, so no list is passed.
        ThreadUtils.runOnUiThread(new WallpapersUpdateTask(this, 2, null));
        // The listing completes asynchronously, and results may arrive off the UI thread, which is
        // why the consumer posts its view work through runOnUiThread.
        Amplify.Storage.list("fingerwallpaperanimations/", new WallpapersListConsumer(this), new ListErrorConsumer());
    }


}
