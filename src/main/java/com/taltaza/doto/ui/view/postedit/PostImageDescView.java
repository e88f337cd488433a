/*
 * Row for a post section that has only a description. It offers buttons to move the section up or
 * down, remove it, or edit its text. Every tap calls the PostEditAdapter given by setAdapter,
 * passing the position last stored by setData. setData also enables or disables the up and down
 * buttons from that position and the last section's position.
 */
package com.taltaza.doto.ui.view.postedit;

import android.content.Context;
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
import com.taltaza.doto.logger.AppLogger;
import com.taltaza.doto.model.post.ImageTextSec;
import com.taltaza.doto.model.post.Text;

/**
 * 纯描述
 */
public class PostImageDescView extends RelativeLayout {

    @Bind(R.id.btn_up_position)
    ImageView btn_up_position;
    @Bind(R.id.btn_remove_photo)
    ImageView btn_remove_photo;
    @Bind(R.id.btn_down_position)
    ImageView btn_down_position;
    @Bind(R.id.txt_img_desc)
    TextView txt_img_desc;

    /**
     * Section index from the last setData call; it is not updated when the adapter moves or
     * removes sections.
     */
    private int position;

    private PostEditAdapter adapter;

    public PostImageDescView(Context context) {
        super(context);
        initView(context);
    }

    public PostImageDescView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public PostImageDescView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        View view = inflate(context, R.layout.view_post_img_desc, this);
        ButterKnife.bind(view, this);
    }

    public void setAdapter(PostEditAdapter adapter) {
        this.adapter = adapter;
    }

    @OnClick(R.id.txt_img_desc)
    public void changeDesc() {
        // Passes the shown text with the false flag, so the adapter receives the existing
        // description for this position.
        adapter.showTextDialog(position, false, txt_img_desc.getText().toString());
    }

    @OnClick(R.id.btn_down_position)
    public void moveDown() {
        // Keeping the last section from moving further down depends on setData having disabled
        // this button at lastPosition.
        adapter.moveSection(position, false);
    }

    @OnClick(R.id.btn_up_position)
    public void moveUp() {
        // Taps at position 1 are kept out by the up button that setData disables there.
        if (position == 0) {
            return;
        }
        adapter.moveSection(position, true);
    }

    @OnClick(R.id.btn_remove_photo)
    public void removePhoto() {
        // The stored position is not changed here, so it stays as it was until setData runs again
        // for this view.
        adapter.removeSection(position);
    }

    /**
     * Example: setData(sec, 4, 1) disables up and enables down, and setData(sec, 4, 4) enables up
     * and disables down. When lastPosition is 1, both buttons are disabled. Any exception, such as
     * from a null section, is logged by message only, and steps before it stay applied.
     */
    public void setData(ImageTextSec data, int lastPosition, int position) {
        try {
            this.position = position;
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
                txt_img_desc.setText(null);
            }
        } catch (Exception e) {
            AppLogger.error(e.getMessage());
        }
    }
}
