/*
 * Redraws PlazaActivity's whole list whenever Realm reports a change, by notifying its adapter
 * that any item may have changed.
 */
package com.taltaza.doto.ui.activity;

import io.realm.RealmChangeListener;

class PlazaChangeListener implements RealmChangeListener {
    final PlazaActivity activity;

    PlazaChangeListener(PlazaActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChange() {
        activity.adapter.notifyDataSetChanged();
    }
}
