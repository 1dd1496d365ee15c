package listeners;

import android.view.View;

import com.lanmelix.animation.activities.AnimationActivity;

/**
 * The back button of the animation grid: leaves the screen.
 */
public final class AnimationBackClickListener implements View.OnClickListener {
    public final AnimationActivity activity;

    public AnimationBackClickListener(AnimationActivity activity, int kind) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
