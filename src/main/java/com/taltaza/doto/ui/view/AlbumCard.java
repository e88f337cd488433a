/*
 * Card for a horizontal list that shows one document: its cover, title, first-section text and
 * author. The cardSize constructor fixes the card height, makes the cover a square at 70% of that
 * height, and caps both text lines at the cover width less 20dp. setData parses the document's
 * JSON payload into ImageTextDoc and fills the views that ButterKnife bound in initView. Any
 * exception during that is logged, and the views keep whatever they showed before.
 */
package com.taltaza.doto.ui.view;

import android.content.Context;
import android.support.v7.widget.CardView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.taltaza.doto.R;
import com.taltaza.doto.image.ImageLoader;
import com.taltaza.doto.logger.AppLogger;
import com.taltaza.doto.model.post.Image;
import com.taltaza.doto.model.post.ImageTextDoc;
import com.taltaza.doto.model.post.ImageTextSec;
import com.taltaza.doto.model.post.Text;
import com.taltaza.doto.model.table.Doc;
import com.taltaza.doto.model.table.User;
import com.taltaza.doto.util.CommonUtils;
import com.taltaza.doto.util.UrlUtils;
import com.alibaba.fastjson.JSON;

import java.util.ArrayList;

public class AlbumCard extends LinearLayout {

    @Bind(R.id.img_user_avatar)
    ImageView img_user_avatar;

    @Bind(R.id.txt_user_nick)
    TextView txt_user_nick;

    @Bind(R.id.img_album_cover)
    ImageView img_album_cover;

    @Bind(R.id.txt_album_name)
    TextView txt_album_name;

    @Bind(R.id.txt_album_desc)
    TextView txt_album_desc;

    @Bind(R.id.card_view)
    CardView cardView;

    /**
     * cardSize is the card height in pixels; coverSize is the side of the square cover.
     */
    private int cardSize;
    private int coverSize;

    public AlbumCard(Context context, int cardSize) {
        super(context);
        this.cardSize = cardSize;
        // The cast truncates the result, e.g. cardSize 301 gives 210.7, which becomes a 210px
        // cover.
        this.coverSize = (int) (cardSize * 0.7);
        initView(context);
    }

    public AlbumCard(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public AlbumCard(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }

    private void initView(Context context) {
        View view = inflate(context, R.layout.item_card_album, this);
        ButterKnife.bind(this, view);

        // The height is pinned to cardSize and the width follows the content.
        setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, cardSize));

        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(coverSize, coverSize);
        params.setMargins(0, 0, 0, 0);
        img_album_cover.setLayoutParams(params);

        // Both text lines stay 20dp narrower than the cover. For example, a 210px cover at density
        // 2 gives 210 - 40 = 170px.
        int maxWidth = coverSize - CommonUtils.dpToPx(context, 20.0F);

        txt_album_name.setMaxWidth(maxWidth);
        txt_album_desc.setMaxWidth(maxWidth);
    }

    public ImageView getImageView() {
        return this.img_album_cover;
    }

    public void setData(Doc doc, int position) {
        try {
            Context context = getContext();
            int margin = CommonUtils.dpToPx(context, 15.0F);
            // Only the first card gets a 25dp left inset; every card gets 15dp on the right. The
            // row therefore starts indented and the cards sit apart.
            setPadding(position == 0 ? CommonUtils.dpToPx(context, 25.0F) : 0, 0, margin, 0);

            // doc.getData() holds the JSON payload. Bad or absent data fails here or on the next
            // line and lands in the catch below.
            ImageTextDoc data = JSON.parseObject(doc.getData(), ImageTextDoc.class);
            Image image = data.getCover();
            ArrayList<ImageTextSec> sections = data.getSections();

            if (image != null) {
                // The cover is always requested at 640x640, whatever coverSize is.
                String coverUrl = UrlUtils.buildImageUrl(image.getFileId(), 640, 640);
                ImageLoader.loadUrl(coverUrl, img_album_cover);
            }

            User user = doc.getAuthorInfo();
            if (user != null) {
                // An empty portrait URL falls back to the default avatar, so a reused card does
                // not keep another author's picture.
                if (!TextUtils.isEmpty(user.getPortraitUrl())) ImageLoader.loadCircle(user.getPortraitUrl(), img_user_avatar);
                else img_user_avatar.setImageResource(R.drawable.avatar_default);
                txt_user_nick.setText(user.getNickname());
            }

            Text title = data.getTitle();
            // The title is set only when it is non-empty.
            if (title != null && !TextUtils.isEmpty(title.getContent())) txt_album_name.setText(title.getContent());

            // Cleared explicitly with no sections or no text, so that a recycled card does not show
            // the description of an earlier document.
            if (sections != null && sections.size() != 0) {
                Text text = sections.get(0).getSecText();
                if (text != null && !TextUtils.isEmpty(text.getContent())) {
                    txt_album_desc.setText(text.getContent());
                } else {
                    txt_album_desc.setText("");
                }
            } else {
                txt_album_desc.setText("");
            }
        } catch (Exception e) {
            // The exception is logged rather than rethrown, so one bad document cannot crash list
            // binding.
            e.printStackTrace();
            AppLogger.error(e.getMessage());
        }
    }
}
