package com.taltaza.doto.view;

/**
 * 精选页面
 */
public interface FeaturedView extends BaseView {

    void showLoading(String message);

    /**
     * 一页精选加载完成
     *
     * @param pageSize number of docs in the page
     * @param cursor   the cursor of the next page
     */
    void onPageLoaded(int pageSize, String cursor);
}
