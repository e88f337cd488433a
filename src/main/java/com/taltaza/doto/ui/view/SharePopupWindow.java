/*
 * Popup with four targets: WeChat Moments, WeChat chat, Sina Weibo and copy-link. Call
 * setShareData first to store the text, link, title and image. A tap builds a Umeng ShareAction
 * from those fields, where buildContent and buildTitle adapt the text per platform and
 * SharePopupShareListener reports the result. Sina needs prior authorization: an unauthorized tap
 * runs OAuth through SharePopupAuthListener instead of sharing. Copy-link puts targetUrl on the
 * clipboard.
 */
package com.taltaza.doto.ui.view;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.taltaza.doto.R;
import com.taltaza.doto.logger.AppLogger;
import com.taltaza.doto.util.CommonUtils;
import com.taltaza.doto.util.UrlUtils;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

public class SharePopupWindow extends PopupWindow implements View.OnClickListener {

    private LinearLayout weixinCircleItem;

    private LinearLayout weixinItem;

    private LinearLayout sinaItem;

    private LinearLayout copyLinkItem;

    /**
     * Package-visible so both listeners can show toasts on it.
     */
    Activity activity;

    /**
     * These stay null until setShareData runs. In that case buildContent and buildTitle fall back
     * to their default text.
     */
    private String content;
    private String targetUrl;
    private String title;
    private UMImage shareImage;

    private UMShareAPI shareApi;

    public SharePopupWindow(Activity context) {
        super(context);
        this.activity = context;
        // Bound to the activity; it answers isAuthorize and runs doOauthVerify for the Sina
        // target.
        shareApi = UMShareAPI.get(activity);
        initView(context);
    }

    private void initView(Activity context) {

        LayoutInflater inflater = LayoutInflater.from(context);

        // There is no parent layout, so the popup's size comes only from setWidth and setHeight
        // below.
        View view = inflater.inflate(R.layout.popup_window_share, null);

        weixinCircleItem = (LinearLayout) view.findViewById(R.id.ll_weixin_circle);
        weixinItem = (LinearLayout) view.findViewById(R.id.ll_weixin);
        sinaItem = (LinearLayout) view.findViewById(R.id.ll_sina);
        copyLinkItem = (LinearLayout) view.findViewById(R.id.ll_copy_link);

        weixinCircleItem.setOnClickListener(this);
        weixinItem.setOnClickListener(this);
        sinaItem.setOnClickListener(this);
        copyLinkItem.setOnClickListener(this);

        this.setContentView(view);
        this.setWidth(android.view.ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(CommonUtils.dpToPx(context, 120.0F));
        this.setFocusable(true);
        // A non-null background, together with setFocusable(true), lets the PopupWindow close on
        // an outside touch or Back.
        this.setBackgroundDrawable(new BitmapDrawable());
        this.setTouchable(true);

        this.setAnimationStyle(android.R.style.Animation_Dialog);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.ll_weixin_circle:
            share(SHARE_MEDIA.WEIXIN_CIRCLE);
            break;
        case R.id.ll_weixin:
            share(SHARE_MEDIA.WEIXIN);
            break;
        case R.id.ll_sina:
            // If the activity is already authorized with Sina, it shares at once; otherwise the
            // tap only starts authorization.
            if(shareApi.isAuthorize(activity, SHARE_MEDIA.SINA)){
                AppLogger.debug("分享操作...");
                share(SHARE_MEDIA.SINA);
            }else{
                // Sina has to be authorized before sharing
                shareApi.doOauthVerify(activity, SHARE_MEDIA.SINA,authListener);
            }

            break;
        case R.id.ll_copy_link:
            ClipboardManager clipboard = (ClipboardManager) activity
                    .getSystemService(Context.CLIPBOARD_SERVICE);
            // targetUrl is copied as-is under the clip label "link".
            clipboard.setPrimaryClip(ClipData.newPlainText("link", targetUrl));
            CommonUtils.showShortToast(activity, "已复制到剪切板");
            break;
        default:
            break;
        }
    }

    /**
     * Both listeners are created with the popup and reused for every tap.
     */
    private UMAuthListener authListener = new SharePopupAuthListener(this);

    UMShareListener shareListener = new SharePopupShareListener(this);

    /**
     * For Sina, the target URL is null and the text is empty, so the link reaches Weibo only
     * inside the title that buildTitle produces. Other platforms get content, title and URL as
     * set.
     */
    private void share(SHARE_MEDIA share_media) {
        new ShareAction(activity)
                .setPlatform(share_media)
                .withText(buildContent(share_media, content))
                .withTitle(buildTitle(share_media,title))
                .withTargetUrl(share_media == SHARE_MEDIA.SINA ? null : targetUrl)
                .withMedia(shareImage)
                .setCallback(shareListener)
                .share();
    }

    public String buildTitle(SHARE_MEDIA media, String stitle) {
        if (TextUtils.isEmpty(stitle)) {
            stitle = "用“多图App”分享";
        }

        String newTitle = stitle;
        if (media == SHARE_MEDIA.SINA) {
            newTitle = "刚刚用 @多图App 分享了多张照片 " + targetUrl;
        }
        return newTitle;
    }

    public void setShareData(String content, String targetUrl,
            String title, String imageUrl) {
        try {
            this.content = content;
            this.targetUrl = targetUrl;
            this.title = title;
            // The given value goes through the same 640x640 URL builder that AlbumCard uses for
            // covers.
            imageUrl = UrlUtils.buildImageUrl(imageUrl, 640, 640);
            AppLogger.debug("fileUrl:" + imageUrl);
            shareImage = new UMImage(activity, imageUrl);
        } catch (Exception e) {
            // The exception is only printed. Fields assigned before the failure keep their new
            // values, and shareImage keeps its previous image.
            e.printStackTrace();
        }
    }

    /**
     * Sina always gets empty text, because its message travels in the title. Other platforms get
     * scontent, or a default when it is empty.
     */
    public String buildContent(SHARE_MEDIA media, String scontent) {
        if (TextUtils.isEmpty(scontent)) {
            scontent = "分享了多张图片";
        }

        String newScontent = scontent;
        if (media == SHARE_MEDIA.SINA) {
            newScontent = "";
        }
        return newScontent;
    }
}
