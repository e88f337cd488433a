/*
 * Loads a user's docs page by page for a LoadableView. loadPage shows loading and asks DotoApi for
 * pageSize docs after the cursor on a new thread. The page is stored through TimelineSaveFunc on
 * the main thread and then reported through TimelineSuccessAction or TimelineErrorAction.
 */
package com.taltaza.doto.presenter;

import com.taltaza.doto.api.DotoApi;
import com.taltaza.doto.base.BasePresenter;
import com.taltaza.doto.db2.DocRepository;
import com.taltaza.doto.logger.AppLogger;
import com.taltaza.doto.model.ResponseData;
import com.taltaza.doto.view.LoadableView;

import io.realm.Realm;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 主页-时间线View
 */
public class ProfileTimelinePresenter extends BasePresenter<LoadableView> {

    private String userId;
    /**
     * Cursor for the first page; start always loads from this value.
     */
    private String pagination = "0";
    /**
     * Number of docs requested per page.
     */
    private int pageSize = 20;

    private DotoApi api;

    public ProfileTimelinePresenter(DotoApi api, LoadableView view, String userId) {
        super(view);
        this.api = api;
        this.userId = userId;
    }

    @Override
    public void start(Object... args) {
        loadPage(pagination);
    }

    /**
     * Opens and closes its own Realm for each save. It runs on the main thread inside the load
     * chain.
     */
    void saveTimeline(String pagination, ResponseData timeline) {
        Realm realm = Realm.getDefaultInstance();
        // Replaces the stored page keyed by the cursor that was requested ("0" clears the old list),
        // and flags the rows for this user.
        new DocRepository(realm).replaceDocsByFlag(pagination, timeline.docs,
                true, userId);
        realm.close();
    }


    /**
     * 获取单页分页内容
     *
     * @param pagination 定位的游标
     */
    public void loadPage(String pagination) {
        AppLogger.debug("pagination:" + pagination + ", userid:" + userId);
        getView().showLoading("start");
        api.getUserDocs(userId, pageSize, pagination)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(new TimelineSaveFunc(this, pagination))
                .subscribe(new TimelineSuccessAction(this),
                        new TimelineErrorAction(this));
    }

    @Override
    public void onSuccess(Object result) {

    }

    @Override
    public void onFailure(String message) {

    }
}
