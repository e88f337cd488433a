/*
 * Row view for a document in a user's profile list. setData parses the Doc's JSON data into an
 * ImageTextDoc and loads its cover into a thumbnail. It then shows the title text and writes a
 * relative time derived from the Doc id.
 */
package com.taltaza.doto.ui.view.profile;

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
import com.taltaza.doto.model.post.Image;
import com.taltaza.doto.model.post.ImageTextDoc;
import com.taltaza.doto.model.table.Doc;
import com.taltaza.doto.util.DateUtils;
import com.taltaza.doto.util.TimeFormatter;
import com.taltaza.doto.util.UrlUtils;
import com.alibaba.fastjson.JSON;

public class ProfileDocView extends RelativeLayout {

    @Bind(R.id.txt_post_date_views)
    TextView txt_post_date_views;

    @Bind(R.id.img_album_cover)
    ImageView img_album_cover;

    @Bind(R.id.txt_album_name)
    TextView txt_album_name;

    @Bind(R.id.txt_album_desc)
    TextView txt_album_desc;

    public ProfileDocView(Context context) {
        super(context);
        initViews(context);
    }

    public ProfileDocView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public ProfileDocView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    /**
     * 初始化 View
     *
     * @param context {@link Context}
     */
    private void initViews(Context context) {
        View view = View.inflate(context, R.layout.item_profile_doc, this);
        ButterKnife.bind(this, view);
    }

    /**
     * 渲染数据
     *
     * @param doc     {@link Doc}
     * @param position 未使用
     */
    public void setData(Doc doc, final int position) {

        try {

            // fastjson maps the JSON string from getData onto ImageTextDoc. Malformed JSON, or a
            // missing cover or title, throws and is caught below. Steps already applied stay in
            // place.
            ImageTextDoc imageTextDoc = JSON.parseObject(doc.getData(), ImageTextDoc.class);
            Image cover = imageTextDoc.getCover();

            String localUri = cover.getLocalPath();
            // Without a local path, the image URL is built from the cover's file id at 160x160
            // rather than taken as a full file URL.
            String loadUri = TextUtils.isEmpty(localUri)
                    ? UrlUtils.buildImageUrl(cover.getFileId(), 160, 160) : localUri;
            ImageLoader.loadUrl(loadUri, img_album_cover);

            txt_album_name.setText(imageTextDoc.getTitle().getContent());

            // The time comes from the doc id via DateUtils.idToDate, not from a separate timestamp
            // field. TimeFormatter writes the relative text into the date view.
            TimeFormatter.setRelativeTime(DateUtils.idToDate(doc.getId()), txt_post_date_views);

        } catch (Exception e) {
            // Exceptions are only printed, so a failed parse leaves all views showing their
            // previous contents.
            e.printStackTrace();
        }
    }

}
