/*
 * Plain holder for the loading row; it has no fields because the row never changes.
 */
package com.taltaza.doto.ui.view;

import android.support.v7.widget.RecyclerView;
import android.view.View;

class LoadingViewHolder extends RecyclerView.ViewHolder {
    public LoadingViewHolder(View itemView) {
        super(itemView);
    }
}
