/*
 * Holds one doc row of ProfileAdapter. Each bind gives the ProfileDocView the Doc and its layout
 * position, which counts the header row, and installs a new ProfileDocClickListener for that Doc.
 */
package com.taltaza.doto.adapter;

import android.support.v7.widget.RecyclerView.ViewHolder;
import android.view.View;

import com.taltaza.doto.model.table.Doc;
import com.taltaza.doto.ui.view.profile.ProfileDocView;

class ProfileDocViewHolder extends ViewHolder {
    final ProfileAdapter adapter;
    private ProfileDocView docView;

    public ProfileDocViewHolder(ProfileAdapter profileAdapter, View view) {
        super(view);
        this.adapter = profileAdapter;
        this.docView = (ProfileDocView) view;
    }

    public void bind(Doc doc) {
        this.docView.setData(doc, getLayoutPosition());
        this.docView.setOnClickListener(new ProfileDocClickListener(this, doc));
    }
}
