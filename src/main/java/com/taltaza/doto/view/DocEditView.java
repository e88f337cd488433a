package com.taltaza.doto.view;

import com.taltaza.doto.model.post.ImageTextDoc;

/**
 * 图文预览/发布页面
 */
public interface DocEditView extends BaseView {

    void showLoading(String message);

    /**
     * 分享图文
     *
     * @param doc the doc that was posted
     * @param url the link returned by the server
     */
    void shareDoc(ImageTextDoc doc, String url);

    /**
     * 删除结果
     */
    void onDeleteResult(boolean success);
}
