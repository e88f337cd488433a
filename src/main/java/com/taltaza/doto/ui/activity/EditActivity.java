package com.taltaza.doto.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.EditText;

import com.taltaza.doto.R;
import com.taltaza.doto.ui.base.BaseActivity;
import com.taltaza.doto.util.CommonUtils;

/**
 * 文字编辑页面. 完成时带回 EXTRA_POSITION, EXTRA_ADD_ITEM 和 EXTRA_ITEM_CONTENT, 返回时不带结果.
 */
public class EditActivity extends BaseActivity {

    private int position;
    private boolean addItem;
    private EditText editText;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        Intent intent = getIntent();
        position = intent.getIntExtra(CommonUtils.EXTRA_POSITION, 0);
        addItem = intent.getBooleanExtra(CommonUtils.EXTRA_ADD_ITEM, false);

        editText = (EditText) findViewById(R.id.edit_content);
        editText.setText(intent.getStringExtra(CommonUtils.EXTRA_ITEM_CONTENT));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_edit, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_done) {
            Intent data = new Intent();
            data.putExtra(CommonUtils.EXTRA_POSITION, position);
            data.putExtra(CommonUtils.EXTRA_ADD_ITEM, addItem);
            data.putExtra(CommonUtils.EXTRA_ITEM_CONTENT, editText.getText().toString());
            setResult(RESULT_OK, data);
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
