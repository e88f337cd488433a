/*
 * Static helpers for an Android app: dp and pixel conversion, status bar, action bar, navigation
 * bar and screen measurements, window flags that make system bars translucent, toasts, and
 * launchers that put extras into an Intent and start the edit, post, preview and profile
 * activities. The EXTRA_ names are shared with those activities, which must read each value back
 * under the same name and type. tintStatusBar pairs the private setTranslucentFlag with a
 * StatusBarHelper, and the flag has to be set before the helper is built. The class has no mutable
 * state, so the methods can be called in any order.
 */
package com.taltaza.doto.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.os.Build;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.KeyCharacterMap;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import com.taltaza.doto.R;
import com.taltaza.doto.annotation.DrawableRes;
import com.taltaza.doto.annotation.StringRes;
import com.taltaza.doto.ui.activity.EditActivity;
import com.taltaza.doto.ui.activity.PostActivity;
import com.taltaza.doto.ui.activity.PreviewActivity;
import com.taltaza.doto.ui.activity.ProfileActivity;

/**
 * 一些常用工具.
 */
public class CommonUtils {

    /**
     * Intent extra names. A receiving activity must read each one with the same string and the
     * same type that is put here: EXTRA_POSITION and EXTRA_POST_EDIT hold ints, EXTRA_ADD_ITEM
     * holds a boolean, and the rest hold strings, except the read count, which is an int.
     */
    public static final String EXTRA_POSITION = "extra_position";

    public static final String EXTRA_ADD_ITEM = "extra_add_item";
    public static final String EXTRA_ITEM_CONTENT = "extra_item_content";

    public static final String EXTRA_PREVIEW_DATA = "extra_preview_data";
    public static final String EXTRA_POST_EDIT = "extra_post_edit";
    public static final String EXTRA_POST_DATA = "extra_post_data";
    public static final String EXTRA_POST_DOC_ID = "extra_post_doc_id";
    public static final String EXTRA_POST_DOC_READ_COUNT = "extra_post_doc_read_count";
    public static final String EXTRA_USER_INFO = "extra_user_info";
    public static final String EXTRA_POST_LINK = "extra_post_link";
    public static final String EXTRA_USER_ID = "extra_user_id";

    /**
     * Request code that startEditActivity passes to startActivityForResult. The edit result comes
     * back to the launching activity's onActivityResult under this code, so it must not clash with
     * that activity's other request codes.
     */
    public static  final  int REQUEST_EDIT = 10088;

    /**
     * 获取系统StatusBar高度
     *
     * @param context
     * @return
     */
    public static int getStatusBarHeight(Context context) {
        int result = 0;
        // The platform dimension is looked up by name at run time. getIdentifier returns 0 when
        // the name is unknown, and then the method returns 0 instead of throwing.
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = context.getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    /**
     * dp 转换为 px
     *
     * @param context 上下文
     * @param dpValue dp值
     * @return 转换为px值
     */
    public static int dpToPx(Context context, final float dpValue) {
        // Density is pixels per dp. For example, 10.3 dp at density 2.0 gives 10.3*2.0+0.5 = 21.1,
        // which is cast to 21. The +0.5 followed by the cast rounds only non-negative values,
        // because the cast truncates toward zero: -1.2 dp at 1.5 gives -1.8+0.5 = -1.3, which
        // becomes -1.
        final float scale = context.getResources().getDisplayMetrics().density;
        // 四舍五入取整
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * 沉浸式状态栏
     * @param activity
     */
    public static void setTranslucentStatusBar(Activity activity){
        // Below KitKat nothing changes. From Lollipop on, the content is laid out behind the
        // status bar through system UI flags, and the stable layout flag keeps insets fixed when
        // bars toggle. On KitKat the window's translucent-status flag is set instead.
        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.KITKAT) {
            Window window = activity.getWindow();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
                View decorView = window.getDecorView();
                decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            }else{

                window.setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
                        WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            }
        }
    }

    /**
     * 沉浸状态栏
     * @param activity
     * @param imageResId
     */
    public static void tintStatusBar(Activity activity, @DrawableRes int imageResId) {
        // This runs only when the level equals KitKat; on every other level the method does
        // nothing. The flag is set first because the StatusBarHelper constructor reads the window
        // flags to decide whether to add its status view. Without the flag no view is added, and
        // setStatusBarResource is ignored.
        if(Build.VERSION.SDK_INT==Build.VERSION_CODES.KITKAT) {

            // 设置状态栏透明
            CommonUtils.setTranslucentFlag(activity, true);

            StatusBarHelper helper = new StatusBarHelper(activity);
            helper.setStatusBarEnabled(true);
            // This shows the nav view only if the helper found translucent navigation in the theme
            // or window flags. Otherwise it just records the request.
            helper.setNavBarEnabled(true);

            helper.setStatusBarResource(imageResId);

        }
    }

    /**
     * 开启预览页面
     * @param activity
     * @param editType
     * @param previewData
     */
    public static void startPreviewActivity(Activity activity, int editType,
                                         String previewData, String docId,int readCount,String userInfo,String link)
    {
        // editType is passed straight through under EXTRA_POST_EDIT and readCount is stored as an
        // int. A null string argument is stored as a null extra.
        Intent intent = new Intent();
        intent.putExtra(EXTRA_PREVIEW_DATA,previewData);
        intent.putExtra(EXTRA_POST_DOC_ID,docId);
        intent.putExtra(EXTRA_POST_EDIT,editType);
        intent.putExtra(EXTRA_POST_DOC_READ_COUNT,readCount);
        intent.putExtra(EXTRA_USER_INFO, userInfo);
        intent.putExtra(EXTRA_POST_LINK, link);
        intent.setClass(activity, PreviewActivity.class);
        activity.startActivity(intent);
    }

    public static void startEditActivity(Activity activity, int position,
                                         boolean addItem, String content)
    {
        Intent intent = new Intent();
        intent.putExtra(EXTRA_POSITION, position);
        intent.putExtra(EXTRA_ADD_ITEM, addItem);
        intent.putExtra(EXTRA_ITEM_CONTENT, content);
        intent.setClass(activity, EditActivity.class);
        // The activity is started for a result, so its result returns to this activity's
        // onActivityResult under REQUEST_EDIT.
        activity.startActivityForResult(intent, REQUEST_EDIT);
    }

    /**
     * 开启新帖页面
     */
    public static void startPostActivity(Activity activity,Intent intent) {
        // A caller-supplied intent is reused and changed in place, so its existing extras go along
        // with it. Its target is replaced by PostActivity and EXTRA_POST_EDIT is forced to 0,
        // whereas startPostEditActivity sends 1.
        if(intent==null)
            intent = new Intent();
        intent.setClass(activity, PostActivity.class);
        intent.putExtra(EXTRA_POST_EDIT, 0);
        activity.startActivity(intent);
    }

    public static void startPostEditActivity(Activity activity,String docId,String postData,int readCount,String link)
    {
        Intent intent = new Intent(activity,PostActivity.class);
        // PostActivity receives 0x01 under EXTRA_POST_EDIT here and 0 from startPostActivity. The
        // remaining extras carry the arguments under their keys.
        intent.putExtra(EXTRA_POST_EDIT,0x01);
        intent.putExtra(EXTRA_POST_DOC_ID,docId);
            intent.putExtra(EXTRA_POST_DATA,postData);
        intent.putExtra(EXTRA_POST_DOC_READ_COUNT,readCount);
        intent.putExtra(EXTRA_POST_LINK,link);
            activity.startActivity(intent);
    }

    /**
     * 设置 状态栏的显示模式
     * @param activity
     * @param on
     */
    private static void setTranslucentFlag(Activity activity,boolean on){
        Window window = activity.getWindow();
        // The window's current attributes are edited and written back with setAttributes; without
        // the write-back the window would not change. Only the translucent-status bit is set or
        // cleared, and the other flags are kept.
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        if(on)
            layoutParams.flags |= WindowManager.LayoutParams
                    .FLAG_TRANSLUCENT_STATUS;
        else
            layoutParams.flags &= ~WindowManager.LayoutParams
                    .FLAG_TRANSLUCENT_STATUS;
        window.setAttributes(layoutParams);
    }

    /**
     * 短吐司显示
     * @param context
     * @param msgId
     */
    public static void showShortToast(Context context, @StringRes int msgId){
        // The string resource is resolved first, then the call goes to the String overload. The
        // same holds for the long toast below.
        showShortToast(context, context.getString(msgId));
    }

    /**
     * 长吐司显示
     * @param context
     * @param msgId
     */
    public static void showLongToast(Context context, @StringRes int msgId){
        showLongToast(context, context.getString(msgId));
    }

    public static void openActivity(Context context, Class activityClass) {
        // Starts the given class with a plain Intent that carries no extras.
        Intent i = new Intent();
        i.setClass(context, activityClass);
        context.startActivity(i);
    }

    /**
     * 短吐司显示
     * @param context
     * @param msg
     */
    public static void showShortToast(Context context, String msg){
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * 长吐司显示
     * @param context
     * @param msg
     */
    public static void showLongToast(Context context, String msg){
        Toast.makeText(context, msg, Toast.LENGTH_LONG).show();
    }


    /**
     * 启到用户信息页面
     * @param context 上下文
     * @param userId 用户id
     */
    public static void startProfileActivity(Context context, String userId) {
        Intent i = new Intent();
        // ProfileActivity has to read the user under EXTRA_USER_ID.
        i.putExtra(EXTRA_USER_ID, userId);
        i.setClass(context, ProfileActivity.class);
        context.startActivity(i);
    }

    /**
     * 获取屏幕大小
     * @param context
     * @return
     */
    public static int[] getScreenSize(Context context) {
        // Returns a new two-element array: index 0 is the width and index 1 the height, both in
        // pixels, taken from this context's current display metrics.
        int[] size = new int[2];
        DisplayMetrics dm= getDisplayMetrics(context);
        size[0] = dm.widthPixels;
        size[1] = dm.heightPixels;
        return size;
    }

    /**
     * 得到屏幕信息
     * @param context 上下文
     * @return 屏幕信息
     */
    public static DisplayMetrics getDisplayMetrics(Context context) {
        // These are the resources' own shared metrics, so callers must not modify the result.
        return context.getResources().getDisplayMetrics();
    }


    /**
     * 获取ToolBar高度
     * @param activity
     * @return
     */
    public static int getActionBarHeight(Context activity){
        TypedValue tv = new TypedValue();
        int[] actionBarSizeAttr = new int[] {R.attr.actionBarSize};
        int actionBarSizeIndex = 0;
        int actionBarHeight = -1;
        // actionBarSize is resolved against the context's theme. Index 0 refers to the only entry
        // in actionBarSizeAttr, and -1 comes back when the attribute cannot be read as a
        // dimension.
        TypedArray a = activity.obtainStyledAttributes(tv.data, actionBarSizeAttr);
        actionBarHeight = a.getDimensionPixelSize(actionBarSizeIndex, -1);
        // Recycling hands the TypedArray back to the framework, so it must come after the read and
        // the array must not be used afterwards.
        a.recycle();
        return actionBarHeight;
    }

    /**
     * px 转换为 dp
     * @param context 上下文
     * @param pxValue px值
     * @return 转换为dp值
     */
    public static int pxToDp(Context context, final float pxValue) {
        // This is the inverse of dpToPx with the same rounding. For example, 47 px at density 3.0
        // gives 15.67+0.5 = 16.17, which is cast to 16.
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (pxValue / scale + 0.5f);
    }

    /**
     * 沉浸navigation bar
     * @param activity
     */
    public static void setTranslucentNavigation(Activity activity){
        // The translucent-navigation flag is added only on KitKat or later and only when
        // hasNavigationBar reports a software bar. Otherwise the window is left unchanged.
        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.KITKAT){
            if (hasNavigationBar(activity)){
                activity.getWindow().setFlags(WindowManager.LayoutParams.
                                FLAG_TRANSLUCENT_NAVIGATION,
                        WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            }
        }

    }

    /**
     * 获取Navigation高度
     * @param activity
     * @return
     */
    public static int getNavigationBarHeight(Activity activity){
        Resources resources = activity.getResources();
        int resourceId = resources.getIdentifier("navigation_bar_height", "dimen", "android");
        // The platform dimension is looked up by name, and the height comes back in pixels.
        return resources.getDimensionPixelSize(resourceId);
    }

    /**
     * 当前手机是否有虚拟导航栏(既无物理菜单键也无物理返回键)
     * @param context
     * @return
     */
    public static boolean hasNavigationBar(Context context){
        boolean hasMenuKey = ViewConfiguration.get(context).hasPermanentMenuKey();
        // deviceHasKey is static and checks the device's key maps, not anything tied to the given
        // context.
        boolean hasBackKey = KeyCharacterMap.deviceHasKey(KeyEvent.KEYCODE_BACK);

        return !(hasMenuKey||hasBackKey);
    }

    /**
     * 将dp转换为px单位
     * @param context
     * @param value
     * @return
     */
    public static float dipToPx(Context context, float value) {
        // Unlike dpToPx, this returns the exact float from the framework conversion with no
        // rounding. For example, 10.3 dp at density 2.0 gives 20.6.
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, context.getResources().getDisplayMetrics());
    }
}
