package com.taltaza.doto.ui.activity;

import io.realm.af;

/**
 * Redraws the entire profile list whenever the author's docs change.
 */
class ProfileChangeListener implements af {
    final ProfileActivity activity;

    ProfileChangeListener(ProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a() {
        activity.adapter.notifyDataSetChanged();
    }
}
