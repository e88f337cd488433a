/*
 * Custom RelativeLayout that shows a post's cover image with its description and turns taps on
 * them into calls on a PostEditAdapter. Each constructor inflates the cover layout into this view
 * and binds its child fields. setAdapter and setData are expected before any tap, because both
 * click handlers use the adapter and the position stored by setData. Until setData runs, position
 * stays 0.
 */
package com.taltaza.doto.ui.view.postedit;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.taltaza.doto.R;
import com.taltaza.doto.adapter.PostEditAdapter;
import com.taltaza.doto.image.ImageLoader;
import com.taltaza.doto.logger.AppLogger;
import com.taltaza.doto.model.post.Image;
import com.taltaza.doto.model.post.Text;
import com.taltaza.doto.widget.IOSButton;

/**
 * 封面的View
 */
public class PostCoverView extends RelativeLayout {

    @Bind(R.id.img_post_cover)
    ImageView img_post_cover;
    @Bind(R.id.btn_previews)
    IOSButton btn_previews;
    @Bind(R.id.txt_img_desc)
    TextView txt_img_desc;

    private int position;

    private PostEditAdapter adapter;

    public PostCoverView(Context context) {
        super(context);
        initView(context);
    }

    public PostCoverView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public PostCoverView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        // With this view as the root, the layout's children are attached under it and the returned
        // view is this view itself, so binding finds the children here.
        View view = inflate(context, R.layout.view_post_cover, this);
        ButterKnife.bind(this, view);
    }

    public void setAdapter(PostEditAdapter adapter) {
        this.adapter = adapter;
    }

    @OnClick(R.id.txt_img_desc)
    public void changeDesc() {
        // Sends the text currently shown, not a value kept in a model, so it reflects the last
        // setData call.
        adapter.showTextDialog(position, false, txt_img_desc.getText().toString());
    }

    @OnClick(R.id.btn_previews)
    public void changePhoto() {
        AppLogger.log("hello world");
        // Unlike changeDesc, this handler rejects a missing adapter with IllegalArgumentException
        // rather than calling into it.
        if (adapter == null) {
            throw new IllegalArgumentException("A non-null PostAdapter must be provided");
        }
        // The true flag is what tells the adapter this tap came from the cover; section rows pass
        // false when inserting.
        adapter.pickPhotos(position, true);
    }

    /**
     * Stores the position first, so later taps use it even if loading fails. A null or empty local
     * path falls back to the file URL. A null text clears the description. Any exception, for
     * example from a null image, is only printed and leaves the earlier steps applied.
     */
    public void setData(Image image, Text text, int position) {
        try {
            this.position = position;
            String localPath = image.getLocalPath();
            if (TextUtils.isEmpty(localPath))
                localPath = image.getFileUrl();
            ImageLoader.loadSafely(localPath, img_post_cover);

            if (text != null) {
                txt_img_desc.setText(text.getContent());
            } else {
                txt_img_desc.setText(null);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
