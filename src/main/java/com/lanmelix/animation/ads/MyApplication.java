/*
 * Runs app-wide startup when the process starts: calls MobileAds.a, then initializes the
 * SdkInitializer instance with a new InitListener.
 */
package com.lanmelix.animation.ads;

import android.app.Application;

import com.google.android.gms.ads.MobileAds;

import sdk.SdkInitializer;
import sdk.InitListener;

public class MyApplication extends Application {
    @Override
    public final void onCreate() {
        super.onCreate();
        MobileAds.a(this);
        // Passes the application context, which lasts as long as the process.
        SdkInitializer.INSTANCE.get(this).init(new InitListener());

    }
}
