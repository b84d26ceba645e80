/*
 * Supplies the fragment_ranking layout to BaseFragment; its view, listener and data hooks do
 * nothing, so the screen shows that layout unchanged.
 */
package com.zenlanor.abeachpatrolassistant.ui.ranking.fragment;

import com.zenlanor.abeachpatrolassistant.R;
import com.zenlanor.abeachpatrolassistant.base.BaseFragment;

public class RankingFragment extends BaseFragment {



    @Override
    protected int getLayoutId() {
        return R.layout.fragment_ranking;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initData() {

    }
}
