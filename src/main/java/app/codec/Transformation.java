package app.codec;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.engine.Resource;

/**
 * A resource transformation that transforms a {@link Resource}.
 */
public interface Transformation extends Key {
  /**
   * Transforms the resource for the requested output width and height.
   */
  Resource transform(com.bumptech.glide.GlideContext context, Resource resource, int outWidth, int outHeight);
}
