package com.taltaza.doto.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.RecyclerView.ViewHolder;
import android.view.ViewGroup;

import com.taltaza.doto.model.table.Doc;
import com.taltaza.doto.ui.view.AlbumCard;

import io.realm.RealmResults;

/**
 * Lists Docs with no header row, so adapter position equals index into docs. Every card uses the
 * single cardType given at construction.
 */
public class AlbumAdapter extends RecyclerView.Adapter {
    Activity activity;
    private int cardType;
    private int count;
    private RealmResults<Doc> docs;

    public AlbumAdapter(Activity activity, RealmResults<Doc> arrayList, int i) {
        this.activity = activity;
        this.docs = arrayList;
        this.cardType = i;
    }

    public Doc getDoc(int i) {
        return this.docs.get(i);
    }

    /**
     * The view type is ignored; each holder gets a new card built with this adapter's cardType.
     */
    public AlbumViewHolder createAlbumViewHolder(ViewGroup viewGroup, int i) {
        return new AlbumViewHolder(this, new AlbumCard(this.activity, this.cardType));
    }

    public void bindViewHolder(AlbumViewHolder albumViewHolder, int i) {
        albumViewHolder.bind(getDoc(i), i);
    }

    public int getItemCount() {
        return this.docs.size();
    }

    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
    }

    public void onBindViewHolder(ViewHolder holder, int position) {
        bindViewHolder((AlbumViewHolder) holder, position);
    }

    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createAlbumViewHolder(parent, viewType);
    }
}
