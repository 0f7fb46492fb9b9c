package app.codec;

import java.security.MessageDigest;

/** Feeds an option's key bytes and value into a {@link MessageDigest}. */
public interface CacheKeyUpdater {

  /**
   * @param keyBytes The bytes of the option's key.
   * @param value The option's value.
   * @param messageDigest The {@link MessageDigest} to update.
   */
  void update(byte[] keyBytes, Object value, MessageDigest messageDigest);
}
