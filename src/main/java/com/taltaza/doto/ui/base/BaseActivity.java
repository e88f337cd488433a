/*
 * Base screen for the app's activities. It adds itself to ActivityStack in onCreate and removes
 * itself in onDestroy, and it reports each resume and pause to Umeng analytics. Subclasses get
 * shared helpers: RecyclerView layout managers, one non-cancelable loading dialog, and toasts for
 * tips and errors. The Up button finishes the screen, except on PlazaActivity. When the user
 * refuses the permission request made with PermissionUtils' request code and the system will no
 * longer ask, a permission dialog is shown.
 */
package com.taltaza.doto.ui.base;

import android.app.ProgressDialog;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.view.MenuItem;

import com.taltaza.doto.app.ActivityStack;
import com.taltaza.doto.logger.AppLogger;
import com.taltaza.doto.util.CommonUtils;
import com.taltaza.doto.util.PermissionUtils;
import com.taltaza.doto.ui.activity.PlazaActivity;
import com.umeng.analytics.MobclickAgent;

public class BaseActivity extends AppCompatActivity {
    /**
     * These are the app's own values for createLinearLayoutManager, not LinearLayoutManager's
     * constants, so that method maps each one to the matching framework orientation.
     */
    public static int ORIENTATION_VERTICAL = 1;
    public static int ORIENTATION_HORIZONTAL = 2;

    /**
     * The modal dialog that showLoading opens while a screen's work runs.
     */
    private ProgressDialog loadingDialog;

    /**
     *
     * @param orientation 布局的方向 包括 ORIENTATION_HORIZONTAL和ORIENTATION_VERTICAL两种。
     * @return LayoutManager 用于显示的布局。
     */
    public LinearLayoutManager createLinearLayoutManager(int orientation){
        // Any value other than the two constants keeps LinearLayoutManager's default orientation,
        // which is vertical.
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        if(orientation == ORIENTATION_VERTICAL){
            layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        }else if(orientation == ORIENTATION_HORIZONTAL){
            layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        }
        return layoutManager;
    }

    public GridLayoutManager createGridLayoutManager(int spanCount){
        return new GridLayoutManager(this,spanCount);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Each subclass instance stays in ActivityStack from here until onDestroy removes it, so
        // overrides must call super to be registered.
        ActivityStack.getInstance().addActivity(this);
    }

    public void showLoading(String message) {
        // The dialog is built lazily and reused while it shows, so a second showLoading only swaps
        // the message. Because it is non-cancelable, only hideLoading closes it, and showError and
        // onDestroy call that.
        if (loadingDialog == null) {
            loadingDialog = new ProgressDialog(this);
            loadingDialog.setCancelable(false);
        }
        loadingDialog.setMessage(message);
        loadingDialog.show();
    }

    public void hideLoading() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            // Dropping the reference makes the next showLoading build a fresh dialog and turns a
            // repeated hideLoading into a no-op.
            loadingDialog = null;
        }
    }

    public void showTip(String message) {
        CommonUtils.showShortToast(this, message);
    }

    public void showError(String message) {
        // The loading dialog is closed first so that a failed operation does not leave the modal
        // dialog blocking the screen.
        hideLoading();
        AppLogger.error(message);
        CommonUtils.showShortToast(this, message);
    }

    @Override
    protected void onDestroy() {
        // The dialog is dismissed before the window goes away, because Android reports a leaked
        // window for a dialog still showing when its activity is destroyed.
        hideLoading();
        super.onDestroy();
        ActivityStack.getInstance().removeActivity(this);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // On PlazaActivity, Up returns false, so the item counts as not consumed and the screen
        // stays open. Every other item is reported as consumed, so subclasses must handle their
        // own items before delegating here.
        if (item.getItemId() == android.R.id.home) {
            if (this instanceof PlazaActivity) return false;
            finish();
        }
        return true;
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // An interrupted request delivers empty arrays.
        if (requestCode == PermissionUtils.PERMISSION_REQUEST_CODE && grantResults.length > 0) {
            // Only the first permission in the request is examined.
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // Permission has been granted.
                AppLogger.debug(permissions[0]);
            } else if (!ActivityCompat.shouldShowRequestPermissionRationale(this, permissions[0])) {
                // After a denial, shouldShowRequestPermissionRationale returns false when the user
                // chose not to be asked again. The system will not prompt any more, so this dialog
                // is the remaining route.
                PermissionUtils.showPermissionDialog(this);
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Paired with the onPause call so that analytics sees each visible session of the screen.
        MobclickAgent.onResume(this);
    }
}
