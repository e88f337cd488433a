package com.taltaza.doto.widget;

import android.content.Context;
import android.support.v7.widget.AppCompatButton;
import android.util.AttributeSet;

import com.taltaza.doto.annotation.DrawableRes;

/**
 * iOS风格的按钮: 按下时变暗, 松开后恢复.
 */
public class IOSButton extends AppCompatButton {

    private static final float PRESSED_ALPHA = 0.5f;

    public IOSButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnTouchListener(new IOSButtonTouchListener(this));
    }

    /**
     * 设置文字和文字左边的图标
     *
     * @param text        文字
     * @param drawableRes 图标资源id
     */
    public void setDrawableLeftText(String text, @DrawableRes int drawableRes) {
        setText(text);
        setCompoundDrawablesWithIntrinsicBounds(drawableRes, 0, 0, 0);
    }

    /**
     * 设置按下的效果
     *
     * @param pressed true shows the pressed look, false the normal one
     */
    public void setPressStatus(boolean pressed) {
        setAlpha(pressed ? PRESSED_ALPHA : 1f);
    }
}
