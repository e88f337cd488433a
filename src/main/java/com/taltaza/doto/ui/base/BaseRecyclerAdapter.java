/*
 * Base RecyclerView adapter typed on Realm models that keeps the hosting activity. As shown, it
 * reports zero items, so a RecyclerView using it displays no rows and never asks it to create or
 * bind a view holder.
 */
package com.taltaza.doto.ui.base;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import io.realm.RealmChangeListener;
import io.realm.RealmModel;
import io.realm.RealmResults;

import java.lang.ref.WeakReference;

public class BaseRecyclerAdapter<T extends RealmModel> extends RecyclerView.Adapter {
    private Activity activity;
    private WeakReference<RealmChangeListener> realmRef;


    public BaseRecyclerAdapter(Activity activity, RealmResults<T> results) {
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
