/*
 * Mirrors finger contact into the button's pressed state. The state is set on down, follows the
 * button's bounds on move, and clears on up or cancel.
 */
package com.taltaza.doto.widget;

import android.view.MotionEvent;
import android.view.View;

class IOSButtonTouchListener implements View.OnTouchListener {

    final IOSButton button;

    IOSButtonTouchListener(IOSButton button) {
        this.button = button;
    }

    @Override public boolean onTouch(View v, MotionEvent event) {

        switch (event.getAction()) {

            case MotionEvent.ACTION_DOWN:
                button.setPressStatus(true);
                break;
            // The coordinates are relative to v, so x = -3 or x = width counts as outside.
            case MotionEvent.ACTION_MOVE:
                // The pressed state lasts while the finger stays inside the button.
                button.setPressStatus(event.getX() >= 0 && event.getX() < v.getWidth()
                        && event.getY() >= 0 && event.getY() < v.getHeight());
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                button.setPressStatus(false);
                break;
            default:
                break;
        }
        // Returning false leaves the event unconsumed, so the view's own touch and click handling
        // still runs.
        return false;
    }
}
