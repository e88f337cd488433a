/*
 * Forwards a debounced click on the dialog close image to SignActivity.close, which finishes the
 * activity; it is attached by SignActivity's ViewBinder.
 */
package com.taltaza.doto.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class SignCloseClickListener extends DebouncingOnClickListener {
    final SignActivity$$ViewBinder binder;
    final SignActivity activity;

    SignCloseClickListener(SignActivity$$ViewBinder binder, SignActivity activity) {
        this.binder = binder;
        this.activity = activity;
    }

    @Override
    public void doClick(View v) {
        activity.close();
    }
}
