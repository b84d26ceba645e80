/*
 * The popup menu with two entries. The constructor sizes the popup to wrap its content and wires
 * both entries to onClick. Each entry starts its screen and then closes the popup. The layout
 * comes from createPopupById, and the show animation runs on the content view that initAnimaView
 * returns.
 */
package com.zenlanor.abeachpatrolassistant.widget.popup;

import android.animation.Animator;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.DecelerateInterpolator;

import com.zenlanor.abeachpatrolassistant.R;
import com.zenlanor.abeachpatrolassistant.ui.ChangePasswordActivity;
import com.zenlanor.abeachpatrolassistant.ui.IntroduceActivity;

import razerdp.basepopup.BasePopupWindow;

/**
 * 首页右上角的更多菜单: change password and about
 */
public class HomeTitlePopup extends BasePopupWindow implements View.OnClickListener {

    public HomeTitlePopup(Activity activity) {
        super(activity, WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
        // Both ids must be in popup_home_title, or findViewById gives nothing to attach the
        // listener to.
        findViewById(R.id.home_title_change_password).setOnClickListener(this);
        findViewById(R.id.home_title_about).setOnClickListener(this);
    }

    @Override
    protected Animation initShowAnimation() {
        AnimationSet set = new AnimationSet(true);
        set.setInterpolator(new DecelerateInterpolator());
        // Scales from 0 to 1 on both axes around the view's top-right corner (pivot x 1 and y 0,
        // relative to itself), so the menu grows out of that corner while fading in.
        set.addAnimation(getScaleAnimation(0f, 1f, 0f, 1f, Animation.RELATIVE_TO_SELF, 1f, Animation.RELATIVE_TO_SELF, 0f));
        set.addAnimation(getDefaultAlphaAnimation());
        return set;
    }

    @Override
    public Animator initShowAnimator() {
        return null;
    }

    @Override
    public View getClickToDismissView() {
        return null;
    }

    @Override
    public View onCreatePopupView() {
        return createPopupById(R.layout.popup_home_title);
    }

    @Override
    public View initAnimaView() {
        // The view the show animation is applied to, inside the popup's layout.
        return getPopupWindowView().findViewById(R.id.home_title_content);
    }

    @Override
    public void onClick(View v) {
        // Ids other than these two fall through and do nothing.
        switch (v.getId()) {
            case R.id.home_title_change_password:
                getContext().startActivity(new Intent(getContext(), ChangePasswordActivity.class));
                // Closes the menu once the chosen screen has been started.
                dismiss();
                break;
            case R.id.home_title_about:
                getContext().startActivity(new Intent(getContext(), IntroduceActivity.class));
                dismiss();
                break;
        }
    }
}
