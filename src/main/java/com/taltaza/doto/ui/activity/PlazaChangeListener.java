package com.taltaza.doto.ui.activity;

import io.realm.af;

/**
 * Redraws the entire plaza list whenever the Realm results change.
 */
class PlazaChangeListener implements af {
    final PlazaActivity activity;

    PlazaChangeListener(PlazaActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a() {
        activity.adapter.notifyDataSetChanged();
    }
}
