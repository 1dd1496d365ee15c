// Stand-in for the ad SDK's placeholder builder handed to the fallback loader.
package adcore;

public final class AdPlaceholderBuilder {
}
