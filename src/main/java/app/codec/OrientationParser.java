/*
 * Reads an image's orientation through an ImageHeaderParser, possibly throwing IOException.
 */
package app.codec;

import com.bumptech.glide.load.ImageHeaderParser;

import java.io.IOException;

public interface OrientationParser {
  int getOrientation(ImageHeaderParser reader) throws IOException;
}
