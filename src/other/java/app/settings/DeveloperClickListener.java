/*
 * Opens a developer page on the Play Store for the settings screen that created this listener. If
 * that launch throws, a second launch is tried, and if that also fails a short toast says no app
 * could open the link.
 */
package app.settings;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import kotlin.jvm.internal.Intrinsics;

public final class DeveloperClickListener implements View.OnClickListener {

    /**
     * Used both to start the activity and as the context for the fallback toast.
     */
    public final SettingsFragment fragment;

    public DeveloperClickListener(SettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        SettingsFragment settingsFragment = this.fragment;
        Intrinsics.checkNotNullParameter(settingsFragment, "this$0");
        try {
            settingsFragment.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/dev?id=1234567890123456789")));
        } catch (Exception e) {
            try {
                settingsFragment.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("")));
            } catch (Exception e2) {
                Toast.makeText(settingsFragment.getContext(), "No Application Found to open link", Toast.LENGTH_SHORT).show();
            }
        }
    }
}
