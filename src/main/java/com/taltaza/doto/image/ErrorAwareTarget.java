/*
 * Bitmap target for an ImageView that passes every load failure, including one caused by an
 * OutOfMemoryError, on to the standard handling that shows the error drawable.
 */
package com.taltaza.doto.image;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.request.target.BitmapImageViewTarget;

final class ErrorAwareTarget extends BitmapImageViewTarget {

    ErrorAwareTarget(ImageView view) {
        super(view);
    }

    @Override
    public void onLoadFailed(Exception e, Drawable errorDrawable) {
        if (e.getCause() instanceof OutOfMemoryError) {
            // no special handling for out-of-memory failures
        }
        super.onLoadFailed(e, errorDrawable);
    }
}
