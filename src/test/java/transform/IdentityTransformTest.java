/*
 * Checks that the shared IDENTITY_TRANSFORM returns the Glide resource it is given as the same
 * object and writes nothing into the disk cache key.
 */
package transform;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertSame;

import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.resource.SimpleResource;

import java.security.MessageDigest;

import org.junit.Test;

public class IdentityTransformTest {
    @Test
    @SuppressWarnings("unchecked")
    public void returnsTheResourceUnchangedAndAddsNothingToTheCacheKey() throws Exception {
        Resource<String> resource = new SimpleResource<>("image");
        assertSame(resource, IdentityTransform.IDENTITY_TRANSFORM.transform(null, resource, 10, 20));

        MessageDigest digest = MessageDigest.getInstance("SHA-256");
        IdentityTransform.IDENTITY_TRANSFORM.updateDiskCacheKey(digest);
        // An untouched SHA-256 digest matches a fresh one's empty digest, so this proves no bytes
        // were added.
        assertArrayEquals(MessageDigest.getInstance("SHA-256").digest(), digest.digest());
    }
}
