/*
 * Footer bar showing the signed-in user's avatar and nickname, or a login label with the default
 * avatar when there is no session. It fills itself from SessionStore once it is inflated. After
 * the session changes, call setData again to refresh it. Taps go to BottomViewClickListener, which
 * uses the stored user to open either the sign-in screen or that user's profile.
 */
package com.taltaza.doto.ui.view;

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
import com.taltaza.doto.model.table.User;
import com.taltaza.doto.session.SessionStore;

public class BottomView extends RelativeLayout {

    @Bind(R.id.img_user_avatar)
    ImageView img_user_avatar;

    @Bind(R.id.txt_user_nick)
    TextView txt_user_nick;

    @Bind(R.id.txt_post_count)
    TextView txt_post_count;

    /**
     * The user currently shown, or null when nobody is signed in. The click listener reads it when
     * the bar is tapped.
     */
    User user;

    public BottomView(Context context) {
        super(context);
        initView(context);
    }

    public BottomView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public BottomView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }

    private void initView(Context context) {
        View view = inflate(context, R.layout.common_bottom, this);
        ButterKnife.bind(this,view);
        // The first fill comes from the session store, so a freshly inflated bar already reflects
        // the login state.
        setData();
    }

    public void setData() {
        setData(SessionStore.getInstance().getUser());
    }

    public void setData(User user) {
        this.user = user;
        // With no user, the label and avatar are reset and the bar is made clickable so that a tap
        // can start sign-in.
        if (user == null) {
            txt_user_nick.setText("登录");
            img_user_avatar.setImageResource(R.drawable.avatar_default);
            setClickable(true);
        } else {

            if (TextUtils.isEmpty(user.getPortraitUrl())) {
                img_user_avatar.setImageResource(R.drawable.avatar_default);
            } else {
                ImageLoader.loadCircle(user.getPortraitUrl(), img_user_avatar);
            }
            txt_user_nick.setText(user.getNickname());
        }
        // The same listener instance is attached on every call. It reads the user at tap time, so
        // re-attaching it is harmless.
        setOnClickListener(clickListener);
    }

    /**
     * Field initializers run after super(...) returns and before the rest of the constructor body.
     * This listener therefore already exists when initView calls setData.
     */
    View.OnClickListener clickListener = new BottomViewClickListener(this);
}
