/*
 * Wraps one AlbumCard for AlbumAdapter. Each bind pushes the Doc and its position into the card
 * and replaces the card's click listener with a new one holding that Doc, so a recycled card opens
 * the Doc it now shows.
 */
package com.taltaza.doto.adapter;

import android.support.v7.widget.RecyclerView.ViewHolder;
import android.view.View;

import com.taltaza.doto.model.table.Doc;
import com.taltaza.doto.ui.view.AlbumCard;

class AlbumViewHolder extends ViewHolder {
    final AlbumAdapter adapter;
    private View cardView;

    public AlbumViewHolder(AlbumAdapter adapter, View view) {
        super(view);
        this.adapter = adapter;
        this.cardView = view;
    }

    public void bind(Doc doc, int position) {
        AlbumCard albumCard = (AlbumCard) this.cardView;
        albumCard.setData(doc, position);
        albumCard.setOnClickListener(new AlbumClickListener(this, doc));
    }
}
