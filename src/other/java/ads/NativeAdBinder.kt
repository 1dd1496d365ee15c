/*
 * Binds a freshly loaded native ad into the banner view owned by the tabbed activity and shows it
 * in that activity's ad container. NativeAdCallback calls onAdLoaded with a delegate, which is
 * wrapped, stored on the activity in place of any earlier ad, and used to fill the headline, body,
 * call-to-action and icon views. The activity is reached back through the listener field.
 */
package ads

import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import com.lanmelix.animation.tabbed.TabbedLayoutActivity
import com.lanmelix.live.animation.theme.fingerprintlockscreen.R
import com.google.android.gms.ads.nativead.NativeAd
import support.ActivityWrapper
import video.NativeVideoCallbacks

class NativeAdBinder(activityRef: ActivityWrapper) :
    NativeAdCallback() {
    /**
     * The wrapper passed in is kept as the ad-loaded listener, so ActivityWrapper must implement
     * NativeAd.OnNativeAdLoadedListener; onAdLoaded casts it back to reach the activity.
     */
    @JvmField
    val listener: NativeAd.OnNativeAdLoadedListener = activityRef

    override fun onAdLoaded(delegate: NativeAdDelegate) {
        val nativeAd = NativeAdWrapper(delegate)
        // The cast requires the wrapped activity to be a TabbedLayoutActivity, or a
        // ClassCastException is thrown.
        val activity = (listener as ActivityWrapper).activity as TabbedLayoutActivity
        
        // The ad being replaced is destroyed before the new one is stored, so only one ad is held
        // at a time.
        activity.currentNativeAd?.destroy()
        
        activity.currentNativeAd = nativeAd
        
        activity.binding.nativeAdContainer.visibility = View.VISIBLE
        
        val nativeAdView = activity.adViewNativeBanner
        nativeAdView.headlineView = nativeAdView.findViewById(R.id.ad_headline)
        nativeAdView.bodyView = nativeAdView.findViewById(R.id.ad_body)
        nativeAdView.callToActionView = nativeAdView.findViewById(R.id.ad_call_to_action)
        nativeAdView.iconView = nativeAdView.findViewById(R.id.ad_app_icon)
        
        // The text fields use INVISIBLE, so they keep their space in the layout. The `!!` requires
        // each looked-up id to exist in the banner layout.
        if (nativeAd.headline == null) {
            nativeAdView.headlineView!!.visibility = View.INVISIBLE
        } else {
            nativeAdView.headlineView!!.visibility = View.VISIBLE
            (nativeAdView.headlineView as TextView).text = nativeAd.headline
        }
        if (nativeAd.body == null) {
            nativeAdView.bodyView!!.visibility = View.INVISIBLE
        } else {
            nativeAdView.bodyView!!.visibility = View.VISIBLE
            (nativeAdView.bodyView as TextView).text = nativeAd.body
        }
        if (nativeAd.callToAction == null) {
            nativeAdView.callToActionView!!.visibility = View.INVISIBLE
        } else {
            nativeAdView.callToActionView!!.visibility = View.VISIBLE
            (nativeAdView.callToActionView as Button).text = nativeAd.callToAction
        }
        
        // A missing icon uses GONE, so it frees its space, unlike the text fields. The drawable is
        // set before the view is made visible.
        if (nativeAd.icon == null) {
            nativeAdView.iconView!!.visibility = View.GONE
        } else {
            (nativeAdView.iconView as ImageView).setImageDrawable(nativeAd.icon!!.drawable)
            nativeAdView.iconView!!.visibility = View.VISIBLE
        }
        
        // The ad is attached only after every asset view is registered and filled.
        nativeAdView.setNativeAd(nativeAd)
        
        val vc = nativeAd.mediaContent?.videoController

        // Video callbacks are attached only when the media has a video controller that reports
        // video content.
        if (vc != null && vc.hasVideoContent()) {
            vc.videoLifecycleCallbacks = NativeVideoCallbacks()
        }
        
        // The container is emptied first, because addView throws if the banner is still attached
        // to it from an earlier load.
        activity.binding.nativeAdContainer.removeAllViews()
        activity.binding.nativeAdContainer.addView(activity.adViewNativeBanner)
    }
}
