// Stand-in for the Google Mobile Ads SDK entry point: no ad network exists here, so there is
// nothing to initialise.
package com.google.android.gms.ads;

import android.content.Context;

public final class MobileAds {
    public static void a(Context context) {
        initialize(context);
    }

    public static void initialize(Context context) {
    }
}
