/*
 * Forwards a debounced click on the txt_exit view to UserSettingActivity.exit, which opens the
 * logout confirmation dialog; the binder and target come from the ViewBinder that attaches it.
 */
package com.taltaza.doto.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ExitClickListener extends DebouncingOnClickListener {
    final UserSettingActivity$$ViewBinder binder;
    final UserSettingActivity activity;

    ExitClickListener(UserSettingActivity$$ViewBinder binder, UserSettingActivity activity) {
        this.binder = binder;
        this.activity = activity;
    }

    @Override
    public void doClick(View v) {
        activity.exit();
    }
}
