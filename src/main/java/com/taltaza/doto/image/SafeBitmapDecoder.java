package com.taltaza.doto.image;

import android.content.Context;
import android.graphics.Bitmap;

import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.resource.bitmap.StreamBitmapDecoder;

import java.io.InputStream;

/**
 * Rethrows OutOfMemoryErrors raised while decoding as RuntimeExceptions.
 */
class SafeBitmapDecoder extends StreamBitmapDecoder {

    /**
     * Passes the context to StreamBitmapDecoder, which uses it to reach Glide's bitmap pool.
     */
    public SafeBitmapDecoder(Context context) {
        super(context);
    }

    @Override
    public Resource<Bitmap> decode(InputStream source, int width, int height) {
        try {
            // An OutOfMemoryError is an Error, not an Exception; wrapping it lets the request's
            // exception handling see the failure.
            return super.decode(source, width, height);
        } catch (OutOfMemoryError error) {
            throw new RuntimeException(error);
        }
    }
}
