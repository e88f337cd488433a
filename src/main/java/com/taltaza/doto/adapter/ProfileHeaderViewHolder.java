/*
 * Holds the header row at position 0 of ProfileAdapter. Binding passes the profile's User and the
 * holder's layout position to its ProfileHeaderView.
 */
package com.taltaza.doto.adapter;

import android.support.v7.widget.RecyclerView.ViewHolder;
import android.view.View;

import com.taltaza.doto.model.table.User;
import com.taltaza.doto.ui.view.profile.ProfileHeaderView;

class ProfileHeaderViewHolder extends ViewHolder {
    final ProfileAdapter adapter;
    private ProfileHeaderView headerView;

    public ProfileHeaderViewHolder(ProfileAdapter profileAdapter, View view) {
        super(view);
        this.adapter = profileAdapter;
        this.headerView = (ProfileHeaderView) view;
    }

    public void bind(User user) {
        this.headerView.setData(user, getLayoutPosition());
    }
}
