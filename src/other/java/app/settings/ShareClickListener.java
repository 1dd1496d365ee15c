/*
 * Shares a plain-text message naming the app with a Play Store link to it. It uses the system send
 * action, started from the owning settings fragment.
 */
package app.settings;

import android.content.Intent;
import android.view.View;

import com.lanmelix.live.animation.theme.fingerprintlockscreen.R;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class ShareClickListener implements View.OnClickListener {
    public final SettingsFragment fragment;

    public ShareClickListener(SettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        SettingsFragment settingsFragment = this.fragment;
        Intrinsics.checkNotNullParameter(settingsFragment, "this$0");
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        // The chosen share target opens as its own entry in recents.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
        // trimIndent drops the blank first and last lines and the common leading spaces. The text
        // becomes the app name followed by a colon, with the link on the next line.
        intent.putExtra(Intent.EXTRA_TEXT, StringsKt.trimIndent("\n                    " + settingsFragment.getResources().getString(R.string.app_name) + ":\n                    https://play.google.com/store/apps/details?id=com.lanmelix.live.animation.theme.fingerprintlockscreen\n                    "));
        settingsFragment.startActivity(intent);
    }
}
