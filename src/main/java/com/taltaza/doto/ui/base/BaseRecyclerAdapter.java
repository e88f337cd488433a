package com.taltaza.doto.ui.base;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import io.realm.af;
import io.realm.al;
import io.realm.ax;

import java.lang.ref.WeakReference;

/**
 * Placeholder adapter. It creates no holders, binds nothing and always reports zero items, and the
 * results passed in are never kept.
 */
public class BaseRecyclerAdapter<T extends al> extends RecyclerView.Adapter {
    private Activity activity;
    private WeakReference<af> realmRef;


    /**
     * The results argument is ignored and realmRef is never assigned.
     */
    public BaseRecyclerAdapter(Activity activity, ax<T> results) {
        this.activity = activity;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    }

    @Override
    public int getItemCount() {
        return 0;
    }
}
