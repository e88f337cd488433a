package com.taltaza.doto.view;

/**
 * 页面接口的基类, presenter通过它回调页面
 */
public interface BaseView {

    /**
     * 显示提示信息
     *
     * @param message tip message
     */
    void showTip(String message);

    /**
     * 隐藏加载状态
     */
    void hideLoading();

    /**
     * 显示错误信息
     *
     * @param message error message, may be null
     */
    void showError(String message);
}
