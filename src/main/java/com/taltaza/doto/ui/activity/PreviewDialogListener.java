/*
 * Dialog button listener that asks PreviewActivity's presenter to delete the document, for
 * whichever button it is attached to.
 */
package com.taltaza.doto.ui.activity;

import android.content.DialogInterface;

class PreviewDialogListener implements DialogInterface.OnClickListener {
    final PreviewActivity activity;

    PreviewDialogListener(PreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.presenter.deleteDoc();
    }
}
