// Stand-in for the ad SDK initialiser: no ad network exists here, so init only records its listener.
package sdk;

import android.content.Context;

public final class SdkInitializer {
    public static final SdkInitializer INSTANCE = new SdkInitializer();
    public InitListener listener;

    public SdkInitializer get(Context context) {
        return this;
    }

    public void init(InitListener listener) {
        this.listener = listener;
    }
}
