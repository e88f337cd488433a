package com.taltaza.doto.adapter;

import android.support.v7.widget.RecyclerView.ViewHolder;
import android.view.View;

import com.taltaza.doto.model.post.Image;
import com.taltaza.doto.model.post.Text;
import com.taltaza.doto.model.table.User;
import com.taltaza.doto.ui.view.postpreview.PostHeaderPreview;

/**
 * Header row: cover, title and author, with the adapter's docId and readCount read at bind time.
 */
class PostHeaderViewHolder extends ViewHolder {
    final PostPreviewAdapter adapter;
    PostHeaderPreview headerView;

    public PostHeaderViewHolder(PostPreviewAdapter postPreviewAdapter, View view) {
        super(view);
        this.adapter = postPreviewAdapter;
        this.headerView = (PostHeaderPreview) view;
    }

    public void bind(Image image, Text text, User user) {
        // Reads docId and readCount from the adapter on each bind rather than copying them into
        // the holder.
        this.headerView.setData(image, text, user, this.adapter.docId, this.adapter.readCount);
    }
}
