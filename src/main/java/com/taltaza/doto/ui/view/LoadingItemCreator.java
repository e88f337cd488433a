/*
 * Supplies the row Paginate shows while the next page loads. The row is inflated from
 * common_loading_item with attachToRoot set to false, because RecyclerView attaches item views
 * itself.
 */
package com.taltaza.doto.ui.view;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.taltaza.doto.R;
import com.paginate.recycler.LoadingListItemCreator;

public class LoadingItemCreator implements LoadingListItemCreator {
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.common_loading_item, parent, false);
        return new LoadingViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    }
}
