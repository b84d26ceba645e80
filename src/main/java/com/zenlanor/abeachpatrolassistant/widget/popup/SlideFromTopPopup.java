/*
 * Drop-down filter over six fixed labels, shown in a two-column grid. A tap reports the row
 * position, not the label, to SlideFromItemListener and closes the popup. It shares
 * popup_select_from_top with IssuePopup and uses the same slide animations. It ignores the back
 * key and closes on a tap anywhere on its view.
 */
package com.zenlanor.abeachpatrolassistant.widget.popup;

import android.app.Activity;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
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

public class SlideFromTopPopup extends BasePopupWindow {

    private List<String> testList;
    private SlideFromItemListener mSlideFromItemListener;

    public void setSlideFromItemListener (SlideFromItemListener listener){
        mSlideFromItemListener = listener;
    }

    public SlideFromTopPopup(Activity context) {
        super(context);

        setBackPressEnable(false);
        setDismissWhenTouchOuside(true);

        // Callers receive only the index, so this insertion order defines the numbers: 0 for the
        // first label through 5 for the last. In the two-column grid they sit as rows 0-1, 2-3 and
        // 4-5.
        testList = new ArrayList<>();
        testList.add("全部");
        testList.add("自行处理");
        testList.add("上报");
        testList.add("委派");
        testList.add("公众投诉");
        testList.add("督导");
        RecyclerView listView = (RecyclerView) this.findViewById(R.id.popup_rv);
        listView.setLayoutManager(new GridLayoutManager(context,2));

         InnerPopupAdapter innerPopupAdapter= new InnerPopupAdapter(testList);
        listView.setAdapter(innerPopupAdapter);

        innerPopupAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The listener is used without a null check, so setSlideFromItemListener must be
                // called before the first tap.
                mSlideFromItemListener.item( position);
                dismiss();
            }
        });

    }

    @Override
    protected Animation initShowAnimation() {
        // The view starts one DimensUtils.dipToPx(350) above its place and drops in over 450 ms,
        // overshooting slightly with tension 1.
        TranslateAnimation translateAnimation = new TranslateAnimation(0, 0, -DimensUtils.dipToPx(getContext(), 350 ), 0);
        translateAnimation.setDuration(450);
        translateAnimation.setInterpolator(new OvershootInterpolator(1));
        return translateAnimation;
    }

    @Override
    protected Animation initExitAnimation() {
        TranslateAnimation translateAnimation = new TranslateAnimation(0, 0, 0, -DimensUtils.dipToPx(getContext(), 350));
        translateAnimation.setDuration(450);
        // The -4 tension makes the exit curve dip slightly below zero early on, so the view edges
        // downward before sliding up out of sight.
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

    private static class InnerPopupAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

        public InnerPopupAdapter(@Nullable List<String> data) {
            super(R.layout.item_popup_list, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, String item) {
            helper.setText(R.id.item_tx,item);
        }
    }

    public interface SlideFromItemListener{
        void item(int position);
    }
}
