package com.taltaza.doto.view;

/**
 * 分页加载的页面
 */
public interface LoadableView extends BaseView {

    void showLoading(String message);

    /**
     * 一页加载完成
     *
     * @param pageSize number of items in the page
     * @param cursor   the cursor of the next page
     */
    void onPageLoaded(int pageSize, String cursor);

    void onLoadStart();

    void onLoadEnd();
}
