package listeners;

import android.view.View;

import com.lanmelix.animation.activities.AnimationActivity;

/**
 * The back button of the animation grid: leaves the screen.
 */
public final class AnimationBackClickListener implements View.OnClickListener {
    public final AnimationActivity activity;
    public final int kind;

    public AnimationBackClickListener(AnimationActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
