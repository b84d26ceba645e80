/*
 * Fragment template that keeps the attaching context and, each time the view is built, inflates
 * the subclass layout, binds views and calls the subclass hooks before returning the root.
 */
package com.zenlanor.abeachpatrolassistant.base;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.trello.rxlifecycle2.components.support.RxFragment;

/**
 * @Description: Fragment基类: 加载布局, 绑定控件, 然后依次调用 initView, initListener, initData
 */

public abstract class BaseFragment extends RxFragment {

    protected View mViewRoot;
    /**
     * Null until onAttach has run.
     */
    protected Context mContext;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        mViewRoot = inflater.inflate(getLayoutId(), container, false);
        // Bound before the hooks run, so they can already use the bound fields.
        ButterKnife.bind(this, mViewRoot);
        initView();
        initListener();
        initData();
        return mViewRoot;
    }

    protected abstract int getLayoutId();

    protected abstract void initView();

    protected abstract void initListener();

    protected abstract void initData();
}
