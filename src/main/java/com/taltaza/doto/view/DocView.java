package com.taltaza.doto.view;

import com.taltaza.doto.model.post.ImageTextDoc;
import com.taltaza.doto.model.post.ImageTextSec;
import com.taltaza.doto.model.post.Text;

/**
 * 图文编辑页面
 */
public interface DocView extends BaseView {

    void showLoading(String message);

    void showMessage(String message);

    void showProgress();

    void hideProgress();

    /**
     * 显示图文
     */
    void showDoc(ImageTextDoc doc);

    /**
     * 在position处添加一张图片
     */
    void addImage(int position, String path);

    /**
     * 设置position处的图文
     */
    void setSection(int position, ImageTextSec section);

    /**
     * 设置position处的文字
     */
    void setText(int position, Text text);
}
