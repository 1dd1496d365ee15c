package transform;

import android.content.Context;

import com.bumptech.glide.load.engine.Resource;

import java.security.MessageDigest;

import com.bumptech.glide.load.Transformation;

/**
 * An identity transformation that returns the given resource unchanged.
 *
 * @param <T> The type of the resource being transformed.
 */
public final class IdentityTransform<T> implements Transformation<T> {

    /**
     * A single shared instance serves every resource type, since the transform keeps no state.
     */
    public static final IdentityTransform IDENTITY_TRANSFORM = new IdentityTransform<>();

    @Override
    public Resource<T> transform(Context context, Resource<T> resource, int outWidth, int outHeight) {
        return resource;
    }

    /**
     * Adds nothing to the disk cache key, so results are cached as if no transform were applied.
     */
    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        // Do nothing.
    }

}
