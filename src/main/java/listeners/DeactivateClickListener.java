package listeners;

import android.view.View;

import com.lanmelix.animation.activities.SettingActivity;

/**
 * Turns the fingerprint animation service off: stored under "service_enabled" and shown on the switch.
 */
public final class DeactivateClickListener implements View.OnClickListener {
    public final SettingActivity activity;

    public DeactivateClickListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.preferences.edit().putBoolean("service_enabled", false).apply();
        activity.binding.switchButton.setChecked(false);
    }
}
