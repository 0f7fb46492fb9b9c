package app.codec;

import com.bumptech.glide.load.ImageHeaderParser$ImageType;

import java.io.IOException;

public interface TypeParser {
  /**
   * Reads an image type from the reader; may throw IOException.
   */
  ImageHeaderParser$ImageType getType(MenuItemClickListener reader) throws IOException;
}
