package app.codec;

import java.security.MessageDigest;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.util.CachedHashCodeArrayMap;

/** Encapsulates a group of {@link Option}s and their values. */
public final class Options implements Key {
  public final CachedHashCodeArrayMap values = new CachedHashCodeArrayMap();

  @Override
  public void updateDiskCacheKey(MessageDigest messageDigest) {
    // Each stored option feeds its own key bytes and value to its own updater.
    for (int i = 0; i < values.size(); i++) {
      Option option = (Option) values.keyAt(i);
      Object value = values.valueAt(i);
      CacheKeyUpdater updater = option.updater;
      // The key bytes are encoded once and kept on the option.
      if (option.keyBytes == null) {
        // Concurrent callers may both encode the key, but each produces identical bytes, and the
        // volatile field publishes the array.
        option.keyBytes = option.key.getBytes(Key.CHARSET);
      }
      updater.update(option.keyBytes, value, messageDigest);
    }
  }

  /**
   * Returns the value set for the given option or the option's default value if no value is set.
   */
  public Object valueOfPair(Option option) {
    // containsKey is checked first, so an option explicitly set to null yields null rather than
    // its default.
    return values.containsKey(option) ? values.getOrDefault(option, null) : option.value;
  }

  @Override
  public boolean equals(Object o) {
    if (o instanceof Options) {
      @SuppressWarnings("PMD.LooseCoupling")
      Options other = (Options) o;
      return values.equals(other.values);
    }
    return false;
  }

  @Override
  public int hashCode() {
    return values.hashCode();
  }

  @Override
  public String toString() {
    return "Options{" + "values=" + values + '}';
  }
}
