/*
 * A Glide Transformation that leaves images unchanged: transform returns the given resource as is,
 * and nothing is written into the disk cache key. One shared INSTANCE serves all types.
 */
package app.imagetransform;

import android.content.Context;

import java.security.MessageDigest;

import com.bumptech.glide.load.Transformation;

import com.bumptech.glide.load.engine.Resource;

public final class IdentityTransformation<T> implements Transformation<T> {
    public static final Transformation<?> INSTANCE = new IdentityTransformation();

    @Override // Transformation
    public void updateDiskCacheKey(MessageDigest messageDigest) {
    }

    @Override // Transformation
    public Resource<T> transform(Context context, Resource<T> resource, int width, int height) {
        return resource;
    }
}
