/*
 * Bitmap target that shows the loaded bitmap as a circle by wrapping it in a RoundedBitmapDrawable
 * set to circular.
 */
package com.taltaza.doto.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory;
import android.widget.ImageView;

import com.bumptech.glide.request.target.BitmapImageViewTarget;

final class RoundedCircleTarget extends BitmapImageViewTarget {

    final Context context;
    final ImageView imageView;

    /**
     * As in RoundedBitmapTarget, view is passed to the superclass and imageView receives the
     * drawable; ImageLoader.loadCircle passes the same view for both.
     */
    RoundedCircleTarget(ImageView view, Context context, ImageView imageView) {
        super(view);
        this.context = context;
        this.imageView = imageView;
    }

    @Override
    protected void setResource(Bitmap resource) {
        RoundedBitmapDrawable circularBitmapDrawable =
                RoundedBitmapDrawableFactory.create(context.getResources(), resource);
        // setCircular makes the corner radius half of the bitmap's shorter side, which gives a
        // circle.
        circularBitmapDrawable.setCircular(true);
        imageView.setImageDrawable(circularBitmapDrawable);
    }
}
