package app.codec;

/**
 * A {@link FileEncoder} that also reports an encode size for given options.
 */
public interface SizedFileEncoder extends FileEncoder {

  /**
   * Returns the encode size for the given options.
   *
   * @param options the encoding configuration parameters.
   */
  int getEncodeSize(Options options);

}
