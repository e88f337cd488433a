/*
 * Builds plain views inside an activity's decor view that sit behind a translucent status bar or
 * navigation bar, so those areas can be given an alpha, color, drawable or resource. The
 * constructor decides from the theme attributes and window flags whether each bar is translucent,
 * gets bar sizes and position from SystemBarConfig, and adds a hidden view for each translucent
 * bar. Every setter acts only on a bar that was translucent at construction, so the window flags
 * must be set before the helper is created. The combined setters apply the same value to both
 * bars.
 */
package com.taltaza.doto.util;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import java.lang.reflect.Method;

@SuppressWarnings({"unused", "WeakerAccess"})
public class StatusBarHelper {
    // Holds the qemu.hw.mainkeys system property, read once when the class loads. It is null below
    // KitKat or when the reflective read fails.
    static String qemuMainKeys = null;

    static {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // 读取系统属性 qemu.hw.mainkeys
            try {
                // SystemProperties is not part of the public SDK, so it is reached by reflection.
                // Any Throwable, such as a missing class or method, is caught and leaves the value
                // null.
                Method get = Class.forName("android.os.SystemProperties").getDeclaredMethod("get", String.class);
                get.setAccessible(true);
                qemuMainKeys = (String) get.invoke(null, "qemu.hw.mainkeys");
            } catch (Throwable ignored) {
                qemuMainKeys = null;
            }
        }
    }

    // Initial background of both added views until a setter replaces it.
    public static final int SHADOW_COLOR = 0x99000000;

    // Bar geometry is computed once in the constructor from the translucency found there: status
    // bar height, navigation bar size, and whether the navigation bar is at the bottom.
    private final SystemBarConfig config;

    // These flags are true only if the bar was translucent when the helper was built. Each setter
    // checks its flag, because the matching view is created only in that case and stays null
    // otherwise.
    private boolean translucentStatus;
    private boolean translucentNavigation;
    private boolean statusBarEnabled;
    private boolean navBarEnabled;

    private View statusBarView;
    private View navBarView;

    @TargetApi(Build.VERSION_CODES.KITKAT)
    public StatusBarHelper(Activity activity) {
        final Window win = activity.getWindow();
        final ViewGroup decorView = (ViewGroup) win.getDecorView();

        // KitKat及以上使用透明标志
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // Theme attributes are read first, and window flags can only turn a value on, so a
            // flag added in code still counts. The TypedArray is recycled in finally even if a
            // read throws.
            TypedArray a = activity.obtainStyledAttributes(new int[] {
                    android.R.attr.windowTranslucentStatus,
                    android.R.attr.windowTranslucentNavigation
            });
            try {
                translucentStatus = a.getBoolean(0, false);
                translucentNavigation = a.getBoolean(1, false);
            } finally {
                a.recycle();
            }
            final WindowManager.LayoutParams attrs = win.getAttributes();
            if ((attrs.flags & WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS) != 0) {
                translucentStatus = true;
            }
            if ((attrs.flags & WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION) != 0) {
                translucentNavigation = true;
            }
        }

        // The config is built with the flags as read. After that, translucentNavigation is cleared
        // when there is no navigation bar, so no nav view is added and the status view gets no
        // side margin.
        config = new SystemBarConfig(activity, translucentStatus, translucentNavigation);
        if (!config.hasNavigationBar()) {
            translucentNavigation = false;
        }

        if (translucentStatus) {
            addStatusBarView(activity, decorView);
        }

        if (translucentNavigation) {
            addNavBarView(activity, decorView);
        }
    }

    private void addStatusBarView(Context context, ViewGroup decorView) {
        statusBarView = new View(context);
        // The view is a full-width strip as tall as the status bar, pinned to the top. When a
        // translucent navigation bar sits on the side, a right margin of that bar's width keeps
        // the strip from running under it.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, config.getStatusBarHeight());
        params.gravity = Gravity.TOP;
        if (translucentNavigation && !config.isNavigationAtBottom()) {
            params.rightMargin = config.getNavigationBarWidth();
        }
        statusBarView.setLayoutParams(params);

        statusBarView.setBackgroundColor(SHADOW_COLOR);
        // The view starts hidden; setStatusBarEnabled(true) shows it.
        statusBarView.setVisibility(View.GONE);
        decorView.addView(statusBarView);
    }

    private void addNavBarView(Context context, ViewGroup decorView) {
        // Add navigation bar view
        navBarView = new View(context);

        FrameLayout.LayoutParams params;
        // When the navigation bar is at the bottom, the view is a full-width strip of its height.
        // Otherwise it is a full-height column of its width on the right.
        if (config.isNavigationAtBottom()) {
            params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, config.getNavigationBarHeight());
            params.gravity = Gravity.BOTTOM;
        } else {
            params = new FrameLayout.LayoutParams(config.getNavigationBarWidth(), FrameLayout.LayoutParams.MATCH_PARENT);
            params.gravity = Gravity.RIGHT;
        }

        navBarView.setLayoutParams(params);

        navBarView.setBackgroundColor(SHADOW_COLOR);
        navBarView.setVisibility(View.GONE);
        decorView.addView(navBarView);

    }

    public SystemBarConfig getConfig() {
        return config;
    }

    /**
     * 设置系统级窗口背景透明度
     *
     * @param alpha
     */
    public void setAlpha(float alpha) {
        // Each half acts only on a bar that was translucent at construction, so one bar may change
        // while the other call does nothing.
        setStatusBarAlpha(alpha);
        setNavBarAlpha(alpha);
    }

    /**
     * 设置系统级窗口背景颜色
     *
     * @param color
     */
    public void setBackgroundColor(int color) {
        setStatusBarColor(color);
        setNavBarColor(color);
    }

    /**
     * 设置系统级窗口背景
     *
     * @param drawable
     */
    public void setBackgroundDrawable(Drawable drawable) {
        setStatusBarDrawable(drawable);
        setNavBarDrawable(drawable);
    }

    /**
     * 设置系统级窗口背景资源
     *
     * @param resId
     */
    public void setBackgroundResource(int resId) {
        setStatusBarResource(resId);
        setNavBarResource(resId);
    }

    //---------------------------------- status bar ----------------------------------------------//

    /**
     * 显示或隐藏状态栏
     *
     * @param show
     */
    public void setStatusBarEnabled(boolean show) {
        // The flag is stored even when no view exists, so isStatusBarEnabled reports what was
        // requested, not what is shown.
        statusBarEnabled = show;
        if (translucentStatus)
            statusBarView.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    public boolean isStatusBarEnabled() {
        return statusBarEnabled;
    }

    /**
     * 设置状态栏背景透明度
     *
     * @param alpha
     */
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public void setStatusBarAlpha(float alpha) {
        // View.setAlpha exists from Honeycomb on, hence the level check. Alpha scales the whole
        // view, background included; for example, 0.5 halves its opacity.
        if (translucentStatus && Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            statusBarView.setAlpha(alpha);
        }
    }

    /**
     * 设置状态栏背景颜色
     *
     * @param color
     */
    public void setStatusBarColor(int color) {
        if (translucentStatus) {
            statusBarView.setBackgroundColor(color);
        }
    }

    /**
     * 设置状态栏背景
     *
     * @param drawable
     */
    public void setStatusBarDrawable(Drawable drawable) {
        if (translucentStatus) {
            statusBarView.setBackgroundDrawable(drawable);
        }
    }

    /**
     * 设置状态栏背景资源
     *
     * @param resId
     */
    public void setStatusBarResource(int resId) {
        if (translucentStatus) {
            // This replaces any color or drawable set before. It is ignored when no status view
            // was added.
            statusBarView.setBackgroundResource(resId);
        }
    }

    //------------------------------ navigation bar ----------------------------------------------//

    /**
     * 显示或隐藏导航栏
     *
     * @param show
     */
    public void setNavBarEnabled(boolean show) {
        // As with the status bar, the flag is kept even when no nav view exists.
        navBarEnabled = show;
        if (translucentNavigation)
            navBarView.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    public boolean isNavBarEnabled() {
        return navBarEnabled;
    }

    /**
     * 设置导航栏背景透明度
     *
     * @param alpha
     */
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public void setNavBarAlpha(float alpha) {
        if (translucentNavigation && Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            navBarView.setAlpha(alpha);
        }
    }

    public void setNavBarDrawable(Drawable drawable) {
        // Ignored when no nav view was added.
        if (translucentNavigation)
            navBarView.setBackgroundDrawable(drawable);
    }

    /**
     * 设置导航栏背景颜色
     *
     * @param color
     */
    public void setNavBarColor(int color) {
        if (translucentNavigation) {
            navBarView.setBackgroundColor(color);
        }
    }

    /**
     * 设置导航栏背景资源
     *
     * @param resId
     */
    public void setNavBarResource(int resId) {
        if (translucentNavigation) {
            navBarView.setBackgroundResource(resId);
        }
    }
}
