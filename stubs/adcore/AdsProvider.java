// Stand-in for the ad SDK's provider of its builders (no ad network exists here).
package adcore;

public final class AdsProvider {
    public static final AdsProvider instance = new AdsProvider();
    public final AdsSdkBuilder sdkBuilder = new AdsSdkBuilder();
}
