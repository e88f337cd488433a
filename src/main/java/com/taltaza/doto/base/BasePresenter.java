package com.taltaza.doto.base;

import com.taltaza.doto.subscriber.ViewSubscriber;
import com.taltaza.doto.view.BaseView;

import java.lang.ref.WeakReference;

import rx.Subscriber;

/**
 * presenter基类
 *
 * @param <T> 对应页面的接口
 */
public abstract class BasePresenter<T extends BaseView> {

    /**
     * Held weakly so a presenter kept alive by a pending request does not keep its page alive;
     * callers must expect null after the page is gone.
     */
    private WeakReference<T> viewRef;

    public BasePresenter(T view) {
        if (view == null) {
            // A null view is refused up front, so getView() returns null only after the view was
            // collected.
            throw new NullPointerException("view is null, check it");
        }
        viewRef = new WeakReference<>(view);
    }

    public T getView() {
        // May return null once the view has been reclaimed, so callers should check before use.
        return viewRef.get();
    }

    public boolean isViewNull(T view) {
        return view == null;
    }

    public ViewSubscriber createSubscriber(Subscriber subscriber) {
        return new ViewSubscriber(subscriber);
    }

    /**
     * Presenter启动函数
     * @param args list of params
     */
    public abstract void start(Object... args);

    /**
     * 成功时回调给view的方法
     *
     * @param result result object
     */
    public abstract void onSuccess(Object result);

    /**
     * 失败时回调给view的方法
     *
     * @param message error message
     */
    public abstract void onFailure(String message);
}
