/*
 * Configures the Glide image library for the app: decoding prefers ARGB_8888, the in-memory LRU
 * cache is sized from the device's per-app memory class, and DiskCacheFactory builds the disk
 * cache. GlideUrl loads are routed to OkHttp by registering OkHttpUrlLoaderFactory.
 */
package com.taltaza.doto.glide;

import android.app.ActivityManager;
import android.content.Context;

import com.bumptech.glide.load.engine.cache.LruResourceCache;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.module.GlideModule;
import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.load.DecodeFormat;

import java.io.InputStream;

public class DTGlideModule implements GlideModule {

    /**
     * 1024^3 = 1,073,741,824 bytes, which still fits in an int; DiskCacheFactory reads it together
     * with CACHE_DIR_NAME.
     */
    static final int DISK_CACHE_SIZE = 1024 * 1024 * 1024; // 1 GiB
    static final String CACHE_DIR_NAME = "image_cache";


    /**
     * Maps the memory class in MB to a fixed tier. For example, a class of 96 gives 96 MiB, which
     * is below 128 MiB, so the cache gets 18 MiB; a class of 256 or more gets 64 MiB.
     */
    private static int calculateMemoryCacheSize(Context context) {
        ActivityManager am = ((ActivityManager) context.getSystemService(
                Context.ACTIVITY_SERVICE));
        int memoryClass = am.getMemoryClass();
        int maxSize = 1024 * 1024 * memoryClass; // convert MB to B
        maxSize = Math.min(maxSize, Integer.MAX_VALUE);

        if (maxSize < 32 * 1024 * 1024) {
            return 6 * 1024 * 1024;
        } else if (maxSize < 64 * 1024 * 1024) {
            return 12 * 1024 * 1024;
        } else if (maxSize < 128 * 1024 * 1024) {
            return 18 * 1024 * 1024;
        } else if (maxSize < 192 * 1024 * 1024) {
            return 24 * 1024 * 1024;
        } else if (maxSize < 256 * 1024 * 1024) {
            return 48 * 1024 * 1024;
        }
        return 64 * 1024 * 1024;
    }

    @Override
    public void registerComponents(Context context, Glide glide) {
        // Register the OkHttp loader factory for image URLs.
        glide.register(GlideUrl.class, InputStream.class, new OkHttpUrlLoaderFactory());
    }

    @Override
    public void applyOptions(Context context, GlideBuilder builder) {
        builder.setDecodeFormat(DecodeFormat.PREFER_ARGB_8888).setMemoryCache(new LruResourceCache(calculateMemoryCacheSize(context))).setDiskCache(new DiskCacheFactory(this, context));
    }
}
