package com.taltaza.doto.glidemodule;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.module.GlideModule;

/**
 * 配置图片引擎 glide
 */
public interface ImageModule extends GlideModule {
    /**
     * Both hooks receive a Context alongside the object being configured.
     */
    void applyOptions(Context context, GlideBuilder builder);
    void registerComponents(Context context, Glide glide);
}
