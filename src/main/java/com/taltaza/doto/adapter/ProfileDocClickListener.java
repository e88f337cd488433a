/*
 * Opens the preview screen for the Doc a profile row showed when it was bound. It takes the
 * Activity from the holder's adapter and sends the Doc's data, id, read count and URL, plus its
 * author serialized by fastjson.
 */
package com.taltaza.doto.adapter;

import android.view.View;

import com.taltaza.doto.model.table.Doc;
import com.taltaza.doto.util.CommonUtils;
import com.alibaba.fastjson.JSON;

class ProfileDocClickListener implements View.OnClickListener {
    final ProfileDocViewHolder holder;

    final Doc doc;
    ProfileDocClickListener(ProfileDocViewHolder profileDocViewHolder, Doc doc) {
        this.holder = profileDocViewHolder;
        this.doc = doc;
    }

    public void onClick(View view) {
        CommonUtils.startPreviewActivity(this.holder.adapter.activity, 2, this.doc.getData(), this.doc.getId(), this.doc.getReadCount(), JSON.toJSONString(this.doc.getAuthorInfo()), this.doc.getUrl());
    }
}
