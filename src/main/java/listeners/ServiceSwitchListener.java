/*
 * Writes the switch's new checked state to the activity's preferences each time it changes,
 * whether by a tap or by code.
 */
package listeners;

import android.widget.CompoundButton;

import com.lanmelix.animation.activities.SettingActivity;

/**
 * Stores each change of the service switch under "service_enabled" in "fingerAnimationPrefs".
 */
public final class ServiceSwitchListener implements CompoundButton.OnCheckedChangeListener {
    public final SettingActivity activity;

    public ServiceSwitchListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        // apply updates memory at once and writes to disk later.
        activity.preferences.edit().putBoolean("service_enabled", isChecked).apply();
    }
}
