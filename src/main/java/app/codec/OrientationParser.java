package app.codec;

import java.io.IOException;

public interface OrientationParser {
  /**
   * Reads an orientation value from the reader; may throw IOException.
   */
  int getOrientation(MenuItemClickListener reader) throws IOException;
}
