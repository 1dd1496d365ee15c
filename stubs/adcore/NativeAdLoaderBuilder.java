// Stand-in for the ad SDK's native ad loader builder: builds a loader host (no ad network exists here).
package adcore;

import android.content.Context;

import adsupport.AdListenerProvider;

public final class NativeAdLoaderBuilder {
    public NativeAdLoaderBuilder(AdsSdkBuilder sdkBuilder, Context context, String adUnitId,
            AdListenerProvider listenerProvider) {
    }

    public Object build(Context context, boolean startMuted) {
        return new NativeAdLoaderHost();
    }
}
