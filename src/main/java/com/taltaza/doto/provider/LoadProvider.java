/*
 * Supplies the decoders from data T or from a cached File to resource Z, and the encoders that
 * write T and Z.
 */
package com.taltaza.doto.provider;

import com.bumptech.glide.load.Encoder;
import com.bumptech.glide.load.ResourceDecoder;
import com.bumptech.glide.load.ResourceEncoder;

import java.io.File;

/**
 * 数据模型提供者
 */
public interface LoadProvider<T, Z> {
    /**
     * 根据数据模型 T 得到资源 Z 的解析器
     */
    ResourceDecoder<T, Z> getSourceDecoder();
    ResourceDecoder<File, Z> getCacheDecoder();

    Encoder<T> getSourceEncoder();
    ResourceEncoder<Z> getEncoder();
}
