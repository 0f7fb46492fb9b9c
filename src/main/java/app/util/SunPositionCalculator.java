package app.util;

import app.codec.CacheKeyUpdater;
import java.security.MessageDigest;

/**
 * The updater of an Option made without one (Glide's Option.EMPTY_UPDATER): it adds nothing to the cache key.
 */
public final class SunPositionCalculator implements CacheKeyUpdater {
    @Override
    public void update(byte[] keyBytes, Object value, MessageDigest messageDigest) {
    }
}
