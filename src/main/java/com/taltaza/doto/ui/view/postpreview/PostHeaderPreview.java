/*
 * Header view for a post preview. Every constructor inflates the layout into this RelativeLayout
 * and binds five child views, so the fields are set before setData runs. setData then fills the
 * cover image, the cover description, the author avatar and nickname, and a date line with an
 * optional view count. It shows or hides views for each optional argument, so one instance can be
 * refilled for posts with or without text or a user.
 */
package com.taltaza.doto.ui.view.postpreview;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.taltaza.doto.R;
import com.taltaza.doto.image.ImageLoader;
import com.taltaza.doto.logger.AppLogger;
import com.taltaza.doto.model.post.Image;
import com.taltaza.doto.model.post.Text;
import com.taltaza.doto.model.table.User;
import com.taltaza.doto.util.DateUtils;

/**
 * "图集" Post 预览 Header View
 */
public class PostHeaderPreview extends RelativeLayout {

    @Bind(R.id.img_post_cover)
    ImageView img_post_cover;

    @Bind(R.id.img_user_avatar)
    ImageView img_user_avatar;

    @Bind(R.id.txt_user_nick)
    TextView txt_user_nick;

    @Bind(R.id.txt_cover_desc)
    TextView txt_cover_desc;

    @Bind(R.id.txt_post_date_views)
    TextView txt_post_date_views;

    public PostHeaderPreview(Context context) {
        super(context);
        initViews(context);
    }

    public PostHeaderPreview(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public PostHeaderPreview(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    /**
     * 初始化 View
     *
     * @param context {@link Context}
     */
    private void initViews(Context context) {
        // With this as root, the layout is attached to this view and the returned view is this
        // view, so binding against it finds the inflated children.
        View view = View.inflate(context, R.layout.item_post_preview_header, this);
        ButterKnife.bind(this, view);
    }

    /**
     * 填充数据
     *
     * @param image    {@link Image}
     * @param text     {@link Text}
     * @param user     {@link User}
     * @param postTime {@link String}
     * @param views    阅读数
     */
    public void setData(Image image, Text text, User user, String postTime, int views) {

        // Any exception, such as one from a null image, is logged by its message and stops the
        // remaining fields from being filled. Views already updated keep their new values.
        try {

            String localUri = image.getLocalPath();
            // A non-empty local path takes precedence over the remote file URL. A null or empty
            // local path falls back to getFileUrl.
            ImageLoader.loadSafely(TextUtils.isEmpty(localUri) ? image.getFileUrl() : localUri, img_post_cover);

            if (text != null) {
                txt_cover_desc.setVisibility(VISIBLE);
                // Null content is replaced with a single space rather than passed to setText.
                txt_cover_desc.setText(text.getContent() == null ? " " : text.getContent());
            } else {
                txt_cover_desc.setVisibility(GONE);
            }

            if (user != null) {

                img_user_avatar.setVisibility(VISIBLE);
                txt_user_nick.setVisibility(VISIBLE);

                String portraitUrl = user.getPortraitUrl();
                // A null or empty portrait URL shows the placeholder drawable and skips the
                // loader. Otherwise the portrait is loaded as a circle.
                if (TextUtils.isEmpty(portraitUrl)) {
                    img_user_avatar.setImageResource(R.drawable.portrait_placeholder);
                } else {
                    ImageLoader.loadCircle(portraitUrl, img_user_avatar);
                }

                if (TextUtils.isEmpty(user.getNickname())) {
                    txt_user_nick.setText(" ");
                } else {
                    txt_user_nick.setText(user.getNickname());
                }

            } else {

                img_user_avatar.setVisibility(GONE);
                txt_user_nick.setVisibility(GONE);

            }

            // The date line is written only when postTime is non-empty; otherwise the text view
            // keeps its previous text. With views 0 only the formatted time appears, and with
            // views 12 the text " 阅读:12" is appended.
            if (!TextUtils.isEmpty(postTime)) {
                String timeContent = DateUtils.formatIdTimestamp(postTime)
                        + (views == 0 ? "" : " 阅读:" + views);
                txt_post_date_views.setText(timeContent);
            }

        } catch (Exception e) {
            AppLogger.error(e.getMessage());
        }

    }

}
