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
 * single cardSize given at construction.
 */
public class AlbumAdapter extends RecyclerView.Adapter {
    Activity activity;
    private int cardSize;
    private int count;
    private RealmResults<Doc> docs;

    public AlbumAdapter(Activity activity, RealmResults<Doc> docs, int cardSize) {
        this.activity = activity;
        this.docs = docs;
        this.cardSize = cardSize;
    }

    public Doc getDoc(int position) {
        return this.docs.get(position);
    }

    /**
     * The view type is ignored; each holder gets a new card built with this adapter's cardSize.
     */
    public AlbumViewHolder createAlbumViewHolder(ViewGroup viewGroup, int viewType) {
        return new AlbumViewHolder(this, new AlbumCard(this.activity, this.cardSize));
    }

    public void bindAlbumViewHolder(AlbumViewHolder albumViewHolder, int position) {
        albumViewHolder.bind(getDoc(position), position);
    }

    public int getItemCount() {
        return this.docs.size();
    }

    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
    }

    public void onBindViewHolder(ViewHolder holder, int position) {
        bindAlbumViewHolder((AlbumViewHolder) holder, position);
    }

    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createAlbumViewHolder(parent, viewType);
    }
}
