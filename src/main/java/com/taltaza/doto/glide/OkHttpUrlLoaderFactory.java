/*
 * Supplies Glide with OkHttp-backed loaders for GlideUrl models. The no-argument constructor uses
 * a lazily created static client with a Stetho network interceptor, and the other constructor
 * takes any client. Each build call returns a new OkHttpUrlLoader over the same client.
 */
package com.taltaza.doto.glide;

import android.content.Context;

import com.bumptech.glide.load.model.GenericLoaderFactory;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.facebook.stetho.okhttp.StethoInterceptor;
import com.squareup.okhttp.OkHttpClient;

import java.io.InputStream;

public class OkHttpUrlLoaderFactory implements ModelLoaderFactory<GlideUrl, InputStream> {
    /**
     * Marked volatile so that under double-checked locking, a thread that sees a non-null value
     * also sees the fully configured client.
     */
    private static volatile OkHttpClient sharedClient;
    private OkHttpClient client;

    /**
     * Constructor for a new Factory that runs requests using a static singleton OkHttpClient.
     */
    public OkHttpUrlLoaderFactory() {
        this(getSharedClient());
    }

    /**
     * Constructor for a new Factory that runs requests using given OkHttpClient.
     */
    public OkHttpUrlLoaderFactory(OkHttpClient client) {
        this.client = client;
    }

    private static OkHttpClient getSharedClient() {
        if (sharedClient == null) {
            synchronized (OkHttpUrlLoaderFactory.class) {
                if (sharedClient == null) {
                    // The interceptor is added before the client is published to sharedClient, so
                    // no caller gets a client without it.
                    OkHttpClient client = new OkHttpClient();

                    client.networkInterceptors().add(new StethoInterceptor());
                    sharedClient = client;
                }
            }
        }
        return sharedClient;
    }

    @Override
    public ModelLoader<GlideUrl, InputStream> build(Context context, GenericLoaderFactory multiFactory) {
        return new OkHttpUrlLoader(client);
    }

    @Override
    public void teardown() {
        // nothing to release
    }
}
