/*
 * Connects HomeFragment's fields to views found by id under a given root and routes taps on the
 * to-do list, data collection, address book, button_4 and button_1 views to the fragment's
 * onViewClicked. The banner and the message list are bound without a listener. Each clickable view
 * is also kept here, so unbind, which may run only once, can null the fragment's fields and detach
 * every listener.
 */
package com.zenlanor.abeachpatrolassistant.ui.home.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RadioButton;
import com.bigkoo.convenientbanner.ConvenientBanner;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenlanor.abeachpatrolassistant.R;

/**
 * Binds the banner, the shortcuts and the message list, and routes the shortcuts to onViewClicked.
 */
public class HomeFragment_ViewBinding implements Unbinder {
  /**
   * Set until unbind and null afterwards. unbind uses it to detect a repeated call.
   */
  private HomeFragment target;

  /**
   * These views are kept only so that unbind can remove their listeners.
   */
  private View viewHomeToDoList;
  private View viewDataCollection;
  private View viewHomeAddressBook;
  private View viewButton4;
  private View viewButton1;

  /**
   * source is the root the ids are searched under. Any missing or mistyped view throws, with the
   * quoted field name in the message.
   */
  @UiThread
  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    View view;
    target.mConvenientBanner = Utils.findRequiredViewAsType(source, R.id.home_banner_image, "field 'mConvenientBanner'", ConvenientBanner.class);
    // Looked up untyped, so the one view both fills the typed field and takes the listener.
    view = Utils.findRequiredView(source, R.id.home_to_do_list, "field 'home_to_do_list' and method 'onViewClicked'");
    target.home_to_do_list = Utils.castView(view, R.id.home_to_do_list, "field 'home_to_do_list'", RadioButton.class);
    viewHomeToDoList = view;
    // Rapid repeated taps are debounced. onViewClicked receives the tapped view and can tell the
    // shortcuts apart by its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.data_collection, "field 'data_collection' and method 'onViewClicked'");
    target.data_collection = Utils.castView(view, R.id.data_collection, "field 'data_collection'", RadioButton.class);
    viewDataCollection = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.home_address_book, "field 'home_address_book' and method 'onViewClicked'");
    target.home_address_book = Utils.castView(view, R.id.home_address_book, "field 'home_address_book'", RadioButton.class);
    viewHomeAddressBook = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // button_4 is bound as a RadioButton like the three shortcuts before it, while button_1 is an
    // AppCompatButton.
    view = Utils.findRequiredView(source, R.id.button_4, "field 'mButton4' and method 'onViewClicked'");
    target.mButton4 = Utils.castView(view, R.id.button_4, "field 'mButton4'", RadioButton.class);
    viewButton4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.button_1, "field 'mButton1' and method 'onViewClicked'");
    target.mButton1 = Utils.castView(view, R.id.button_1, "field 'mButton1'", AppCompatButton.class);
    viewButton1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The message list has no listener, so no view is saved for it.
    target.home_fragment_rv = Utils.findRequiredViewAsType(source, R.id.home_fragment_rv, "field 'home_fragment_rv'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeFragment target = this.target;
    // Only the first unbind succeeds, because target is nulled before the fields are cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mConvenientBanner = null;
    target.home_to_do_list = null;
    target.data_collection = null;
    target.home_address_book = null;
    target.mButton4 = null;
    target.mButton1 = null;
    target.home_fragment_rv = null;

    // Each listener holds the fragment, so clearing it stops the views from keeping the fragment
    // reachable.
    viewHomeToDoList.setOnClickListener(null);
    viewHomeToDoList = null;
    viewDataCollection.setOnClickListener(null);
    viewDataCollection = null;
    viewHomeAddressBook.setOnClickListener(null);
    viewHomeAddressBook = null;
    viewButton4.setOnClickListener(null);
    viewButton4 = null;
    viewButton1.setOnClickListener(null);
    viewButton1 = null;
  }
}
