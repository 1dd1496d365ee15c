/*
 * Receives the interstitial load result. Either way it stores the ad, or null, and marks loading
 * finished. If no timeout has been handled, a failure resets the manager and notifies the ad
 * listener, while a success resets and proceeds.
 */
package app.ads;

import android.util.Log;

import androidx.annotation.NonNull;

import adsdk.AdLoadError;

import interstitial.InterstitialLoadCallback;
import interstitial.LoadedInterstitial;

public final class InterstitialListener extends InterstitialLoadCallback {

        /**
         * Called when an interstitial ad request failed. The error provides details about the failure.
         */
        @Override
        public void onAdFailedToLoad( AdLoadError adError) {

            Log.d("Ads_", "Interstitial Failed to Load." + adError.message);

            InterstitialManager.interstitialAd = null;
            // Set before the check below, so a timeout task running afterwards sees the load as
            // done and does nothing.
            InterstitialManager.loadFinished = true;

            // HandlerCancelTask sets timeoutHandled when it fires first; the flow has then already
            // moved on, so this callback must not reset or notify again.
            if (!InterstitialManager.timeoutHandled) {

                InterstitialManager.reset();
                InterstitialManager.adListener.onFailed();
            }
        }

        /**
         * Called when an ad request loaded an interstitial ad.
         */
        @Override
        public void onAdLoaded(@NonNull Object ad) {

            InterstitialManager.interstitialAd = (LoadedInterstitial) ad;
            InterstitialManager.loadFinished = true;

            Log.d("Ads_", "Insterstitial Loaded.");

            if (!InterstitialManager.timeoutHandled) {

                InterstitialManager.reset();
                InterstitialManager.proceed();
            }
        }
}
