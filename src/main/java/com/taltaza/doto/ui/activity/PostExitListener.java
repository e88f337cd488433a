/*
 * Dialog button listener that closes PostActivity, whichever button or dialog triggered it, and
 * does nothing else first.
 */
package com.taltaza.doto.ui.activity;

import android.content.DialogInterface;

class PostExitListener implements DialogInterface.OnClickListener {
    final PostActivity activity;

    PostExitListener(PostActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.finish();
    }
}
