/*
 * Opens the preview screen for one Doc when its album card is tapped. It reaches the launching
 * Activity through the holder's adapter and passes the Doc's data, id, read count and URL, along
 * with its author serialized to JSON by fastjson.
 */
package com.taltaza.doto.adapter;

import android.view.View;

import com.taltaza.doto.model.table.Doc;
import com.taltaza.doto.util.CommonUtils;
import com.alibaba.fastjson.JSON;

class AlbumClickListener implements View.OnClickListener {
    final AlbumViewHolder holder;

    final Doc doc;
    AlbumClickListener(AlbumViewHolder holder, Doc doc) {
        this.holder = holder;
        this.doc = doc;
    }

    public void onClick(View view) {
        CommonUtils.startPreviewActivity(this.holder.adapter.activity, 2, this.doc.getData(), this.doc.getId(), this.doc.getReadCount(), JSON.toJSONString(this.doc.getAuthorInfo()), this.doc.getUrl());
    }
}
