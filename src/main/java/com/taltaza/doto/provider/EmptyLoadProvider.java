/*
 * Null-object LoadProvider whose getters all return null, handed out by LoadProviderRegistry when
 * no provider matches.
 */
package com.taltaza.doto.provider;

import com.bumptech.glide.load.Encoder;
import com.bumptech.glide.load.ResourceDecoder;
import com.bumptech.glide.load.ResourceEncoder;

import java.io.File;

/**
 * 所有组件都为 null 的 LoadProvider
 */
public class EmptyLoadProvider<T, Z> implements LoadProvider<T, Z> {

  /**
   * One shared instance serves every type pair; the cast in getEmpty cannot fail at use because
   * every getter returns null.
   */
  private static final LoadProvider<?, ?> EMPTY = new EmptyLoadProvider<Object, Object>();

  public static <T, Z> LoadProvider<T, Z> getEmpty() {
    return (LoadProvider<T, Z>) EMPTY;
  }

  @Override
  public ResourceDecoder<File, Z> getCacheDecoder() {
    return null;
  }

  @Override
  public ResourceDecoder<T, Z> getSourceDecoder() {
    return null;
  }

  @Override
  public Encoder<T> getSourceEncoder() {
    return null;
  }

  @Override
  public ResourceEncoder<Z> getEncoder() {
    return null;
  }
}
