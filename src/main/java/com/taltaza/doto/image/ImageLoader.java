/*
 * Static helpers that start Glide loads into an ImageView, each bound to the view's context. They
 * differ in source (resource or URL), cropping, placeholder, animation and target: circular or
 * rounded bitmap targets, or a decoder that turns out-of-memory errors during decoding into
 * exceptions.
 */
package com.taltaza.doto.image;

import android.content.Context;
import android.widget.ImageView;

import com.taltaza.doto.R;
import com.bumptech.glide.request.animation.ViewPropertyAnimation;
import com.taltaza.doto.annotation.DrawableRes;
import com.taltaza.doto.annotation.NonNull;
import com.bumptech.glide.Glide;

public class ImageLoader {

    private static final ViewPropertyAnimation.Animator FADE_IN = new FadeInAnimator();

    public static void loadResource(@DrawableRes int drawableId, @NonNull ImageView view) {
        Glide.with(view.getContext())
                .load(drawableId)
                .animate(FADE_IN)
                .into(view);
    }

    /**
     * The view's current drawable serves as the placeholder, so the old image stays until the new
     * one arrives; thumbnail(0.5f) loads a half-size version first.
     */
    public static void loadUrl(@NonNull String url, @NonNull final ImageView view) {
        Glide.with(view.getContext())
                .load(url)
                .centerCrop()
                .placeholder(view.getDrawable())
                .thumbnail(0.5f)
                .crossFade()
                .into(view);
    }

    public static void loadCircle(String url, @NonNull ImageView imageView) {
        Context context = imageView.getContext();

        // asBitmap is needed because RoundedCircleTarget takes a Bitmap; a failed load shows the
        // default head icon.
        Glide.with(context)
                .load(url)
                .asBitmap()
                .centerCrop().error(R.drawable.default_head_icon)
                .animate(FADE_IN)
                .into(new RoundedCircleTarget(imageView, context, imageView));
    }

    public static void loadRounded(String url, @NonNull ImageView imageView) {
        Context context = imageView.getContext();
        Glide.with(context)
                .load(url)
                .asBitmap()
                .centerCrop()
                .animate(FADE_IN)
                .into(new RoundedBitmapTarget(imageView, context, imageView));
    }


    /**
     * fromString is called first so that imageDecoder can be set for String models. An
     * OutOfMemoryError during decoding becomes an exception that reaches
     * ErrorAwareTarget.onLoadFailed, and dontAnimate shows the image at once.
     */
    public static void loadSafely(String url, ImageView view) {
        Context context = view.getContext();
        Glide.with(context)
                .fromString()
                .asBitmap()
                .imageDecoder(new SafeBitmapDecoder(context))
                .load(url)
                .centerCrop()
                .placeholder(view.getDrawable())
                .thumbnail(0.5f)
                .dontAnimate()
                .into(new ErrorAwareTarget(view));
    }
}
