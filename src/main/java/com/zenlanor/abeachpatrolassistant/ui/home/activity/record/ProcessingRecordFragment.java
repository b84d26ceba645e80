/*
 * A fragment that stores its tab position in its arguments Bundle and reads it back in initView.
 * The listener and data hooks are empty.
 */
package com.zenlanor.abeachpatrolassistant.ui.home.activity.record;

import android.os.Bundle;

import com.zenlanor.abeachpatrolassistant.base.BaseFragment;

public class ProcessingRecordFragment extends BaseFragment {

    /**
     * 定义一个ARG_POSITION常量
     */
    private static final String ARG_POSITION = "position";
    /**
     * Read from the arguments in initView. Only meaningful when the fragment was created through
     * newInstance.
     */
    private int position;

    @Override
    protected int getLayoutId() {
        return 0;
    }

    @Override
    protected void initView() {
        // getArguments returns null for a fragment built without newInstance, so this line
        // requires that factory.
        position = getArguments().getInt(ARG_POSITION);

    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initData() {

    }

    /**
     * 创建实例，并把位置放入参数中
     */
    public static ProcessingRecordFragment newInstance(int position) {
        // Using arguments rather than a constructor parameter lets Android restore the position
        // when it recreates the fragment.
        ProcessingRecordFragment f = new ProcessingRecordFragment();
        Bundle b = new Bundle();
        b.putInt(ARG_POSITION, position);
        f.setArguments(b);
        return f;
    }
}
