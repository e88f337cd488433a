/*
 * Pauses and resumes Glide requests as a RecyclerView scrolls. attach registers a ScrollListener
 * that reads this object's context and threshold on every event, so a change to scrollThreshold
 * takes effect on the next scroll.
 */
package com.taltaza.doto.glide;

import android.content.Context;
import android.support.v7.widget.RecyclerView;

public class RecyclerScrollController {

    Context context;
    private RecyclerView recyclerView;

    int scrollThreshold = 30; // vertical scroll distance per event above which loading is paused
    RecyclerView.OnScrollListener scrollListener = new ScrollListener(this);

    public RecyclerScrollController(Context context) {
        this.context = context;
    }

    public void attach(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;

        recyclerView.addOnScrollListener(scrollListener);
    }
}
