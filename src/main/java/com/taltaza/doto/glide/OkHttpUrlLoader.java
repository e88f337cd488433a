package com.taltaza.doto.glide;

import com.taltaza.doto.fetcher.Fetcher;
import com.taltaza.doto.loader.ImageUrl;
import com.taltaza.doto.loader.ResourceLoader;
import com.squareup.okhttp.OkHttpClient;

import java.io.InputStream;

/**
 * Creates one fetcher per request, all sharing one client.
 */
public class OkHttpUrlLoader implements ResourceLoader<ImageUrl, InputStream> {

    private final OkHttpClient client;

    public OkHttpUrlLoader(OkHttpClient client) {
        this.client = client;
    }

    @Override
    public Fetcher<InputStream> getFetcher(ImageUrl model, int width, int height) {
        return new OkHttpStreamFetcher(client, model);
    }

}
