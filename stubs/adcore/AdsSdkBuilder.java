// Stand-in for the ad SDK's builder handle (no ad network exists here).
package adcore;

public final class AdsSdkBuilder {
}
