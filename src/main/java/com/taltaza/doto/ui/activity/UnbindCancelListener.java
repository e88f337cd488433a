/*
 * When the unbind dialog is cancelled, resyncs the SINA bind switch with the actual authorization
 * state, undoing the toggle the click already made.
 */
package com.taltaza.doto.ui.activity;

import android.content.DialogInterface;

class UnbindCancelListener implements DialogInterface.OnClickListener {
    final UserSettingActivity activity;

    UnbindCancelListener(UserSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.refreshBindState();
    }
}
