/*
 * Decides at tap time from bottomView.user: a null user opens the sign-in screen, otherwise that
 * user's profile opens by user id.
 */
package com.taltaza.doto.ui.view;

import android.view.View;

import com.taltaza.doto.util.CommonUtils;
import com.taltaza.doto.ui.activity.SignActivity;

class BottomViewClickListener implements View.OnClickListener {
    final BottomView bottomView;

    BottomViewClickListener(BottomView bottomView) {
        this.bottomView = bottomView;
    }

    @Override
    public void onClick(View v) {
        if (bottomView.user == null) {
            CommonUtils.openActivity(bottomView.getContext(), SignActivity.class);
        } else {
            CommonUtils.startProfileActivity(bottomView.getContext(), bottomView.user.getUserId());
        }
    }
}
