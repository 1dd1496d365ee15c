/*
 * Handles a click in one of two ways, chosen by an integer type fixed at construction, and casts
 * the stored target to the screen that branch needs. The store branch tries a market: URI first,
 * then an https market URL, and shows a toast only when neither can be started. The Wi-Fi branch
 * either opens the system connectivity panel or switches Wi-Fi on itself, depending on the
 * platform level. Both Wi-Fi paths then dismiss the splash screen's Wi-Fi dialog.
 */
package app.settings;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.view.View;
import android.widget.Toast;

import com.lanmelix.animation.tabbed.ui.splash.SplashActivity;

import kotlin.jvm.internal.Intrinsics;

public final class ActionClickListener implements View.OnClickListener {
    /**
     * Picks the branch in onClick: only 0 is handled specially, and every other value takes the
     * Wi-Fi path.
     */
    public final int type;
    /**
     * Must be a SettingsFragment when type is 0 and a SplashActivity otherwise, because onClick
     * casts it without checking; a mismatch throws ClassCastException.
     */
    public final Object target;

    public ActionClickListener(int type, Object target) {
        this.type = type;
        this.target = target;
    }

    // Type 0 opens the store page of this app; any other type handles the splash screen's Wi-Fi prompt.
    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                SettingsFragment settingsFragment = (SettingsFragment) this.target;
                Intrinsics.checkNotNullParameter(settingsFragment, "this$0");
                try {
                    // The market: scheme needs an installed store app; if none resolves it,
                    // startActivity throws and the https form below is tried instead.
                    settingsFragment.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + settingsFragment.requireActivity().getPackageName())));
                    return;
                } catch (Exception e) {
                    try {
                        settingsFragment.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://market.android.com/details?id=" + settingsFragment.requireActivity().getPackageName())));
                        return;
                    } catch (Exception e2) {
                        Toast.makeText(settingsFragment.getContext(), "No Application Found to open link", Toast.LENGTH_SHORT).show();
                        return;
                    }
                }
            default:
                SplashActivity splashActivity = (SplashActivity) this.target;
                Intrinsics.checkNotNullParameter(splashActivity, "this$0");
                // On Android 10 (API 29) and later the user is sent to the system internet
                // connectivity panel; below that the app asks WifiManager to enable Wi-Fi
                // directly.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    splashActivity.startActivity(new Intent(Settings.Panel.ACTION_INTERNET_CONNECTIVITY));
                    // The dialog field must be set before any click; if it is still unset,
                    // Kotlin's uninitialized-property exception is thrown and the dismissal does
                    // not happen.
                    Dialog dialog = splashActivity.wifiStateDialog;
                    if (dialog != null) {
                        dialog.dismiss();
                        return;
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("wifiStateDialog");
                        throw null;
                    }
                } else {
                    WifiManager wifiManager = splashActivity.wifiManager;
                    if (wifiManager != null) {
                        wifiManager.setWifiEnabled(true);
                    }
                    WifiManager wifiManager2 = splashActivity.wifiManager;
                    Intrinsics.checkNotNull(wifiManager2);
                    if (!wifiManager2.isWifiEnabled()) {
                        Toast.makeText(splashActivity, "Wifi Connected", Toast.LENGTH_SHORT).show();
                    }
                    Dialog dialog2 = splashActivity.wifiStateDialog;
                    if (dialog2 != null) {
                        dialog2.dismiss();
                        return;
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("wifiStateDialog");
                        throw null;
                    }
                }
        }
    }
}
