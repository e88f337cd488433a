package com.taltaza.doto.presenter;

import com.taltaza.doto.api.DotoApi;
import com.taltaza.doto.base.BasePresenter;
import com.taltaza.doto.db2.DocRepository;
import com.taltaza.doto.logger.AppLogger;
import com.taltaza.doto.model.table.Doc;
import com.taltaza.doto.view.FeaturedView;

import java.util.ArrayList;

import io.realm.Realm;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Loads featured docs page by page, caches each page locally, then reports the count and next
 * cursor to the view.
 */
public class FeaturedPresenter extends BasePresenter<FeaturedView> {

    /**
     * The cursor sent for the first page; start() always loads from here.
     */
    private String pagination = "0";
    private int pageSize = 20;

    private DotoApi api;

    public FeaturedPresenter(DotoApi api, FeaturedView view) {
        super(view);
        this.api = api;
    }

    @Override
    public void start(Object... args) {
        if (api == null) {
            // Fails fast instead of throwing later inside the request chain.
            throw new NullPointerException("plazaApi is null, check it");
        }
        loadPage(pagination);
    }

    /**
     * Saves docs into local database
     *
     * @param pagination the page of result set
     * @param docs list of docs
     */
    public void saveDocs(String pagination, ArrayList<Doc> docs) {
        // Each call opens its own Realm instance and closes it, because it is called from the
        // request chain (on the main thread, after observeOn).
        Realm realm = Realm.getDefaultInstance();
        new DocRepository(realm).replaceDocs(pagination, docs);
        realm.close();
    }

    /**
     * 获取单页分页内容
     *
     * @param pagination 获取分页的游标
     */
    public void loadPage(String pagination) {
        // Unlike the callbacks, this assumes the view is still present when a load starts.
        getView().showLoading("start");
        api.getFeatured(pageSize, pagination)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(new FeaturedSaveFunc(this, pagination))
                .subscribe(new FeaturedSuccessAction(this),
                        new FeaturedErrorAction(this));
    }

    @Override
    public void onSuccess(Object result) {

    }

    @Override
    public void onFailure(String message) {
        AppLogger.error(message);
        FeaturedView view = getView();
        // getView() is read twice; the view that is shown is the one fetched first.
        if (!isViewNull(getView())) {
            view.showError(message);
        }
    }
}
