/*
 * Checks the load-provider plumbing without any image work. The registry, keyed by data class and
 * resource class, must return the exact provider stored for a pair. For any pair it lacks, even
 * the reversed one, it must return the shared empty provider. A chained provider must answer with
 * a component set on itself and fall back to the wrapped provider for the rest.
 */
package com.taltaza.doto.provider;

import static org.junit.Assert.assertSame;

import com.bumptech.glide.load.Encoder;
import com.bumptech.glide.load.ResourceDecoder;
import com.bumptech.glide.load.ResourceEncoder;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.resource.NullDecoder;
import com.bumptech.glide.load.resource.transcode.ResourceTranscoder;

import org.junit.Test;

import java.io.File;
import java.io.InputStream;

public class LoadProviderTest {

    @Test
    public void registryGivesTheRegisteredProviderElseTheEmptyOne() {
        LoadProviderRegistry registry = new LoadProviderRegistry();
        LoadProvider<InputStream, String> provider = new EmptyLoadProvider<InputStream, String>();
        registry.registerLoadProvider(InputStream.class, String.class, provider);

        assertSame(provider, registry.getLoadProvider(InputStream.class, String.class));
        // The reversed pair (String, InputStream) was never registered, so the lookup falls back
        // to the single empty instance.
        assertSame(EmptyLoadProvider.getEmpty(), registry.getLoadProvider(String.class, InputStream.class));
    }

    @Test
    public void chainedProviderPrefersItsOwnComponents() {
        final ResourceDecoder<File, String> cacheDecoder = new NullDecoder<File, String>();
        DataLoadProvider<Object, InputStream, String, String> wrapped =
                new DataLoadProvider<Object, InputStream, String, String>() {
            public ModelLoader<Object, InputStream> getModelLoader() { return null; }
            public ResourceTranscoder<String, String> getTranscoder() { return null; }
            // This returns a new decoder on each call, so the identity check below can pass only
            // if the chain returns its own decoder.
            public ResourceDecoder<InputStream, String> getSourceDecoder() { return new NullDecoder<InputStream, String>(); }
            public ResourceDecoder<File, String> getCacheDecoder() { return cacheDecoder; }
            public Encoder<InputStream> getSourceEncoder() { return null; }
            public ResourceEncoder<String> getEncoder() { return null; }
        };
        ChainedLoadProvider<Object, InputStream, String, String> chained =
                new ChainedLoadProvider<Object, InputStream, String, String>(wrapped);
        ResourceDecoder<InputStream, String> ownDecoder = new NullDecoder<InputStream, String>();
        chained.setSourceDecoder(ownDecoder);

        assertSame(ownDecoder, chained.getSourceDecoder());
        // No cache decoder was set on the chain, so this one comes from the wrapped provider.
        assertSame(cacheDecoder, chained.getCacheDecoder());
    }
}
