package com.taltaza.doto.image;

import android.view.View;

import com.bumptech.glide.request.animation.ViewPropertyAnimation;

/**
 * Fades a view in from fully transparent.
 */
final class FadeInAnimator implements ViewPropertyAnimation.Animator {

    @Override
    public void animate(View view) {
        // Starting at alpha 0 ensures the fade always begins fully transparent, even on a reused
        // view.
        view.setAlpha(0f);
        view.animate().alpha(1f);
    }
}
