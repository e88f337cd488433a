/*
 * RequestListener adapter that reduces Glide's load callbacks to two hooks taking only the model
 * string; subclasses override whichever they need.
 */
package com.taltaza.doto.image;

import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

public abstract class ModelLoadListener implements RequestListener<String, GlideDrawable> {

    public void onModelReady(String model) {}

    public void onModelFailed(String model) {}

    @Override
    public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target,
            boolean isFromMemoryCache, boolean isFirstResource) {
        onModelReady(model);
        // Returning false leaves Glide to set the resource on the target as usual.
        return false;
    }

    /**
     * The exception is ignored here; only the model is reported.
     */
    @Override
    public boolean onException(Exception exception, String model, Target<GlideDrawable> target,
            boolean isFirstResource) {
        onModelFailed(model);
        // Returning false lets Glide still apply its own failure handling, such as showing the
        // error drawable.
        return false;
    }
}
