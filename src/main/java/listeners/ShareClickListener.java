/*
 * Builds a plain-text ACTION_SEND intent from the app_name string and this package's store link,
 * and starts it from the settings activity.
 */
package listeners;

import android.content.Intent;
import android.view.View;

import com.lanmelix.animation.activities.SettingActivity;
import com.lanmelix.live.animation.theme.fingerprintlockscreen.R;

/**
 * Opens the system share sheet with the app name and its store link as plain text.
 */
public final class ShareClickListener implements View.OnClickListener {
    public final SettingActivity activity;

    public ShareClickListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
        // For app name X and package p, the text is X: followed, on the next line, by the store
        // address ending in id=p.
        intent.putExtra(Intent.EXTRA_TEXT, activity.getString(R.string.app_name)
                + ":\nhttps://play.google.com/store/apps/details?id=" + activity.getPackageName());
        activity.startActivity(intent);
    }
}
