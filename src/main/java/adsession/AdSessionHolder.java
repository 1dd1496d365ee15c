package adsession;

/**
 * What a screen does once its interstitial ad is dismissed; run and cleared by the dismissal.
 */
public final class AdSessionHolder {
    public static Runnable pendingCallback;
}
