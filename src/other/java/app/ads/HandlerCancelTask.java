/*
 * Acts as a timeout: if the interstitial has not finished loading, it marks the timeout as handled
 * so later load callbacks do nothing. It then expires the counter, cancels its timer, resets the
 * manager and proceeds.
 */
package app.ads;

import android.util.Log;

import adtimer.AdTimerState;

public final class HandlerCancelTask implements Runnable {

    @Override
    public void run() {

        if (!InterstitialManager.loadFinished) {

            InterstitialManager.timedOut = true;
            InterstitialManager.timeoutHandled = true;

            Log.d("Ads_", "Handler Cancel.");

            AdTimerState.seconds = -1;
            AdTimerState.expired = true;

            AdTimerState.timerTask.cancel();

            InterstitialManager.reset();
            InterstitialManager.proceed();
        }
    }
}
