package com.taltaza.doto.adapter;

import android.support.v7.widget.RecyclerView.ViewHolder;
import android.view.View;

import com.taltaza.doto.model.post.ImageTextSec;
import com.taltaza.doto.ui.view.postedit.PostImageSecView;

/**
 * Holder for section rows with an image. The view must be a PostImageSecView for the cast to
 * succeed.
 */
class PostImageSecViewHolder extends ViewHolder {
    final PostEditAdapter adapter;
    private PostImageSecView sectionView;

    public PostImageSecViewHolder(PostEditAdapter postEditAdapter, View view) {
        super(view);
        this.adapter = postEditAdapter;
        this.sectionView = (PostImageSecView) view;
    }

    /**
     * lastPosition is the total section count, passed with the layout position so the view knows
     * where the row sits.
     */
    public void bind(ImageTextSec imageTextSec, int lastPosition) {
        this.sectionView.setAdapter(this.adapter);
        this.sectionView.setData(imageTextSec, lastPosition, getLayoutPosition());
    }
}
