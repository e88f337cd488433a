/*
 * Text-only section of a post preview. Constructors inflate the layout into this RelativeLayout
 * and bind one TextView. setData shows the given text, or hides the view when no Text is passed.
 */
package com.taltaza.doto.ui.view.postpreview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.taltaza.doto.R;
import com.taltaza.doto.model.post.Text;

/**
 * "文集" Post 预览 Text View
 */
public class PostTextPreview extends RelativeLayout {

    @Bind(R.id.txt_img_desc)
    TextView txt_img_desc;

    public PostTextPreview(Context context) {
        super(context);
        initViews(context);
    }

    public PostTextPreview(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public PostTextPreview(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    /**
     * 初始化 View
     *
     * @param context {@link Context}
     */
    private void initViews(Context context) {
        // Inflating with this as root attaches the layout, so binding on the returned view finds
        // its child.
        View view = View.inflate(context, R.layout.item_post_preview_text, this);
        ButterKnife.bind(this, view);
    }

    /**
     * 填充数据
     *
     * @param text {@link Text}
     */
    public void setData(Text text) {

        // Exceptions are printed as a stack trace, not sent to AppLogger, and leave the view as it
        // was.
        try {

            if (text != null) {
                txt_img_desc.setVisibility(VISIBLE);
                // The content is passed to setText unchanged.
                txt_img_desc.setText(text.getContent());
            } else {
                txt_img_desc.setVisibility(GONE);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
