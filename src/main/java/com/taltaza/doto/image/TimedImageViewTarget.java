/*
 * ImageView target that skips the fade-in of a newly loaded image unless a drawable has been on
 * screen for at least 150 ms. setDrawable records when a drawable was shown, onLoadStarted clears
 * that time, and onResourceReady compares it with the current uptime.
 */
package com.taltaza.doto.image;

import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.widget.ImageView;

import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.GlideDrawableImageViewTarget;

public class TimedImageViewTarget extends GlideDrawableImageViewTarget {

    private static final long MIN_SHOW_DELAY_MS = 150;
    private long lastShownTime = 0;

    public TimedImageViewTarget(ImageView view) {
        super(view);
    }

    @Override
    public void setDrawable(Drawable drawable) {
        super.setDrawable(drawable);
        lastShownTime = SystemClock.uptimeMillis();
    }

    @Override
    public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> anim) {
        // drop the animation when nothing was shown or the last drawable appeared less than MIN_SHOW_DELAY_MS ago
        if (lastShownTime == 0 || SystemClock.uptimeMillis() - lastShownTime < MIN_SHOW_DELAY_MS) {
            // Clearing here means the next result is not animated either, unless another drawable
            // is shown first. For example, a drawable shown at 1000 ms with the image ready at
            // 1100 ms leaves a 100 ms gap, which drops the animation; ready at 1200 ms keeps it.
            lastShownTime = 0;
            anim = null;
        }

        super.onResourceReady(resource, anim);
    }

    @Override
    public void onLoadStarted(Drawable placeholder) {
        super.onLoadStarted(placeholder);
        // The reset comes after the superclass call so every new load begins with no recorded show
        // time.
        lastShownTime = 0;
    }
}
