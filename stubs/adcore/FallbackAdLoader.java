// Stand-in for the ad SDK's fallback loader, used when the real loader cannot be built.
package adcore;

public final class FallbackAdLoader extends NativeAdLoader {
    public FallbackAdLoader(AdPlaceholderBuilder placeholderBuilder) {
    }
}
