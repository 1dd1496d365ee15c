// Stand-in for the ad SDK's native ad loader builder: builds a host for the given ad unit.
package adcore;

import android.content.Context;

import adsupport.AdListenerProvider;

public final class NativeAdLoaderBuilder {
    private final String adUnitId;

    public NativeAdLoaderBuilder(AdsSdkBuilder sdkBuilder, Context context, String adUnitId,
            AdListenerProvider listenerProvider) {
        this.adUnitId = adUnitId;
    }

    public Object build(Context context, boolean startMuted) {
        return new NativeAdLoaderHost(adUnitId);
    }
}
