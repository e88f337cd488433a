/*
 * Creates Glide's disk cache in a named folder under the app's external cache directory, capped at
 * the size set in DTGlideModule.
 */
package com.taltaza.doto.glide;

import android.content.Context;

import com.bumptech.glide.load.engine.cache.DiskCache;
import com.bumptech.glide.load.engine.cache.DiskLruCacheWrapper;

import java.io.File;

class DiskCacheFactory implements DiskCache.Factory {

    final DTGlideModule module;
    final Context context;

    DiskCacheFactory(DTGlideModule module, Context context) {
        this.module = module;
        this.context = context;
    }

    @Override
    public DiskCache build() {
        File cacheLocation = new File(context.getExternalCacheDir(), DTGlideModule.CACHE_DIR_NAME);

        // The folder is created before the wrapper opens it; the boolean result is not checked, so
        // an existing folder is fine.
        cacheLocation.mkdirs();
        // Cache limit of 1 GiB.
        return DiskLruCacheWrapper.get(cacheLocation, DTGlideModule.DISK_CACHE_SIZE);
    }
}
