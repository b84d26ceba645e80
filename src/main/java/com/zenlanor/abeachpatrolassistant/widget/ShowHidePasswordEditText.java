/*
 * A password field that shows its text as hidden at first. On touch release inside the end
 * drawable, it swaps between the hidden and visible password variations, swaps the icon to match,
 * and keeps the cursor at the end.
 */
package com.zenlanor.abeachpatrolassistant.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.AppCompatEditText;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.zenlanor.abeachpatrolassistant.R;

/**
 * @Description: 密码输入框: a tap on the mark at its end shows or hides the typed password
 */

public class ShowHidePasswordEditText extends AppCompatEditText {

    public ShowHidePasswordEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Starts hidden, matching the password_hidden icon set on the next line.
        setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.password_hidden, 0);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Index 2 is the right-hand drawable, which the constructor set.
        Drawable end = getCompoundDrawables()[2];
        // Only the release counts, and only when x lies within the icon's width left of the right
        // padding. Example: width 400, padding 16, icon 48 accepts x >= 336.
        if (event.getAction() == MotionEvent.ACTION_UP
                && event.getX() >= getWidth() - getPaddingRight() - end.getBounds().width()) {
            // hidden now, so shown after the tap
            boolean show = (getInputType() & InputType.TYPE_MASK_VARIATION) == InputType.TYPE_TEXT_VARIATION_PASSWORD;
            setInputType(InputType.TYPE_CLASS_TEXT | (show ? InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
                    : InputType.TYPE_TEXT_VARIATION_PASSWORD));
            // Puts the cursor back at the end of the text once the input type has changed.
            setSelection(length());
            setCompoundDrawablesWithIntrinsicBounds(0, 0, show ? R.drawable.password_shown : R.drawable.password_hidden, 0);
            // Consuming the release keeps the base EditText from also handling this tap.
            return true;
        }
        return super.onTouchEvent(event);
    }
}
