package listeners;

import android.view.View;

import com.lanmelix.animation.activities.SettingActivity;

/**
 * Opens the developer's store page, the same way RateClickListener opens the app's.
 */
public final class MoreAppsClickListener implements View.OnClickListener {
    public final SettingActivity activity;

    public MoreAppsClickListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        RateClickListener.openStore(activity, "market://dev?id=1234567890123456789",
                "https://play.google.com/store/apps/dev?id=1234567890123456789");
    }
}
