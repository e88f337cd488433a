package com.taltaza.doto.ui.activity;

/**
 * Runs on the activity handler and reloads the bind state once an authorization change has
 * completed.
 */
class ShareAuthRunnable implements Runnable {
    final ShareAuthListener listener;

    ShareAuthRunnable(ShareAuthListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.activity.refreshBindState();
    }
}
