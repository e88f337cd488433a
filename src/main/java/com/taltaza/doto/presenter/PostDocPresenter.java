/*
 * Presenter for the doc edit screen. It posts an image-text doc with its images, deletes a doc,
 * and loads one by id, each as an RxJava chain subscribed on a new thread and observed on the
 * Android main thread. Posting begins in start, which requests one file key per image slot. Helper
 * functions holding this presenter turn those keys into upload entries, and uploadAndSave then
 * runs the uploads and the doc post together.
 */
package com.taltaza.doto.presenter;

import com.taltaza.doto.api.DotoApi;
import com.taltaza.doto.api.UploadApi;
import com.taltaza.doto.base.BasePresenter;
import com.taltaza.doto.logger.AppLogger;
import com.taltaza.doto.model.RequestData;
import com.taltaza.doto.model.ResponseData;
import com.taltaza.doto.model.post.ImageTextDoc;
import com.taltaza.doto.model.post.UploadInfo;
import com.taltaza.doto.model.table.Doc;
import com.taltaza.doto.view.DocEditView;
import com.alibaba.fastjson.JSON;

import java.util.ArrayList;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 帖子提交业务逻辑
 */
public class PostDocPresenter extends BasePresenter<DocEditView> {
    UploadApi uploadApi;
    private DotoApi dotoApi;
    String docId;

    public PostDocPresenter(DotoApi dotoApi, UploadApi uploadApi, String docId, DocEditView docEditView) {
        super(docEditView);
        this.dotoApi = dotoApi;
        this.uploadApi = uploadApi;
        this.docId = docId;
    }

    /**
     * 同时上传图片和提交图文
     */
    void uploadAndSave(RequestData requestData) {
        Observable<?> fileObservable = uploadImages(requestData.uploadInfos);
        Observable<Doc> docObservable = postDoc(requestData.imageTextDoc);
        // merge subscribes to both sources at once and passes every item from either, upload
        // results and the Doc alike, to ShareLinkAction. The first error from either source ends
        // the stream at ShareErrorAction.
        Observable.merge(fileObservable, docObservable)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ShareLinkAction(this, requestData), new ShareErrorAction(this));
    }

    /**
     * 发送帖子
     */
    public Observable<Doc> postDoc(ImageTextDoc imageTextDoc) {
        AppLogger.debug(JSON.toJSONString(imageTextDoc));
        // Returns null when no DotoApi was supplied.
        return dotoApi != null ? dotoApi.postImageTextDoc(imageTextDoc) : null;
    }

    public Observable<RequestData> assignTokens(ImageTextDoc textDoc, ResponseData responseData) {
        return Observable.create(new AssignTokensOnSubscribe(this, responseData, textDoc));
    }

    public Observable uploadImages(ArrayList<UploadInfo> uploadInfos) {
        AppLogger.info("执行upload,size:" + uploadInfos.size());
        return Observable.from(uploadInfos).flatMap(new UploadImageFunc(this));
    }

    /**
     * 获取文件key
     */
    public void fetchFileKeys(ImageTextDoc imageTextDoc, int count) {
        // The flatMap comes after observeOn, so UploadTokenFunc runs on the main thread.
        dotoApi.getFileKey(count)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(new UploadTokenFunc(this, imageTextDoc))
                .subscribe(new UploadingStartAction(this), new ErrorAction(this));
    }

    @Override
    public void onSuccess(Object o) {

    }

    @Override
    public void onFailure(String error) {

    }

    @Override
    public void start(Object... args) {
        ImageTextDoc imageTextDoc = (ImageTextDoc) args[0];
        // One key per image slot, the cover plus one per section; for example, 3 sections request
        // 4 keys, whether or not each section has an image.
        fetchFileKeys(imageTextDoc, imageTextDoc.getSections().size() + 1);
    }

    public void deleteDoc() {
        // The reply body goes to DeleteDocFunc, which maps it to true or false. A request error
        // becomes false through DeleteErrorAction.
        dotoApi.deleteDoc(docId)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(new DeleteDocFunc(this))
                .subscribe(new DeleteResultAction(this), new DeleteErrorAction(this));
    }

    public void fetchDocById(String docId){
        // This uses the docId argument, not the docId field.
        dotoApi.getDocByDocId(docId)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(new UpdateReadCountFunc(this))
                .subscribe(new DocLoadedAction(this), new UpdateReadCountErrorAction(this));
    }
}
