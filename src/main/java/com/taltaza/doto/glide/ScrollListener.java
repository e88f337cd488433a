/*
 * Scroll callback for RecyclerScrollController that pauses Glide requests for the owner's context
 * during fast vertical scrolling and resumes them when scrolling slows or stops.
 */
package com.taltaza.doto.glide;

import android.support.v7.widget.RecyclerView;

import com.bumptech.glide.Glide;

class ScrollListener extends RecyclerView.OnScrollListener {

    final RecyclerScrollController owner;

    ScrollListener(RecyclerScrollController owner) {
        this.owner = owner;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);

        // Resuming at idle covers a fling whose last scroll event was still above the threshold.
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            // scrolling stopped: resume loading
            Glide.with(owner.context).resumeRequests();
        }

    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);

        // Only vertical movement counts. With the default threshold of 30, a dy of -45 pauses and
        // a dy of 10 resumes.
        if (Math.abs(dy) > owner.scrollThreshold) {
            // moving fast: hold off loading until it slows down
            Glide.with(owner.context).pauseRequests();
        } else {
            // moving slowly: load the images
            Glide.with(owner.context).resumeRequests();
        }
    }
}
