package app.codec;

import app.engine.LoadedResource;

/**
 * A resource transformation that transforms a {@link LoadedResource}.
 */
public interface Transformation extends MultiMapCollection {
  /**
   * Transforms the resource for the requested output width and height.
   */
  LoadedResource transform(com.bumptech.glide.g_2 context, LoadedResource resource, int outWidth, int outHeight);
}
