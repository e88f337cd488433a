/*
 * Extends LoadProvider with the loader that turns a model A into data T and the transcoder from
 * resource Z to result R.
 */
package com.taltaza.doto.provider;

import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.resource.transcode.ResourceTranscoder;

/**
 * 在 LoadProvider 的基础上再提供 ModelLoader 和 ResourceTranscoder
 */
public interface DataLoadProvider<A, T, Z, R> extends LoadProvider<T, Z> {
  ModelLoader<A, T> getModelLoader();
  ResourceTranscoder<Z, R> getTranscoder();
}
