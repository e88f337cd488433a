/*
 * Wraps another DataLoadProvider and lets each component be replaced on its own: each getter
 * returns the locally set value when it is non-null and otherwise asks the wrapped provider at
 * call time, so later changes there still show through for unset parts. The model loader is always
 * taken from the wrapped provider. copy and clone give a shallow copy sharing the same fallback,
 * so overrides can be set on the copy without touching the original.
 */
package com.taltaza.doto.provider;

import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.resource.transcode.ResourceTranscoder;
import com.bumptech.glide.load.Encoder;
import com.bumptech.glide.load.ResourceDecoder;
import com.bumptech.glide.load.ResourceEncoder;

import java.io.File;

/**
 * 可单独替换部分组件的 DataLoadProvider，未设置的组件取自被包装的 provider
 */
public class ChainedLoadProvider<A, T, Z, R> implements DataLoadProvider<A, T, Z, R>, Cloneable {
    /**
     * Never reassigned; if it were null, every getter whose override is unset would throw
     * NullPointerException.
     */
    private final DataLoadProvider<A, T, Z, R> fallback;
    private ResourceDecoder<File, Z> cacheDecoder;
    private ResourceTranscoder<Z, R> transcoder;
    private Encoder<T> sourceEncoder;
    private ResourceDecoder<T, Z> sourceDecoder;
    private ResourceEncoder<Z> encoder;

    public ChainedLoadProvider(DataLoadProvider<A, T, Z, R> other) {
        fallback = other;
    }


    @Override
    public ResourceDecoder<File, Z> getCacheDecoder() {
        return cacheDecoder != null ? cacheDecoder : fallback.getCacheDecoder();
    }

    @Override
    public ModelLoader<A, T> getModelLoader() {
        return fallback.getModelLoader();
    }

    @Override
    public ResourceTranscoder<Z, R> getTranscoder() {
        return transcoder != null ? transcoder : fallback.getTranscoder();
    }

    /**
     * Delegates to copy, so the result is already a ChainedLoadProvider despite the Object return
     * type.
     */
    @Override
    public Object clone() throws CloneNotSupportedException {
        return copy();
    }

    @Override
    public Encoder<T> getSourceEncoder() {
        return sourceEncoder != null ? sourceEncoder : fallback.getSourceEncoder();
    }

    @Override
    public ResourceDecoder<T, Z> getSourceDecoder() {
        return sourceDecoder != null ? sourceDecoder : fallback.getSourceDecoder();
    }

    @Override
    public ResourceEncoder<Z> getEncoder() {
        return encoder != null ? encoder : fallback.getEncoder();
    }

    /**
     * Setting any override back to null restores the fallback for that component.
     */
    public void setTranscoder(ResourceTranscoder<Z, R> transcoder) {
        this.transcoder = transcoder;
    }

    public void setSourceEncoder(Encoder<T> sourceEncoder) {
        this.sourceEncoder = sourceEncoder;
    }

    public void setCacheDecoder(ResourceDecoder<File, Z> cacheDecoder) {
        this.cacheDecoder = cacheDecoder;
    }

    public void setEncoder(ResourceEncoder<Z> encoder) {
        this.encoder = encoder;
    }

    public void setSourceDecoder(ResourceDecoder<T, Z> sourceDecoder) {
        this.sourceDecoder = sourceDecoder;
    }

    public ChainedLoadProvider<A, T, Z, R> copy() {
        try {
            return (ChainedLoadProvider<A, T, Z, R>) super.clone();
        } catch (CloneNotSupportedException e) {
            // Should never happen.
            throw new RuntimeException(e);
        }
    }
}
