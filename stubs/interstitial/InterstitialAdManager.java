// Stand-in for the interstitial ad manager: no ad network exists here, so nothing is loaded unless a
// test sets isLoaded. A shown interstitial is used up and dismissed at once: the dismissal runs the
// screen's pending callback on the main looper, after the screen has stored it.
package interstitial;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import adsession.AdSessionHolder;

public final class InterstitialAdManager {
    public static boolean isLoaded;

    public static void showAd(Activity activity) {
        isLoaded = false;
        new Handler(Looper.getMainLooper()).post(() -> {
            Runnable callback = AdSessionHolder.pendingCallback;
            AdSessionHolder.pendingCallback = null;
            if (callback != null) {
                callback.run();
            }
        });
    }
}
