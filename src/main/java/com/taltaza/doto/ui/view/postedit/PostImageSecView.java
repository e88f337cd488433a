/*
 * Row for a post section that holds an image and its description. Its controls replace the image,
 * insert a photo or text, edit the description, move the section up or down, or remove it. Each
 * constructor inflates the layout into this view and binds the child fields. setAdapter supplies
 * the PostEditAdapter that every handler calls, and setData stores the position those calls pass.
 * Until setData runs, position is 0, so moveUp returns without calling the adapter.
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
import com.taltaza.doto.model.post.ImageTextSec;
import com.taltaza.doto.model.post.Text;
import com.taltaza.doto.widget.IOSButton;

/**
 * 图片描述
 */
public class PostImageSecView extends RelativeLayout {

    @Bind(R.id.txt_insert_text)
    TextView txt_insert_text;
    @Bind(R.id.txt_insert_photo)
    TextView txt_insert_photo;
    @Bind(R.id.txt_img_desc)
    TextView txt_img_desc;
    @Bind(R.id.btn_down_position)
    ImageView btn_down_position;
    @Bind(R.id.btn_remove_photo)
    ImageView btn_remove_photo;
    @Bind(R.id.btn_up_position)
    ImageView btn_up_position;
    @Bind(R.id.btn_change_photo)
    IOSButton btn_change_photo;
    @Bind(R.id.img_post_content)
    ImageView img_post_content;

    private int position = 0;

    private PostEditAdapter adapter;

    public PostImageSecView(Context context) {
        super(context);
        initView(context);
    }

    public PostImageSecView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public PostImageSecView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        View view = inflate(context, R.layout.view_post_img_desc_photo, this);
        ButterKnife.bind(this, view);
    }

    public void setAdapter(PostEditAdapter adapter) {
        this.adapter = adapter;
    }

    @OnClick(R.id.txt_img_desc)
    public void changeDesc() {
        // Sends the text currently shown, with the false flag, so the adapter receives the
        // existing description at this position.
        adapter.showTextDialog(position, false, txt_img_desc.getText().toString());
    }

    @OnClick(R.id.btn_change_photo)
    public void changePhoto() {
        AppLogger.log("更换照片");
        // changePhoto and insertPhoto make the same call; only the flag, true here and false
        // there, tells the adapter which control was tapped.
        adapter.pickPhotos(position, true);
    }

    @OnClick(R.id.txt_insert_photo)
    public void insertPhoto() {
        adapter.pickPhotos(position, false);
    }

    @OnClick(R.id.txt_insert_text)
    public void insertText() {
        // Uses the two-argument showTextDialog with the true flag and no current text, unlike
        // changeDesc, which passes false and the shown text.
        adapter.showTextDialog(position, true);
    }

    @OnClick(R.id.btn_down_position)
    public void moveDown() {
        // Keeping the last section in place depends on setData having disabled the down button
        // when position equals lastPosition.
        adapter.moveSection(position, false);
    }

    @OnClick(R.id.btn_up_position)
    public void moveUp() {
        // Position 1 is handled by the up button being disabled in setData rather than by this
        // check.
        if (position == 0) {
            return;
        }
        adapter.moveSection(position, true);
    }

    @OnClick(R.id.btn_remove_photo)
    public void removePhoto() {
        // position is not changed here; it stays as it was until setData runs again.
        adapter.removeSection(position);
    }

    /**
     * Example: setData(sec, 3, 1) disables up and enables down, and setData(sec, 3, 3) enables up
     * and disables down. With lastPosition 1, both buttons are disabled. The position is stored
     * before anything else, so taps use it even if a later step throws.
     */
    public void setData(ImageTextSec data, int lastPosition, int position) {
        try {
            this.position = position;
            Image img = data.getSecImage();

            String localPath = img.getLocalPath();
            // A null or empty local path falls back to the file URL, the same rule the cover view
            // uses.
            if (TextUtils.isEmpty(localPath))
                localPath = img.getFileUrl();
            ImageLoader.loadSafely(localPath, img_post_content);

            if (position == 1) {
                btn_up_position.setEnabled(false);
            } else {
                btn_up_position.setEnabled(true);
            }
            if (position == lastPosition) {
                btn_down_position.setEnabled(false);
            } else {
                btn_down_position.setEnabled(true);
            }
            Text txt = data.getSecText();
            if (txt != null) {
                txt_img_desc.setText(txt.getContent());
            } else {
                // Passing an empty string shows the same result as PostImageDescView's null,
                // because TextView displays a null text as empty.
                txt_img_desc.setText("");
            }
        } catch (Exception e) {
            // Any exception, such as from a null section or a null image, is logged by message
            // only, and whatever was set before it stays in place.
            AppLogger.error(e.getMessage());
        }
    }
}
