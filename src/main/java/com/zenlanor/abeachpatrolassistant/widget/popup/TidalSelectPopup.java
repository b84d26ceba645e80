/*
 * Shows a small two-option selection popup and reports which option was tapped to a callback
 * supplied at construction. Tapping the first entry sends "1" and the second sends "2", and either
 * tap then dismisses the popup. On show, the content grows from its top-right corner while fading
 * in, and it is placed relative to the anchor view.
 */
package com.zenlanor.abeachpatrolassistant.widget.popup;

import android.animation.Animator;
import android.app.Activity;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.DecelerateInterpolator;
import android.widget.TextView;

import com.zenlanor.abeachpatrolassistant.R;

import razerdp.basepopup.BasePopupWindow;

public class TidalSelectPopup extends BasePopupWindow implements View.OnClickListener {

    private TextView type1;
    private TextView type2;
    private OnSelectType mOnSelectType;

    public TidalSelectPopup(Activity activity, OnSelectType onSelectType) {
        super(activity, WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
        mOnSelectType = onSelectType;
        // Click handling is wired here, so the popup view must already exist once the super
        // constructor returns.
        findViewById(R.id.tidal_beach_1).setOnClickListener(this);
        findViewById(R.id.tidal_beach_2).setOnClickListener(this);
    }

    @Override
    protected Animation initShowAnimation() {
        AnimationSet set = new AnimationSet(true);
        set.setInterpolator(new DecelerateInterpolator());

        // The pivot at x=1, y=0 relative to itself makes the content scale out of its top-right
        // corner.
        Animation scale = getScaleAnimation(0f, 1f, 0f, 1f, Animation.RELATIVE_TO_SELF, 1f, Animation.RELATIVE_TO_SELF, 0f);
        set.addAnimation(scale);
        set.addAnimation(getDefaultAlphaAnimation());
        return set;
    }

    @Override
    public Animator initShowAnimator() {
        return null;
    }

    @Override
    public void showPopupWindow(View v) {
        // The X offset is the popup width minus half the anchor width; with a popup of 300 and an
        // anchor of 100 it is 250.
        setOffsetX(getWidth() - v.getWidth() / 2);
        setOffsetY(100);
        super.showPopupWindow(v);
    }

    @Override
    public View getClickToDismissView() {
        return null;
    }

    @Override
    public View onCreatePopupView() {
        return createPopupById(R.layout.popup_tidal_select);
    }

    @Override
    public View initAnimaView() {
        // The show animation is applied to this inner content view rather than the whole popup
        // window.
        return getPopupWindowView().findViewById(R.id.tidal_select_content);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tidal_beach_1:
                // The callback is called without a null check, so the constructor must receive a
                // non-null listener.
                mOnSelectType.selectType("1");
                dismiss();
                break;
            case R.id.tidal_beach_2:
                mOnSelectType.selectType("2");
                dismiss();
                break;
        }
    }

    public interface OnSelectType {
        void selectType(String type);
    }
}
