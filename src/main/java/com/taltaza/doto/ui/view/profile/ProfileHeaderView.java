/*
 * Profile page header that inflates its layout into this RelativeLayout and binds the avatar view.
 * setData then shows the user's portrait as a circle, or a placeholder drawable when there is no
 * portrait URL.
 */
package com.taltaza.doto.ui.view.profile;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.taltaza.doto.R;
import com.taltaza.doto.image.ImageLoader;
import com.taltaza.doto.model.table.User;

public class ProfileHeaderView extends RelativeLayout {

    @Bind(R.id.img_user_avatar)
    ImageView img_user_avatar;

    public ProfileHeaderView(Context context) {
        super(context);
        initViews(context);
    }

    public ProfileHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public ProfileHeaderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    /**
     * 初始化 View
     *
     * @param context {@link Context}
     */
    private void initViews(Context context) {
        // With this as root, the layout is attached here, and binding on the returned view finds
        // the avatar child.
        View view = View.inflate(context, R.layout.view_profile_header, this);
        ButterKnife.bind(this, view);
    }

    /**
     * 渲染数据
     *
     * @param user   {@link User}
     * @param position 未使用
     */
    public void setData(User user, final int position) {

        // A null user changes nothing, so the avatar keeps whatever it showed before. Unlike the
        // other views, this method has no try/catch, so loader exceptions propagate to the caller.
        if (user != null) {

            String portraitUri = user.getPortraitUrl();
            // A null or empty URL shows the placeholder drawable instead of calling the loader.
            if (TextUtils.isEmpty(portraitUri)) {
                img_user_avatar.setImageResource(R.drawable.portrait_placeholder);
            } else {
                ImageLoader.loadCircle(portraitUri, img_user_avatar);
            }
        }
    }

}
