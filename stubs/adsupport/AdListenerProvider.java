// Stand-in for the ad SDK's ad listener provider (no ad network exists here).
package adsupport;

public final class AdListenerProvider {
}
