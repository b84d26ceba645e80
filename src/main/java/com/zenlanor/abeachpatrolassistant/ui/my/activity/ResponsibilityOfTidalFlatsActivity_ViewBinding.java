/*
 * Binds the RecyclerView with id my_rv from a view tree into
 * ResponsibilityOfTidalFlatsActivity.myRv, and clears that field on unbind.
 */
package com.zenlanor.abeachpatrolassistant.ui.my.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenlanor.abeachpatrolassistant.R;

public class ResponsibilityOfTidalFlatsActivity_ViewBinding implements Unbinder {
    private ResponsibilityOfTidalFlatsActivity target;

    @UiThread
    public ResponsibilityOfTidalFlatsActivity_ViewBinding(ResponsibilityOfTidalFlatsActivity target) {
        // When only the activity is given, the window's decor view is the root searched for my_rv.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ResponsibilityOfTidalFlatsActivity_ViewBinding(ResponsibilityOfTidalFlatsActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if my_rv is absent or is not a RecyclerView.
        target.myRv = Utils.findRequiredViewAsType(source, R.id.my_rv, "field 'myRv'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ResponsibilityOfTidalFlatsActivity target = this.target;
        // target is nulled on the first unbind, so a second call fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.myRv = null;
    }
}
