package com.taltaza.doto.provider;

import com.bumptech.glide.load.a;
import com.bumptech.glide.load.d;
import com.bumptech.glide.load.e;

import java.io.File;

/**
 * 数据模型提供者
 */
public interface LoadProvider<T, Z> {
    /**
     * 根据数据模型 T 得到资源 Z 的解析器
     */
    d<T, Z> getSourceDecoder();
    /**
     * Decodes Z from a File, whereas the source decoder reads T.
     */
    d<File, Z> getCacheDecoder();

    a<T> getSourceEncoder();
    e<Z> getEncoder();
}
