/*
 * Maps a data class and resource class pair to a LoadProvider, returning the shared empty provider
 * on a miss so callers never receive null.
 */
package com.taltaza.doto.provider;

import com.bumptech.glide.util.MultiClassKey;

import java.util.HashMap;
import java.util.Map;

/**
 * 按数据类型和资源类型登记并查找 LoadProvider，找不到时返回空实现
 */
public class LoadProviderRegistry {
  /**
   * A single mutable key reused for every lookup to avoid allocation; the synchronized block keeps
   * concurrent lookups from overwriting it mid-get.
   */
  private static final MultiClassKey lookupKey = new MultiClassKey();
  private final Map<MultiClassKey, LoadProvider<?, ?>> providers = new HashMap<MultiClassKey, LoadProvider<?, ?>>();

  public <T, Z> LoadProvider<T, Z> getLoadProvider(Class<T> dataClass, Class<Z> resourceClass) {
    LoadProvider<T, Z> result;
    synchronized (lookupKey) {
      lookupKey.set(dataClass, resourceClass);
      result = (LoadProvider<T, Z>) providers.get(lookupKey);
    }

    if (result == null) {
      result = EmptyLoadProvider.getEmpty();
    }
    return result;
  }

  public <T, Z> void registerLoadProvider(Class<T> dataClass, Class<Z> resourceClass,
                                          LoadProvider<T, Z> provider) {
    providers.put(new MultiClassKey(dataClass, resourceClass), provider);
  }
}
