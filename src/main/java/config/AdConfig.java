package config;

/**
 * The app's purchase state. Nothing here sells the premium upgrade, so a user is not premium.
 */
public final class AdConfig {
    public static boolean isPremium = false;
}
