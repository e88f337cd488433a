/*
 * Lists a user's profile: row 0 is a header for the User given at construction, and each later row
 * n shows docs[n-1] from the RealmResults. The Activity field is package-visible so
 * ProfileDocClickListener can start the preview from it.
 */
package com.taltaza.doto.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView.Adapter;
import android.support.v7.widget.RecyclerView.ViewHolder;
import android.view.ViewGroup;

import com.taltaza.doto.model.table.Doc;
import com.taltaza.doto.model.table.User;
import com.taltaza.doto.ui.view.profile.ProfileDocView;
import com.taltaza.doto.ui.view.profile.ProfileHeaderView;

import io.realm.RealmResults;

public class ProfileAdapter extends Adapter<ViewHolder> {
    private static final int TYPE_DOC = 2;
    private static final int TYPE_HEADER = 1;
    Activity activity;
    private User author;
    private RealmResults<Doc> docs;

    public ProfileAdapter(Activity activity, User user, RealmResults<Doc> docs) {
        this.activity = activity;
        this.docs = docs;
        this.author = user;
    }

    public Doc getDoc(int position) {
        // Takes an adapter position, not a list index: position 1 returns docs[0]. Position 0
        // would ask for index -1.
        return this.docs.get(position - 1);
    }

    public int getItemCount() {
        // The header adds one row, so empty results still show the header.
        return this.docs.size() + 1;
    }

    public int getItemViewType(int position) {
        // Only row 0 is the header; every other row is a doc.
        return position == 0 ? TYPE_HEADER : TYPE_DOC;
    }

    public void onBindViewHolder(ViewHolder viewHolder, int position) {
        if (viewHolder instanceof ProfileHeaderViewHolder) {
            ((ProfileHeaderViewHolder) viewHolder).bind(this.author);
        } else if (viewHolder instanceof ProfileDocViewHolder) {
            ((ProfileDocViewHolder) viewHolder).bind(getDoc(position));
        }
    }

    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        ViewHolder holder;
        switch (viewType) {
            case TYPE_HEADER:
                holder = new ProfileHeaderViewHolder(this, new ProfileHeaderView(this.activity));
                break;
            case TYPE_DOC:
                holder = new ProfileDocViewHolder(this, new ProfileDocView(this.activity));
                break;
            default:
                holder = new ProfileDocViewHolder(this, new ProfileDocView(this.activity));
                break;
        }
        return holder;
    }
}
