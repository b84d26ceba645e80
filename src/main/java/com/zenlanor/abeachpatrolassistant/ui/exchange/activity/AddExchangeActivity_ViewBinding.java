/*
 * Connects AddExchangeActivity to its layout. The constructor looks up each view by id, stores it
 * in the activity's field, and routes clicks on the close, send and add-image views to
 * onViewClicked; unbind reverses all of that. Lookups go through findRequiredView, so a layout
 * missing any of these ids fails at binding time with an exception that names the field.
 */
package com.zenlanor.abeachpatrolassistant.ui.exchange.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenlanor.abeachpatrolassistant.R;

public class AddExchangeActivity_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind; a null here marks the bindings as already released.
     */
    private AddExchangeActivity target;

    /**
     * The three clickable views are kept so unbind can remove their listeners.
     */
    private View exchangeFinishView;
    private View sendExchangeView;
    private View addExchangeAddImageView;

    @UiThread
    public AddExchangeActivity_ViewBinding(AddExchangeActivity target) {
        // Uses the window's decor view as the search root, so ids anywhere in the activity's
        // window are found.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AddExchangeActivity_ViewBinding(final AddExchangeActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.exchange_finish, "field 'mExchangeFinish' and method 'onViewClicked'");
        target.mExchangeFinish = Utils.castView(view, R.id.exchange_finish, "field 'mExchangeFinish'", ImageView.class);
        exchangeFinishView = view;
        // DebouncingOnClickListener shares one enabled flag among all its instances and re-enables
        // it by posting to the main thread, so a second tap on any of these views that arrives
        // before that post runs is dropped.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.send_exchange, "field 'mSendExchange' and method 'onViewClicked'");
        target.mSendExchange = Utils.castView(view, R.id.send_exchange, "field 'mSendExchange'", TextView.class);
        sendExchangeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.add_exchange_add_image, "field 'mAddExchangeAddImage' and method 'onViewClicked'");
        target.mAddExchangeAddImage = Utils.castView(view, R.id.add_exchange_add_image, "field 'mAddExchangeAddImage'", AppCompatImageView.class);
        addExchangeAddImageView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The list and the text field get no listener, so a typed lookup is all they need.
        target.mAddExchangeImageRv = Utils.findRequiredViewAsType(source, R.id.add_exchange_image_rv, "field 'mAddExchangeImageRv'", RecyclerView.class);
        target.idea = Utils.findRequiredViewAsType(source, R.id.add_exchange_idea, "field 'idea'", EditText.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AddExchangeActivity target = this.target;
        // A second unbind throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mExchangeFinish = null;
        target.mSendExchange = null;
        target.mAddExchangeAddImage = null;
        target.mAddExchangeImageRv = null;
        target.idea = null;

        // Listeners are removed so these views no longer reach the activity through the anonymous
        // listeners that captured target.
        exchangeFinishView.setOnClickListener(null);
        exchangeFinishView = null;
        sendExchangeView.setOnClickListener(null);
        sendExchangeView = null;
        addExchangeAddImageView.setOnClickListener(null);
        addExchangeAddImageView = null;
    }
}
