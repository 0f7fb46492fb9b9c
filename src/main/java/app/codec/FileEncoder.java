package app.codec;

import java.io.File;

/**
 * Implementations write the given data to a file, shaped by the Options.
 */
public interface FileEncoder {
  /**
   * Encodes data to the given {@link File}.
   *
   * @param data The data to encode.
   * @param file The file to write the data to.
   * @param options The options to apply when encoding.
   */
  boolean encode(Object data, File file, Options options);
}
