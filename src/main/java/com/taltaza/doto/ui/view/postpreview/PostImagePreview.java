/*
 * One image-and-caption section of a post preview. Construction inflates the layout into this
 * LinearLayout and binds two views. setData sizes the image from the screen width and the model's
 * stored dimensions, loads it from the local path or the remote URL, and shows the caption only
 * when it has text.
 */
package com.taltaza.doto.ui.view.postpreview;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.taltaza.doto.R;
import com.taltaza.doto.image.ImageLoader;
import com.taltaza.doto.logger.AppLogger;
import com.taltaza.doto.model.post.Image;
import com.taltaza.doto.model.post.ImageTextSec;
import com.taltaza.doto.model.post.Text;
import com.taltaza.doto.util.CommonUtils;

/**
 * "图集" Post 预览 ImageText View
 */
public class PostImagePreview extends LinearLayout {

    @Bind(R.id.img_post_content)
    ImageView img_post_content;

    @Bind(R.id.txt_img_desc)
    TextView txt_img_desc;

    public PostImagePreview(Context context) {
        super(context);
        initViews(context);
    }

    public PostImagePreview(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public PostImagePreview(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    /**
     * 初始化 View
     *
     * @param context {@link Context}
     */
    private void initViews(Context context) {
        View view = View.inflate(context, R.layout.item_post_preview_img, this);
        ButterKnife.bind(this, view);
    }

    /**
     * 根据定义的图集 Item 宽度调整内容 ImageView 的尺寸
     *
     * @param img    {@link ImageView}
     * @param width  图片宽度
     * @param height 图片高度
     */
    public void adjustImageSize(ImageView img, int width, int height) {

        // A zero dimension falls back to 500. For example, 0x0 becomes 500x500 and takes the
        // square branch, while 0x300 becomes 500x300. Negative values are left unchanged.
        width = width == 0 ? 500 : width;
        height = height == 0 ? 500 : height;

        Context context = img.getContext();
        int screenWidth = CommonUtils.getScreenSize(context)[0];

        //根据定义的 Item 宽度调整图片内容 View 尺寸，留出 28dp 边距
        int itemWidth = screenWidth - CommonUtils.dpToPx(context, 28F);

        // 如果图片宽高一样则调整为正方形，分别 size 为 itemWidth
        if (width == height) {

            // LayoutParams resolves to LinearLayout.LayoutParams because this class extends
            // LinearLayout. Margins are reset to zero so the image spans exactly itemWidth.
            LayoutParams layoutParams = new LayoutParams(itemWidth, itemWidth);
            layoutParams.setMargins(0, 0, 0, 0);
            img.setLayoutParams(layoutParams);

        } else { // 非正方形图片，缩放后高度

            float maxHeight = itemWidth * 1.65F; // 长条形图片最大限定高度
            // Scales the height to keep the aspect ratio at itemWidth. With itemWidth 996 and a
            // 1000x2000 image, the result is 996 / 1000 × 2000 = 1992.
            float ratioHeight = (itemWidth * 1F) / (width * 1F) * (height * 1F);
            // A zero or infinite ratio falls back to itemWidth, which makes the image square.
            ratioHeight = ratioHeight == 0 || Float.isInfinite(ratioHeight) ? itemWidth : ratioHeight;
            // The height is capped at 1.65 × itemWidth. With itemWidth 996 the cap is 1643.4, so
            // 1992 is cut to 1643.4, and the int cast below truncates it to 1643.
            float targetHeight = ratioHeight > maxHeight ? maxHeight : ratioHeight;

            LayoutParams layoutParams = new LayoutParams(itemWidth, (int) targetHeight);
            layoutParams.setMargins(0, 0, 0, 0);
            img.setLayoutParams(layoutParams);

        }
    }

    /**
     * 填充数据
     *
     * @param imageTextSec {@link ImageTextSec}
     */
    public void setData(ImageTextSec imageTextSec) {

        // Any exception, for example from a null section or image, is logged by its message and
        // skips the steps that follow.
        try {

            Image image = imageTextSec.getSecImage();
            // The size comes from the Image model's stored width and height, not from the loaded
            // bitmap, and is set before loading starts.
            adjustImageSize(img_post_content, image.getWidth(), image.getHeight());

            String localUri = image.getLocalPath();
            ImageLoader.loadSafely(TextUtils.isEmpty(localUri) ? image.getFileUrl() : localUri, img_post_content);

            Text text = imageTextSec.getSecText();
            // Null text or empty content hides the caption with GONE, which also removes its space
            // from the layout.
            if (text != null && !TextUtils.isEmpty(text.getContent())) {
                txt_img_desc.setVisibility(VISIBLE);
                txt_img_desc.setText(text.getContent());
            } else {
                txt_img_desc.setVisibility(GONE);
            }

        } catch (Exception e) {
            AppLogger.error(e.getMessage());
        }
    }

}
