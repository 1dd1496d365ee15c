/*
 * Builds a grid screen of animation drawables, with an optional native ad above it. onCreate
 * inflates the layout, checks the required child views in a fixed order and throws if one is
 * missing. Next it starts native ad loading unless AdConfig.isPremium is set, and wires the back
 * button and a three-column RecyclerView. A tap on an item either shows a loaded interstitial and
 * parks the choice in AdSessionHolder.pendingCallback, or saves the item id to shared preferences
 * and opens SelectWallpaperActivity.
 */
package com.lanmelix.animation.activities;

import androidx.appcompat.app.AppCompatActivity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.RemoteException;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.lanmelix.live.animation.theme.fingerprintlockscreen.R;
import com.google.android.gms.ads.MobileAds;

import java.util.Objects;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;

import adapi.AdLoadRequest;
import adapi.AdLoaderClient;

import adapters.AnimationAdapter;

import adcore.AdPlaceholderBuilder;
import adcore.AdsProvider;
import adcore.AdsSdkBuilder;
import adcore.FallbackAdLoader;
import adcore.NativeAdLoader;
import adcore.NativeAdLoaderBuilder;
import adcore.NativeAdLoaderHost;

import adsession.AdSessionHolder;

import adsupport.AdListenerProvider;
import adsupport.AdLog;
import adsupport.NativeAdListenerWrapper;

import config.AdConfig;

import databinding.ActivityAnimationBinding;

import interstitial.InterstitialAdManager;

import listeners.AnimationBackClickListener;
import listeners.NativeAdLoadedListener;

/**
 * Activity displaying a grid of GIF animations.
 */
public final class AnimationActivity extends AppCompatActivity {

    /**
     * Assigned only once every required view has been found, so any code reading it after onCreate
     * returns sees a fully populated binding.
     */
    public ActivityAnimationBinding binding;
    /**
     * Guards against handling a second tap while one is in progress; the ad branch leaves it true,
     * while the direct branch resets it before starting the next screen.
     */
    public boolean isNavigating = false;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        var inflater = getLayoutInflater();
        // Inflated with no parent and not attached; the root is later cast to ConstraintLayout, so
        // the layout's root element must be one or the cast throws ClassCastException.
        View root = inflater.inflate(R.layout.activity_animation_new, null, false);

        // Bind the required views; the first one missing is reported below
        int missingId = R.id.backImg;
        ImageView backImg = ViewBindings.findChildViewById(root, R.id.backImg);
        if (backImg != null) {
            // Each step records the next id before testing it, so when the chain stops, missingId
            // names the first absent view. Example: backImg and guidelinehorizontal05 exist but
            // my_template does not, so the exception reports my_template. Views such as the
            // guideline, my_template, text and text_main are only checked, never stored.
            missingId = R.id.guidelinehorizontal05;
            if (ViewBindings.findChildViewById(root, R.id.guidelinehorizontal05) != null) {
                missingId = R.id.my_template;
                if (ViewBindings.findChildViewById(root, R.id.my_template) != null) {
                    missingId = R.id.nativeBannerPlaceHolder;
                    RelativeLayout nativeBannerPlaceHolder = ViewBindings.findChildViewById(root,
                            R.id.nativeBannerPlaceHolder);
                    if (nativeBannerPlaceHolder != null) {
                        missingId = R.id.recyclerView;
                        RecyclerView recyclerView = ViewBindings.findChildViewById(root, R.id.recyclerView);
                        if (recyclerView != null) {
                            missingId = R.id.text;
                            if (ViewBindings.findChildViewById(root, R.id.text) != null) {
                                missingId = R.id.text_main;
                                if (ViewBindings.findChildViewById(root, R.id.text_main) != null) {
                                    missingId = R.id.view;
                                    View view = ViewBindings.findChildViewById(root, R.id.view);
                                    if (view != null) {
                                        ConstraintLayout rootLayout = (ConstraintLayout) root;
                                        binding = new ActivityAnimationBinding(rootLayout, backImg,
                                                nativeBannerPlaceHolder, recyclerView, view);
                                        // The content view is set before ad setup, which can then
                                        // hide binding.nativeBannerPlaceHolder on the premium
                                        // path.
                                        setContentView(rootLayout);

                                        boolean isPremium = AdConfig.isPremium;
                                        if (!isPremium) {
                                            // Ad SDK initialisation and the native ad request
                                            // happen only for non-premium users.
                                            MobileAds.initialize(this);
                                            String nativeAd = getString(R.string.native_ad);
                                            AdsSdkBuilder sdkBuilder = AdsProvider.instance.sdkBuilder;
                                            AdListenerProvider listenerProvider = new AdListenerProvider();
                                            // Fails fast with NullPointerException if the shared
                                            // provider holds no SDK builder, before any loader is
                                            // created.
                                            Objects.requireNonNull(sdkBuilder);
                                            NativeAdLoaderHost loaderHost = (NativeAdLoaderHost) new NativeAdLoaderBuilder(
                                                    sdkBuilder, this, nativeAd, listenerProvider).build(this, false);
                                            NativeAdLoadedListener loadedListener = new NativeAdLoadedListener(this);

                                            // A RemoteException while registering the listener is
                                            // only logged; setup continues, so an ad is still
                                            // requested even without the loaded listener attached.
                                            try {
                                                loaderHost.addNativeAdListener(
                                                        new NativeAdListenerWrapper(loadedListener));
                                            } catch (RemoteException e) {
                                                AdLog.warn("Failed to add google native ad listener", e);
                                            }

                                            // If building the real loader throws, a
                                            // FallbackAdLoader wrapped around an
                                            // AdPlaceholderBuilder is used instead, so adLoader is
                                            // always assigned before loadAd is called.
                                            AdLoaderClient adLoader;
                                            try {
                                                NativeAdLoader nativeLoader = loaderHost.buildAdLoader();
                                                adLoader = new AdLoaderClient(this, nativeLoader);
                                            } catch (RemoteException e) {
                                                AdLog.error("Failed to build AdLoader.", e);
                                                adLoader = new AdLoaderClient(this,
                                                        new FallbackAdLoader(new AdPlaceholderBuilder()));
                                            }
                                            // The request uses a default builder with no extra
                                            // options.
                                            adLoader.loadAd(new AdLoadRequest(new AdLoadRequest.Builder()));
                                        } else {
                                            // INVISIBLE, unlike GONE, keeps the placeholder's
                                            // space in the layout, so the grid stays in the same
                                            // position for premium users.
                                            binding.nativeBannerPlaceHolder.setVisibility(View.INVISIBLE);
                                        }

                                        binding.backImg.setOnClickListener(new AnimationBackClickListener(this, 0));

                                        // With 3 columns, the 30 items below form 10 rows.
                                        var layoutManager = new GridLayoutManager(this, 3);
                                        binding.recyclerView.setLayoutManager(layoutManager);

                                        // List order is the order handed to the adapter, so
                                        // animation1 is the first cell and animation30 the last.
                                        var gifList = CollectionsKt.listOf(new Integer[]{
                                                R.drawable.animation1, R.drawable.animation2, R.drawable.animation3,
                                                R.drawable.animation4, R.drawable.animation5, R.drawable.animation6,
                                                R.drawable.animation7, R.drawable.animation8, R.drawable.animation9,
                                                R.drawable.animation10, R.drawable.animation11, R.drawable.animation12,
                                                R.drawable.animation13, R.drawable.animation14, R.drawable.animation15,
                                                R.drawable.animation16, R.drawable.animation17, R.drawable.animation18,
                                                R.drawable.animation19, R.drawable.animation20, R.drawable.animation21,
                                                R.drawable.animation22, R.drawable.animation23, R.drawable.animation24,
                                                R.drawable.animation25, R.drawable.animation26, R.drawable.animation27,
                                                R.drawable.animation28, R.drawable.animation29, R.drawable.animation30
                                        });

                                        // Invoked by the adapter with an Integer for the chosen
                                        // item; it must return Unit.INSTANCE to satisfy the Kotlin
                                        // Function1 signature.
                                        Function1<Integer, Unit> onItemSelected = itemId -> {
                                            // Taps arriving while isNavigating is true are ignored
                                            // entirely.
                                            if (!isNavigating) {
                                                isNavigating = true;
                                                // The interstitial path does not navigate here; it
                                                // stores the activity and item id in a static
                                                // pending callback and keeps isNavigating true.
                                                if (InterstitialAdManager.isLoaded) {
                                                    InterstitialAdManager.showAd(this);
                                                    AdSessionHolder.pendingCallback = new AnimationSelectionCallback(this,
                                                            itemId);
                                                } else {
                                                    // Reset before leaving, so taps are accepted again
                                                    // if the user returns to this screen.
                                                    isNavigating = false;
                                                    Intent intent = new Intent(this, SelectWallpaperActivity.class);
                                                    SharedPreferences preferences = getSharedPreferences("_Pref_",
                                                            Context.MODE_PRIVATE);
                                                    // apply() updates the in-memory preferences
                                                    // immediately and writes to disk in the background,
                                                    // so the value is already visible when
                                                    // SelectWallpaperActivity starts.
                                                    preferences.edit().putInt("SETTING_THEME_GIF", itemId).apply();
                                                    startActivity(intent);
                                                }
                                            }

                                            return Unit.INSTANCE;
                                        };

                                        var adapter = new AnimationAdapter(this, gifList, onItemSelected);
                                        binding.recyclerView.setAdapter(adapter);
                                        // Leaves onCreate on success so the exception below is
                                        // reached only when a view check fails.
                                        return;
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName yields the full package:type/entry name of the first missing view, which
        // makes the failing id readable in the crash message.
        throw new NullPointerException(
                "Missing required view with ID: ".concat(root.getResources().getResourceName(missingId)));
    }
}
