package com.taltaza.doto.glidemodule;

import android.content.Context;

import com.bumptech.glide.n;
import com.bumptech.glide.p;

/**
 * 配置图片引擎 glide
 */
public interface ImageModule {
    /**
     * Both hooks receive a Context alongside the object being configured.
     */
    void applyOptions(Context context, n builder);
    void registerComponents(Context context, p glide);
}
