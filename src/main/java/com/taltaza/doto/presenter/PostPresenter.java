/*
 * Presenter for the image-text doc editor screen. start either imports picked photos into a new
 * doc or shows a given doc. Picker and edit results come back through onActivityResult, which
 * patches sections in the view using the position and addItem remembered by pickPhotos. Updating a
 * doc is built from chained Rx steps: request one file key per pending image, build the upload
 * request, then merge the image uploads with the doc save and report the outcome. Network and
 * factory work runs on new threads, and results are handled on the main thread.
 */
package com.taltaza.doto.presenter;

import android.app.Activity;
import android.content.Intent;

import com.taltaza.doto.R;
import com.taltaza.doto.api.DotoApi;
import com.taltaza.doto.api.UploadApi;
import com.taltaza.doto.base.BasePresenter;
import com.taltaza.doto.imagetext.ImageTextFactory;
import com.taltaza.doto.logger.AppLogger;
import com.taltaza.doto.model.RequestData;
import com.taltaza.doto.model.post.ImageTextDoc;
import com.taltaza.doto.model.post.ImageTextSec;
import com.taltaza.doto.model.post.ImageToken;
import com.taltaza.doto.model.post.Text;
import com.taltaza.doto.model.post.UploadInfo;
import com.taltaza.doto.util.CommonUtils;
import com.taltaza.doto.view.DocView;
import com.taltaza.doto.widget.photos.PhotoPickerBuilder;
import com.taltaza.doto.widget.photos.PhotoPickerConfig;

import java.util.ArrayList;
import java.util.concurrent.ConcurrentMap;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class PostPresenter extends BasePresenter<DocView> {

    /**
     * Strong reference to the view, unlike the weak one in the base class. PostImportAction
     * overwrites it from getView before use.
     */
    DocView view;
    private Activity activity;
    private DotoApi api;
    /**
     * Package-private so the upload helper functions in this package can reach the upload API.
     */
    UploadApi uploadApi;

    /**
     * Id of the doc being edited; upload saves the doc under this id.
     */
    private String docId;

    /**
     * Section index chosen in pickPhotos. It is used when the picker result arrives and is reset
     * to 0 afterwards.
     */
    private int position;
    /**
     * True when the picked photo should be added as a new section instead of replacing the image
     * at position. It is cleared once used.
     */
    private boolean addItem;

    public PostPresenter(Activity activity, DotoApi api, UploadApi uploadApi, String
            docId, DocView view) {
        super(view);
        this.activity = activity;
        this.api = api;
        this.uploadApi = uploadApi;
        this.docId = docId;
        this.view = view;
    }

    @Override
    public void start(Object... args) {

        // args[0] must be an Integer action code and args[1] the matching payload. Any other code
        // does nothing.
        int action = (int) args[0];

        // 0: import new photos, 1: show an existing doc
        if (action == 0) {
            importPhotos((ArrayList<String>) args[1]);
        } else if (action == 1) {
            ImageTextDoc doc = (ImageTextDoc) args[1];
            view.showDoc(doc);
        }
    }

    @Override
    public void onSuccess(Object result) {
    }

    @Override
    public void onFailure(String message) {

    }

    //request file keys for the pending images, then upload
    void updateDoc(final ImageTextDoc doc,
                   final ConcurrentMap<Integer, String> pendingImages) {
        // One file key is requested per pending image; for example, three map entries ask for
        // three keys.
        int size = pendingImages.size();
        getView().showLoading("准备更新...");
        // AttachTokensFunc pairs the returned keys with the doc and pending images. An error from
        // any step goes to UpdateDocErrorAction.
        api.getFileKey(size).subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(new AttachTokensFunc(this, doc, pendingImages))
                .subscribe(new ShowUpdatingAction(this),
                        new UpdateDocErrorAction(this));
    }

    public Observable<RequestData> createRequest(final ImageTextDoc doc,
                                                 final ConcurrentMap<Integer, String> pendingImages,
                                                 final ArrayList<ImageToken> imageTokens) {
        // The list is built when something subscribes, not when this method is called.
        return Observable.create(new BuildUploadListOnSubscribe(this, doc,
                pendingImages, imageTokens));
    }

    public Observable<Boolean> saveImageTextDoc(final String docid,
                                                final ImageTextDoc imageTextDoc) {
        // Without an api the update is reported as false instead of failing. With an api,
        // SaveLocalDocFunc handles the server's reply.
        if (api != null) {
            //save and return update status
            return api.updateImageTextDoc(docid, imageTextDoc).flatMap(new SaveLocalDocFunc
                    (this, docid, imageTextDoc));
        } else {
            return Observable.just(false);
        }
    }


    public Observable<ConcurrentMap<Integer, String>> collectPendingImages(final ImageTextDoc imageTextDoc) {
        return Observable.create(new CollectPendingImagesOnSubscribe(this, imageTextDoc));
    }

    public Observable uploadAll(ArrayList<UploadInfo> uploadInfos) {
        AppLogger.debug("执行upload,size:" + uploadInfos.size());
        // Each UploadInfo becomes its own upload Observable. flatMap merges them, so uploads may
        // finish in any order.
        return Observable.from(uploadInfos).flatMap(new UpdateUploadImageFunc(this));
    }

    public void upload(final RequestData requestData) {
        // The image uploads and the doc save run merged, so UpdateResultAction sees emissions from
        // both streams. An error in either stream ends the merge and goes to EditDocErrorAction.
        Observable.merge(uploadAll(requestData.uploadInfos), saveImageTextDoc(docId,
                requestData.imageTextDoc)).subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new
                UpdateResultAction(this, requestData), new
                EditDocErrorAction(this));
    }

    public void importPhotos(final ArrayList<String> photos) {
        // Uses the view field rather than getView to show progress while ImageTextFactory builds
        // the doc on a new thread.
        view.showLoading("正在导入照片......");

        ImageTextFactory.createDocObservable(activity, photos)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new PostImportAction(this),
                        new PostImportErrorAction(this));
    }

    //check doto's updates on sections whether are changed
    public void checkOriginal(final ImageTextDoc oldImageDoc) {
        // This check only logs whether a doc was given; a null doc still goes through the chain
        // below.
        if (oldImageDoc != null) {
            AppLogger.debug("originalDoc not null");
        } else {
            AppLogger.debug("originalDoc is null");
        }
        // CollectImagesFunc runs on the main thread because it comes after observeOn.
        // DispatchPendingAction also receives the old doc.
        Observable.just(oldImageDoc).subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(new CollectImagesFunc(this))
                .subscribe(new DispatchPendingAction(this, oldImageDoc),
                        new UpdateDocErrorAction(this));
    }

    /**
     * Routes results from the photo picker and from the text edit screen; any other request code
     * is ignored.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Cancelled or failed results are ignored, which leaves position and addItem as they were.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }

        if (requestCode == PhotoPickerConfig.REQUEST_CODE) {

            ArrayList<String> images = data.getStringArrayListExtra(PhotoPickerConfig.EXTRA_RESULT);
            // Only the first picked image is used.
            String viewPath = images.get(0);

            DocView view = getView();

            if (view != null) {
                if (addItem) {
                    //添加一个新的图文
                    addItem = false;
                    view.addImage(position, viewPath);
                    position = 0;
                } else {
                    //替换原图文里面的图片
                    final ImageTextSec imageTextSec = ImageTextFactory.buildSection(this
                            .activity, viewPath);
                    view.setSection(position, imageTextSec);
                    position = 0;
                }
            }

        } else if (requestCode == CommonUtils.REQUEST_EDIT) {

            // If an extra is missing, this falls back to position 0 and to replacing an existing
            // section's text.
            int pos = data.getIntExtra(CommonUtils.EXTRA_POSITION, 0);
            boolean isNewItem = data.getBooleanExtra(CommonUtils.EXTRA_ADD_ITEM, false);
            String content = data.getStringExtra(CommonUtils.EXTRA_ITEM_CONTENT);

            DocView view = getView();
            if (view != null) {
                final Text text = new Text();
                text.setContent(content);
                if (isNewItem) {
                    //添加一个新的图文,设置为文字内容
                    final ImageTextSec imageTextSec = new ImageTextSec();
                    imageTextSec.setSecText(text);
                    view.setSection(pos, imageTextSec);
                } else {
                    view.setText(pos, text);
                }
            }
        }
    }

    public void showItemDialog(int editType, String previewData, String docId, int readCount, String
            userInfo, String link) {
        CommonUtils.startPreviewActivity(activity, editType, previewData, docId, readCount, userInfo, link);
    }

    public void pickPhotos(int position, boolean addItem) {

        // Remembered here because the picker result only arrives later, in onActivityResult.
        this.position = position;
        this.addItem = addItem;

        // Opens a three-column picker. onActivityResult handles PhotoPickerConfig.REQUEST_CODE
        // results using the position and addItem stored above.
        new PhotoPickerBuilder(activity).setColumnCount(3)
                .setMode(PhotoPickerConfig.MODE_DEFAULT).setErrorImage(R.mipmap.ic_error_image).start();
    }

    public void showTextDialog(int position, boolean addItem, String content) {
        // For REQUEST_EDIT results, onActivityResult reads the position, add flag and content
        // extras.
        CommonUtils.startEditActivity(activity, position, addItem, content);
    }

    public void startDelayTimer() {
        // Emits once after 400 ms. StartProgressAction handles the tick on the main thread, and
        // DelayTimerErrorAction handles failures.
        Observable.timer(400L, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(new StartProgressAction(this), new DelayTimerErrorAction(this));
    }
}
