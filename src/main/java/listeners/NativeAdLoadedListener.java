/*
 * Receives each loaded native ad and hands it to the TemplateView with id my_template in the
 * activity's current layout.
 */
package listeners;

import com.google.android.ads.nativetemplates.TemplateView;
import com.google.android.gms.ads.nativead.NativeAd;
import com.lanmelix.animation.activities.AnimationActivity;
import com.lanmelix.live.animation.theme.fingerprintlockscreen.R;

/**
 * Shows a loaded native ad in the animation grid's ad template.
 */
public final class NativeAdLoadedListener implements NativeAd.OnNativeAdLoadedListener {
    public final AnimationActivity activity;

    public NativeAdLoadedListener(AnimationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onNativeAdLoaded(NativeAd nativeAd) {
        // Looked up on each load, so the ad goes to whichever template the activity shows at that
        // moment.
        TemplateView template = activity.findViewById(R.id.my_template);
        template.setNativeAd(nativeAd);
    }
}
