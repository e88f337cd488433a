package com.taltaza.doto.util;

import android.app.Activity;
import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.view.ViewConfiguration;

/**
 * 系统状态栏和导航栏的尺寸, read once from the system's dimensions when it is built.
 */
public class SystemBarConfig {
    private static final String STATUS_BAR_HEIGHT = "status_bar_height";
    private static final String NAV_BAR_HEIGHT = "navigation_bar_height";
    private static final String NAV_BAR_HEIGHT_LANDSCAPE = "navigation_bar_height_landscape";
    private static final String NAV_BAR_WIDTH = "navigation_bar_width";
    private static final String SHOW_NAV_BAR = "config_showNavigationBar";

    private final int statusBarHeight;
    private final boolean hasNavigationBar;
    private final boolean navigationAtBottom;
    private final int navigationBarHeight;
    private final int navigationBarWidth;

    /**
     * The translucent flags are the ones StatusBarHelper found; the sizes do not depend on them.
     */
    public SystemBarConfig(Activity activity, boolean translucentStatus, boolean translucentNavigation) {
        Resources res = activity.getResources();
        DisplayMetrics dm = res.getDisplayMetrics();
        boolean portrait = dm.widthPixels < dm.heightPixels;
        float smallestWidthDp = Math.min(dm.widthPixels, dm.heightPixels) / dm.density;

        statusBarHeight = getDimension(res, STATUS_BAR_HEIGHT);
        hasNavigationBar = hasNavBar(activity, res);
        // Tablets (600dp and wider) keep the bar at the bottom; phones move it to the side in
        // landscape.
        navigationAtBottom = smallestWidthDp >= 600 || portrait;
        if (hasNavigationBar) {
            navigationBarHeight = getDimension(res, portrait ? NAV_BAR_HEIGHT : NAV_BAR_HEIGHT_LANDSCAPE);
            navigationBarWidth = getDimension(res, NAV_BAR_WIDTH);
        } else {
            navigationBarHeight = 0;
            navigationBarWidth = 0;
        }
    }

    /**
     * The system's own setting, which the emulator property qemu.hw.mainkeys overrides ("1" means
     * hardware keys and no bar); without the setting, a device lacking a menu key has a bar.
     */
    private static boolean hasNavBar(Activity activity, Resources res) {
        int resourceId = res.getIdentifier(SHOW_NAV_BAR, "bool", "android");
        if (resourceId != 0) {
            boolean hasNav = res.getBoolean(resourceId);
            if ("1".equals(StatusBarHelper.qemuMainKeys)) {
                hasNav = false;
            } else if ("0".equals(StatusBarHelper.qemuMainKeys)) {
                hasNav = true;
            }
            return hasNav;
        }
        return !ViewConfiguration.get(activity).hasPermanentMenuKey();
    }

    /**
     * 0 when the system has no such dimension.
     */
    private static int getDimension(Resources res, String name) {
        int resourceId = res.getIdentifier(name, "dimen", "android");
        return resourceId > 0 ? res.getDimensionPixelSize(resourceId) : 0;
    }

    public int getStatusBarHeight() {
        return statusBarHeight;
    }

    public boolean hasNavigationBar() {
        return hasNavigationBar;
    }

    public boolean isNavigationAtBottom() {
        return navigationAtBottom;
    }

    public int getNavigationBarHeight() {
        return navigationBarHeight;
    }

    public int getNavigationBarWidth() {
        return navigationBarWidth;
    }
}
