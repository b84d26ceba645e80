/*
 * Drop-down picker for the type of problem being reported. It lists six fixed category labels in a
 * vertical list, and a tap passes the chosen label text to SlideFromItemListener and closes the
 * popup. It ignores the back key and closes on a tap anywhere on its view.
 */
package com.zenlanor.abeachpatrolassistant.widget.popup;

import android.app.Activity;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.OvershootInterpolator;
import android.view.animation.TranslateAnimation;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenlanor.abeachpatrolassistant.R;

import java.util.ArrayList;
import java.util.List;

import razerdp.basepopup.BasePopupWindow;

public class IssuePopup extends BasePopupWindow {

    private List<String> testList;
    private SlideFromItemListener mSlideFromItemListener;

    public void setSlideFromItemListener(SlideFromItemListener listener) {
        mSlideFromItemListener = listener;
    }

    public IssuePopup(Activity context) {
        super(context);

        setBackPressEnable(false);
        setDismissWhenTouchOuside(true);

        // The labels are built once per popup, and the click handler reads from this same list, so
        // the string passed on always matches the row tapped.
        testList = new ArrayList<>();
        testList.add("破坏、占用岸线");
        testList.add("修造拆渔船");
        testList.add("“三无” 渔船");
        testList.add("非法占滩");
        testList.add("违禁渔具");
        testList.add("入海口排污");
        RecyclerView mListView = (RecyclerView) this.findViewById(R.id.popup_rv);
        mListView.setLayoutManager(new LinearLayoutManager(context));

        IssuePopupAdapter innerPopupAdapter = new IssuePopupAdapter(testList);
        mListView.setAdapter(innerPopupAdapter);

        innerPopupAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // setSlideFromItemListener must have been called before any row is tapped, because
                // the listener is used without a check.
                mSlideFromItemListener.item(testList.get(position));
                dismiss();
            }
        });

    }

    @Override
    protected Animation initShowAnimation() {
        // Starts the animated view one DimensUtils.dipToPx(350) above its place and brings it down
        // over 450 ms. The overshoot tension of 1 makes it pass its resting point slightly before
        // settling.
        TranslateAnimation translateAnimation = new TranslateAnimation(0, 0, -DimensUtils.dipToPx(getContext(), 350 ), 0);
        translateAnimation.setDuration(450);
        translateAnimation.setInterpolator(new OvershootInterpolator(1));
        return translateAnimation;
    }

    @Override
    protected Animation initExitAnimation() {
        TranslateAnimation translateAnimation = new TranslateAnimation(0, 0, 0, -DimensUtils.dipToPx(getContext(), 350));
        translateAnimation.setDuration(450);
        // With tension -4 the exit curve dips below zero at the start, about -0.05 at 10% of the
        // time, so the view nudges down before rising 350 out of sight over 450 ms.
        translateAnimation.setInterpolator(new OvershootInterpolator(-4));
        return translateAnimation;
    }

    @Override
    public View getClickToDismissView() {
        return getPopupWindowView();
    }

    @Override
    public View onCreatePopupView() {
        return createPopupById(R.layout.popup_select_from_top);
    }

    @Override
    public View initAnimaView() {
        return findViewById(R.id.popup_anima);
    }

    private static class IssuePopupAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

        public IssuePopupAdapter(@Nullable List<String> data) {
            super(R.layout.item_popup_list, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, String item) {
            helper.setText(R.id.item_tx,item);
        }
    }

    public interface SlideFromItemListener {
        void item(String item);
    }
}
