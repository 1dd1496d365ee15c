// Stand-in for the ad SDK's native ad loader (no ad network exists here, so it loads nothing).
package adcore;

public class NativeAdLoader {
}
