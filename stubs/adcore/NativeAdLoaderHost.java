// Stand-in for the ad SDK's native ad loader host: no ad network exists here, so no ad ever reaches
// the listener it is given.
package adcore;

import android.os.RemoteException;

import adsupport.NativeAdListenerWrapper;

public final class NativeAdLoaderHost {
    public void addNativeAdListener(NativeAdListenerWrapper listener) throws RemoteException {
    }

    public NativeAdLoader buildAdLoader() throws RemoteException {
        return new NativeAdLoader();
    }
}
