package app.imagetransform;

import android.content.Context;

import java.security.MessageDigest;

import imaging.ImageTransformation;

import engine.Resource;

/**
 * Returns the resource unchanged, for callers that require a transformation but want none.
 */
public final class IdentityTransformation<T> implements ImageTransformation<T> {
    public static final ImageTransformation<?> INSTANCE = new IdentityTransformation();

    @Override // imaging.ImageTransformation
    public void updateDiskCacheKey(MessageDigest messageDigest) {
    }

    @Override // imaging.ImageTransformation
    public Resource<T> transform(Context context, Resource<T> resource, int width, int height) {
        return resource;
    }
}
