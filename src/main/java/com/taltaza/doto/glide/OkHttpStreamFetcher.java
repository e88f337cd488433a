/*
 * Fetches one image URL over HTTP for Glide. loadStream builds an OkHttp request from the model's
 * URL and headers, runs it synchronously on the calling thread and returns the body as a stream
 * checked against its length. The response body and stream are kept in fields so cleanup, called
 * after the data has been used, can close them.
 */
package com.taltaza.doto.glide;

import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.util.ContentLengthInputStream;
import com.bumptech.glide.Priority;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;
import com.squareup.okhttp.ResponseBody;

import java.io.IOException;
import java.io.InputStream;
import java.util.Map;

public class OkHttpStreamFetcher implements DataFetcher {
    private final OkHttpClient client;
    private final GlideUrl model;
    private InputStream stream;
    private ResponseBody body;

    public OkHttpStreamFetcher(OkHttpClient client, GlideUrl model) {
        this.client = client;
        this.model = model;
    }

    @Override
    public Object loadData(Priority priority) throws Exception {
        return loadStream(priority);
    }

    @Override
    public void cleanup() {
        if (stream != null) {
            try {
                stream.close();
            } catch (IOException e) {
                // ignored
            }
        }
        if (body != null) {
            try {
                body.close();
            } catch (IOException e) {
                // ignored
            }
        }
    }

    @Override
    public void cancel() {
        // cancellation is not supported
    }

    @Override
    public String getId() {
        // Glide keys the fetched data by this id, so models with the same cache key map to the
        // same cached entry.
        return model.getCacheKey();
    }

    public InputStream loadStream(Priority priority) throws Exception {
        Request.Builder requestBuilder = new Request.Builder().url(model.toURL());

        for (Map.Entry<String, String> headerEntry : model.getHeaders().entrySet()) {
            requestBuilder.addHeader(headerEntry.getKey(), headerEntry.getValue());
        }

        final Request request = requestBuilder.build();
        Response response = client.newCall(request).execute();
        // The body is saved before the status check so cleanup can still close it when the request
        // fails.
        body = response.body();
        if (!response.isSuccessful()) {
            // Any status outside 200 to 299, such as 404, ends the load with this exception
            // instead of passing the body on to be decoded.
            throw new IOException("Request failed with code: " + response.code());
        }

        long contentLength = body.contentLength();
        // Wraps the body so reads are checked against the content length the response declares.
        stream = ContentLengthInputStream.obtain(body.byteStream(), contentLength);
        return stream;
    }
}
