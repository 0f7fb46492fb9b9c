/*
 * Reads the image type through an ImageHeaderParser, possibly throwing IOException.
 */
package app.codec;

import com.bumptech.glide.load.ImageHeaderParser;

import java.io.IOException;

public interface TypeParser {
  ImageHeaderParser.ImageType getType(ImageHeaderParser reader) throws IOException;
}
