/*
 * Holds the cover row of the post editor, which PostEditAdapter creates only for TYPE_COVER
 * (position 0) or an unknown type. Binding first gives the PostCoverView its PostEditAdapter, then
 * the cover Image, the title Text and the holder's current layout position.
 */
package com.taltaza.doto.adapter;

import android.support.v7.widget.RecyclerView.ViewHolder;
import android.view.View;

import com.taltaza.doto.model.post.Image;
import com.taltaza.doto.model.post.Text;
import com.taltaza.doto.ui.view.postedit.PostCoverView;

class PostCoverViewHolder extends ViewHolder {
    final PostEditAdapter adapter;
    private PostCoverView coverView;

    public PostCoverViewHolder(PostEditAdapter postEditAdapter, View view) {
        super(view);
        this.adapter = postEditAdapter;
        this.coverView = (PostCoverView) view;
    }

    public void bind(Image image, Text text) {
        this.coverView.setAdapter(this.adapter);
        this.coverView.setData(image, text, getLayoutPosition());
    }
}
