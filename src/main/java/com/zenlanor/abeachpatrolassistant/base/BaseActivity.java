/*
 * Screen template in which onCreate runs the subclass hooks in a fixed order around inflating the
 * layout and binding views.
 */
package com.zenlanor.abeachpatrolassistant.base;

import android.os.Bundle;

import butterknife.ButterKnife;

import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

/**
 * @Description: Activity基类: 设置布局, 绑定控件, 然后依次调用 initTheme, initEvent, initData
 */

public abstract class BaseActivity extends RxAppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before setContentView, since a theme set afterwards does not restyle views already
        // made.
        initTheme();
        setContentView(getLayoutId());
        // Binding needs the views that setContentView created, so it must come after it.
        ButterKnife.bind(this);
        initEvent();
        initData();
    }

    protected void initTheme() {
    }

    protected abstract int getLayoutId();

    protected abstract void initEvent();

    protected abstract void initData();
}
