package com.taltaza.doto.adapter;

import android.support.v7.widget.RecyclerView.ViewHolder;
import android.view.View;

import com.taltaza.doto.model.post.ImageTextSec;
import com.taltaza.doto.ui.view.postedit.PostImageDescView;

/**
 * Holder for section rows without an image. The view must be a PostImageDescView for the cast to
 * succeed.
 */
class PostImageDescViewHolder extends ViewHolder {
    final PostEditAdapter adapter;
    private PostImageDescView descView;

    public PostImageDescViewHolder(PostEditAdapter postEditAdapter, View view) {
        super(view);
        this.adapter = postEditAdapter;
        this.descView = (PostImageDescView) view;
    }

    /**
     * lastPosition is the total section count, passed with the layout position, and the adapter is
     * rebound every time.
     */
    public void bind(ImageTextSec imageTextSec, int lastPosition) {
        this.descView.setAdapter(this.adapter);
        this.descView.setData(imageTextSec, lastPosition, getLayoutPosition());
    }
}
