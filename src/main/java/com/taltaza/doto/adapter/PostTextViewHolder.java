/*
 * Holds one text-only row of PostPreviewAdapter, created for TYPE_TEXT. Binding gives its
 * PostTextPreview only the section's Text, which the adapter extracts before calling bind.
 */
package com.taltaza.doto.adapter;

import android.support.v7.widget.RecyclerView.ViewHolder;
import android.view.View;

import com.taltaza.doto.model.post.Text;
import com.taltaza.doto.ui.view.postpreview.PostTextPreview;

class PostTextViewHolder extends ViewHolder {
    final PostPreviewAdapter adapter;
    private PostTextPreview textView;

    public PostTextViewHolder(PostPreviewAdapter postPreviewAdapter, View view) {
        super(view);
        this.adapter = postPreviewAdapter;
        this.textView = (PostTextPreview) view;
    }

    public void bind(Text text) {
        this.textView.setData(text);
    }
}
