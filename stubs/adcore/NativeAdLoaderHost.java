// Stand-in for the ad SDK's native ad loader host: keeps the listener and builds the loader.
package adcore;

import android.os.RemoteException;

import adsupport.NativeAdListenerWrapper;

public final class NativeAdLoaderHost {
    public final String adUnitId;
    public NativeAdListenerWrapper listener;

    public NativeAdLoaderHost(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void addNativeAdListener(NativeAdListenerWrapper listener) throws RemoteException {
        this.listener = listener;
    }

    public NativeAdLoader buildAdLoader() throws RemoteException {
        return new NativeAdLoader();
    }
}
