/*
 * Bitmap target that shows the loaded bitmap inside a RoundedBitmapDrawable rather than as a plain
 * bitmap.
 */
package com.taltaza.doto.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory;
import android.widget.ImageView;

import com.bumptech.glide.request.target.BitmapImageViewTarget;

final class RoundedBitmapTarget extends BitmapImageViewTarget {

    final Context context;
    final ImageView imageView;

    /**
     * view goes to the superclass while imageView receives the drawable; ImageLoader passes the
     * same view for both.
     */
    RoundedBitmapTarget(ImageView view, Context context, ImageView imageView) {
        super(view);
        this.context = context;
        this.imageView = imageView;
    }

    @Override
    protected void setResource(Bitmap resource) {
        // The context's resources let the drawable match the screen density.
        RoundedBitmapDrawable roundedDrawable =
                RoundedBitmapDrawableFactory.create(context.getResources(), resource);
        imageView.setImageDrawable(roundedDrawable);
    }
}
