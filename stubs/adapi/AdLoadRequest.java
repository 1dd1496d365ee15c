// Stand-in for the ad SDK's ad request and its builder.
package adapi;

public final class AdLoadRequest {
    public AdLoadRequest(Builder builder) {
    }

    public static final class Builder {
    }
}
