package com.taltaza.doto.image;

import com.taltaza.doto.drawable.LoadedDrawable;
import com.taltaza.doto.request.LoadListener;
import com.taltaza.doto.target.LoadTarget;

/**
 * Adapter that reduces load callbacks to the model string; subclasses override only the hooks they
 * need.
 */
public abstract class ModelLoadListener implements LoadListener<String, LoadedDrawable> {

    public void onModelReady(String model) {}

    public void onModelFailed(String model) {}

    @Override
    public boolean onResourceReady(LoadedDrawable resource, String model, LoadTarget<LoadedDrawable> target,
            boolean isFromMemoryCache, boolean isFirstResource) {
        // Returning false leaves the target to apply the resource as usual.
        onModelReady(model);
        return false;
    }

    /**
     * The exception is ignored here; only the model is reported.
     */
    @Override
    public boolean onLoadFailed(Exception exception, String model, LoadTarget<LoadedDrawable> target,
            boolean isFirstResource) {
        onModelFailed(model);
        // Returning false lets the target still handle the failure, such as showing an error
        // drawable.
        return false;
    }
}
