/*
 * Restarts the interstitial flow: reset first, then proceed.
 */
package app.ads;

public final class InterstitialReloadTask implements Runnable {

    @Override
    public void run() {

        InterstitialManager.reset();
        InterstitialManager.proceed();
    }
}
