/*
 * Fills NotificationAnnouncementFragment's list, refresh layout and no_data fields from the
 * inflated layout by id, and fails when any of them is missing. unbind clears them again. No click
 * listeners are set here; row clicks go through the adapter listener set in the fragment.
 */
package com.zenlanor.abeachpatrolassistant.ui.exchange.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenlanor.abeachpatrolassistant.R;

public class NotificationAnnouncementFragment_ViewBinding implements Unbinder {
  private NotificationAnnouncementFragment target;

  @UiThread
  public NotificationAnnouncementFragment_ViewBinding(NotificationAnnouncementFragment target,
      View source) {
    this.target = target;

    target.fna_rv = Utils.findRequiredViewAsType(source, R.id.fna_rv, "field 'fna_rv'", RecyclerView.class);
    target.fna_srl = Utils.findRequiredViewAsType(source, R.id.fna_srl, "field 'fna_srl'", SwipeRefreshLayout.class);
    target.no_data = Utils.findRequiredViewAsType(source, R.id.no_data, "field 'no_data'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NotificationAnnouncementFragment target = this.target;
    // Calling unbind a second time throws, since the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fna_rv = null;
    target.fna_srl = null;
    target.no_data = null;
  }
}
