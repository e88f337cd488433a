package com.taltaza.doto.provider;

import com.bumptech.glide.load.a;
import com.bumptech.glide.load.d;
import com.bumptech.glide.load.e;

import java.io.File;

/**
 * 所有组件都为 null 的 LoadProvider
 */
public class EmptyLoadProvider<T, Z> implements LoadProvider<T, Z> {

  /**
   * One instance serves every type pair. The unchecked cast in getEmpty holds because every getter
   * returns null.
   */
  private static final LoadProvider<?, ?> EMPTY = new EmptyLoadProvider<Object, Object>();

  public static <T, Z> LoadProvider<T, Z> getEmpty() {
    return (LoadProvider<T, Z>) EMPTY;
  }

  @Override
  public d<File, Z> getCacheDecoder() {
    return null;
  }

  @Override
  public d<T, Z> getSourceDecoder() {
    return null;
  }

  @Override
  public a<T> getSourceEncoder() {
    return null;
  }

  @Override
  public e<Z> getEncoder() {
    return null;
  }
}
