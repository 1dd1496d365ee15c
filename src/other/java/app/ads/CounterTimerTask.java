/*
 * Each tick stores itself as the shared timer task; once seconds reaches 1, it marks the timer
 * expired and cancels itself.
 */
package app.ads;

import android.util.Log;

import adtimer.AdTimerState;

import java.util.TimerTask;

public final class CounterTimerTask extends TimerTask {

    public void run() {

        AdTimerState.timerTask = this;

        if (AdTimerState.seconds >= 1) {

            AdTimerState.seconds = -1;
            AdTimerState.expired = true;

            cancel();

        } else
            AdTimerState.expired = false;


        // After expiry this turns -1 into 0.
        AdTimerState.seconds++;

        Log.d("Ads_", ": Counter second: " + AdTimerState.seconds);
    }
}
