package com.taltaza.doto.widget.photos;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import com.taltaza.doto.R;
import com.taltaza.doto.glide.RecyclerScrollController;
import com.taltaza.doto.logger.AppLogger;
import com.taltaza.doto.model.Album;
import com.taltaza.doto.photos.presenter.PhotoPresenter;
import com.taltaza.doto.photos.view.PhotoView;
import com.taltaza.doto.ui.base.BaseActivity;
import com.taltaza.doto.util.CommonUtils;
import com.taltaza.doto.util.PermissionUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 图片选择页面: 以PhotoPickerBuilder的设置显示所有图片, 选中的图片路径随RESULT_OK返回;
 * 返回键不返回结果 (RESULT_CANCELED).
 */
public class PhotoPickerActivity extends BaseActivity implements PhotoView, View.OnClickListener {
    static final String STORAGE_PERMISSION = Manifest.permission.READ_EXTERNAL_STORAGE;

    PhotoPresenter presenter;
    PhotoGridAdapter adapter;
    Bundle extras;
    int mode;
    int maxCount;

    Toolbar toolbar;
    TextView btnDone;
    RecyclerView recyclerView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photo_picker);

        extras = getIntent().getExtras();
        if (extras == null) {
            extras = new Bundle();
        }
        mode = extras.getInt(PhotoPickerConfig.EXTRA_MODE, PhotoPickerConfig.MODE_DEFAULT);
        maxCount = extras.getInt(PhotoPickerConfig.EXTRA_MAX_COUNT, PhotoPickerConfig.DEFAULT_MAX_COUNT);
        int columnCount = extras.getInt(PhotoPickerConfig.EXTRA_COLUMN_COUNT, PhotoPickerConfig.DEFAULT_COLUMN_COUNT);
        int errorImage = extras.getInt(PhotoPickerConfig.EXTRA_ERROR_IMAGE, 0);

        // 每格是正方形, 边长为屏幕宽度除以列数
        int itemSize = CommonUtils.getScreenSize(this)[0] / columnCount;
        adapter = new PhotoGridAdapter(this, itemSize, errorImage, mode == PhotoPickerConfig.MULTI_SELECT);

        initToolbar(extras.getInt(PhotoPickerConfig.EXTRA_THEME_COLOR, 0));
        recyclerView = (RecyclerView) findViewById(R.id.recycler_photos);
        recyclerView.setLayoutManager(createGridLayoutManager(columnCount));
        recyclerView.setAdapter(adapter);
        // 快速滑动时暂停加载图片
        new RecyclerScrollController(this).attach(recyclerView);

        presenter = new PhotoPresenter(this, this);
        if (PermissionUtils.hasPermission(this, STORAGE_PERMISSION)) {
            presenter.start(false, extras);
        } else {
            PermissionUtils.requestPermission(this, STORAGE_PERMISSION);
        }
    }

    private void initToolbar(int themeColor) {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        if (themeColor != 0) {
            toolbar.setBackgroundResource(themeColor);
        }
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("选择图片");

        btnDone = (TextView) findViewById(R.id.btn_done);
        if (mode == PhotoPickerConfig.MULTI_SELECT) {
            btnDone.setOnClickListener(this);
            updateDoneButton();
        } else {
            btnDone.setVisibility(View.GONE);
        }
    }

    /**
     * After the user grants the permission (BaseActivity handles a refusal), the albums load
     * through the presenter's loader path.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == PermissionUtils.PERMISSION_REQUEST_CODE && grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            presenter.start(true, extras);
        }
    }

    /**
     * Single mode returns the tapped photo at once; multi mode toggles it, up to maxCount.
     */
    void onPhotoClicked(int position) {
        String path = adapter.getPhoto(position);
        if (mode != PhotoPickerConfig.MULTI_SELECT) {
            ArrayList<String> picked = new ArrayList<>();
            picked.add(path);
            finishWithResult(picked);
            return;
        }
        ArrayList<String> selected = adapter.getSelected();
        if (selected.contains(path)) {
            selected.remove(path);
        } else if (selected.size() < maxCount) {
            selected.add(path);
        } else {
            CommonUtils.showShortToast(this, "最多只能选择" + maxCount + "张图片");
            return;
        }
        adapter.notifyItemChanged(position);
        updateDoneButton();
    }

    private void updateDoneButton() {
        int count = adapter.getSelected().size();
        btnDone.setText("完成(" + count + "/" + maxCount + ")");
        btnDone.setEnabled(count > 0);
    }

    private void finishWithResult(ArrayList<String> paths) {
        Intent data = new Intent();
        data.putStringArrayListExtra(PhotoPickerConfig.EXTRA_RESULT, paths);
        setResult(RESULT_OK, data);
        finish();
    }

    /**
     * 完成按钮: 返回选中的图片, 按选择的顺序
     */
    @Override
    public void onClick(View v) {
        finishWithResult(new ArrayList<>(adapter.getSelected()));
    }

    /**
     * Shows the first album, which holds every photo.
     */
    @Override
    public void showPhotos(List<Album> data) {
        adapter.setPhotos(data.get(0).getPhotos());
    }

    @Override
    public void showTip(String message) {
        CommonUtils.showShortToast(this, message);
    }

    @Override
    public void showError(String message) {
        AppLogger.error("photo picker: %s", message);
        CommonUtils.showShortToast(this, "图片加载失败");
    }
}
