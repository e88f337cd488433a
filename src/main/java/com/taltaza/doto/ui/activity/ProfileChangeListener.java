/*
 * Redraws ProfileActivity's list whenever the author's Realm docs query changes, by notifying the
 * whole adapter rather than single rows.
 */
package com.taltaza.doto.ui.activity;

import io.realm.RealmChangeListener;

class ProfileChangeListener implements RealmChangeListener {
    final ProfileActivity activity;

    ProfileChangeListener(ProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChange() {
        activity.adapter.notifyDataSetChanged();
    }
}
