/*
 * Shows "滩长助手:" followed by the installed version name, and closes itself when the action bar's up
 * arrow is pressed.
 */
package com.zenlanor.abeachpatrolassistant.ui;

import android.annotation.SuppressLint;
import android.app.ActionBar;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.AppUtils;
import com.zenlanor.abeachpatrolassistant.R;
import com.zenlanor.abeachpatrolassistant.base.BaseActivity;

public class IntroduceActivity extends BaseActivity {
    @BindView(R.id.app_version)
    TextView mAppVersion;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_introduce;
    }

    @Override
    protected void initEvent() {
        //获取ActionBar
        ActionBar actionBar = getActionBar();

        // getActionBar() returns null when the theme provides no framework action bar; the up
        // arrow is then simply not shown.
        if (actionBar != null) {
            //显示返回键
            actionBar.setDisplayHomeAsUpEnabled(true);

        }
    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void initData() {
        mAppVersion.setText("滩长助手:"+ AppUtils.getAppVersionName());
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // android.R.id.home is the up arrow enabled in initEvent; it finishes the screen
            // instead of navigating to a parent.
            case android.R.id.home:
                finish();
                return true;
            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);

    }
}
