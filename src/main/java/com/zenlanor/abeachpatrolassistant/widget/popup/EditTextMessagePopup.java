/*
 * Bottom popup with a text field and a send icon. It opens with the soft keyboard shown and
 * ignores both the back key and outside touches. A send tap calls OnSendListen.Send and then
 * dismisses the popup. The listener receives no text, so the caller reads the field through
 * getInputView, and setOnSendListen must be called before the icon is tapped.
 */
package com.zenlanor.abeachpatrolassistant.widget.popup;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.view.View;
import android.view.animation.Animation;
import android.widget.EditText;
import android.widget.ImageView;

import com.zenlanor.abeachpatrolassistant.R;

import razerdp.basepopup.BasePopupWindow;

public class EditTextMessagePopup extends BasePopupWindow implements View.OnClickListener{

    private EditText circleEt;
    private ImageView mSendIv;
    private OnSendListen mOnSendListen;

    public EditTextMessagePopup(Activity context) {
        super(context);

        circleEt = (EditText) this.findViewById(R.id.circle_et);
        mSendIv = (ImageView) this.findViewById(R.id.send_iv);

        setAutoShowInputMethod(true);
        setBackPressEnable(false);
        //如果不想要在touchOutside的时候取消弹窗,设置false.
        setDismissWhenTouchOuside(false);

        mSendIv.setOnClickListener(this);
    }

    public void setOnSendListen(OnSendListen onSendListen){
        mOnSendListen = onSendListen;
    }



    @Override
    protected Animation initShowAnimation() {
       // No view Animation is supplied; the show effect is the Animator returned by
       // initShowAnimator.
       return null;
    }

    @Override
    public EditText getInputView() {
        return circleEt;
    }

    @Override
    public Animator initShowAnimator() {
       return getDefaultSlideFromBottomAnimationSet();
    }

    @Override
    public View getClickToDismissView() {
        return getPopupWindowView();
    }

    @Override
    public View onCreatePopupView() {
        return createPopupById(R.layout.layout_editview);
    }

    @Override
    public View initAnimaView() {
        return findViewById(R.id.edit_text_bodyLl);
    }

    @Override
    public Animator initExitAnimator() {
        // On exit the body slides down 250 px over 400 ms while fading to 40% opacity over 375 ms.
        // If the body view is missing, an empty set is returned.
        AnimatorSet set = new AnimatorSet();
        if (initAnimaView() != null) {
            set.playTogether(
                    ObjectAnimator.ofFloat(initAnimaView(), "translationY", 0, 250).setDuration(400),
                    ObjectAnimator.ofFloat(initAnimaView(), "alpha", 1f, .4f).setDuration(375));
        }
        return set;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.send_iv:
                mOnSendListen.Send();
                dismiss();
                break;
        }
    }

    public interface OnSendListen{
        void Send();
    }
}
