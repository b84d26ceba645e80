/*
 * Connects ExchangeOfInformationFragment's annotated fields to views in the inflated layout and
 * routes clicks on add_exchange to onViewClicked. The constructor looks up each view by id and
 * fails if a required view is absent. unbind clears those fields and the click listener, so the
 * fragment stops holding the views.
 */
package com.zenlanor.abeachpatrolassistant.ui.exchange.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenlanor.abeachpatrolassistant.R;

public class ExchangeOfInformationFragment_ViewBinding implements Unbinder {
  private ExchangeOfInformationFragment target;

  private View addExchangeView;

  @UiThread
  public ExchangeOfInformationFragment_ViewBinding(final ExchangeOfInformationFragment target,
      View source) {
    this.target = target;

    target.mEliRv = Utils.findRequiredViewAsType(source, R.id.eli_rv, "field 'mEliRv'", RecyclerView.class);
    View view = Utils.findRequiredView(source, R.id.add_exchange, "field 'add_exchange' and method 'onViewClicked'");
    target.add_exchange = Utils.castView(view, R.id.add_exchange, "field 'add_exchange'", ImageView.class);
    addExchangeView = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so a double tap
    // calls onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.no_data = Utils.findRequiredViewAsType(source, R.id.no_data, "field 'no_data'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExchangeOfInformationFragment target = this.target;
    // A second unbind throws, because the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEliRv = null;
    target.add_exchange = null;
    target.no_data = null;

    addExchangeView.setOnClickListener(null);
    addExchangeView = null;
  }
}
