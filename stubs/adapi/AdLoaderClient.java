// Stand-in for the ad SDK's ad loader: no ad network exists here, so a request loads nothing and
// no listener is ever called.
package adapi;

import android.content.Context;

import adcore.NativeAdLoader;

public final class AdLoaderClient {
    public AdLoaderClient(Context context, NativeAdLoader loader) {
    }

    public void loadAd(AdLoadRequest request) {
    }
}
