package listeners;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import com.lanmelix.animation.activities.SettingActivity;

/**
 * Opens this app's store page: in the store app, else on the web, else a short toast.
 */
public final class RateClickListener implements View.OnClickListener {
    public final SettingActivity activity;

    public RateClickListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        String id = activity.getPackageName();
        openStore(activity, "market://details?id=" + id, "https://play.google.com/store/apps/details?id=" + id);
    }

    /**
     * Starts the market: address, then the web address if no app takes it, then tells the user.
     */
    static void openStore(Activity activity, String marketUrl, String webUrl) {
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(marketUrl)));
        } catch (Exception e) {
            try {
                activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(webUrl)));
            } catch (Exception e2) {
                Toast.makeText(activity, "No Application Found to open link", Toast.LENGTH_SHORT).show();
            }
        }
    }
}
