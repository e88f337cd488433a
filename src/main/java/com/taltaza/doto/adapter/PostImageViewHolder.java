/*
 * Holds one image-section row of PostPreviewAdapter, created for TYPE_IMAGE. Binding passes the
 * whole ImageTextSec, image and text together, to its PostImagePreview.
 */
package com.taltaza.doto.adapter;

import android.support.v7.widget.RecyclerView.ViewHolder;
import android.view.View;

import com.taltaza.doto.model.post.ImageTextSec;
import com.taltaza.doto.ui.view.postpreview.PostImagePreview;

class PostImageViewHolder extends ViewHolder {
    final PostPreviewAdapter adapter;
    private PostImagePreview imageView;

    public PostImageViewHolder(PostPreviewAdapter postPreviewAdapter, View view) {
        super(view);
        this.adapter = postPreviewAdapter;
        this.imageView = (PostImagePreview) view;
    }

    public void bind(ImageTextSec imageTextSec) {
        this.imageView.setData(imageTextSec);
    }
}
