/*
 * Handles a settings row by kind; only kind 1 has an action, which opens the privacy_policy string
 * as a link with ACTION_VIEW.
 */
package listeners;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.lanmelix.animation.activities.SettingActivity;
import com.lanmelix.live.animation.theme.fingerprintlockscreen.R;

/**
 * A settings row action; kind 1 opens the privacy policy.
 */
public final class ActivityActionListener implements View.OnClickListener {
    public final SettingActivity activity;
    public final int kind;

    public ActivityActionListener(SettingActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        // Any other kind leaves the click without effect.
        if (kind == 1) {
            // The string resource is parsed as a URI as it stands.
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(activity.getString(R.string.privacy_policy))));
        }
    }
}
