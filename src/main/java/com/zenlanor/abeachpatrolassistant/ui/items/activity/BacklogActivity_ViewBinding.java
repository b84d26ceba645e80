/*
 * Connects BacklogActivity's view fields to the views in a layout and routes clicks on the media
 * row and the three action buttons to its onViewClicked. The constructor does all binding; unbind
 * reverses it once and clears both the fields and the listeners.
 */
package com.zenlanor.abeachpatrolassistant.ui.items.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatButton;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenlanor.abeachpatrolassistant.R;

public class BacklogActivity_ViewBinding implements Unbinder {
  private BacklogActivity target;

  private View videoLlView;
  private View reportedView;
  private View problemHandingView;
  private View dispatchingView;

  @UiThread
  public BacklogActivity_ViewBinding(BacklogActivity target) {
    // With no explicit root, views are searched under the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BacklogActivity_ViewBinding(final BacklogActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup is required: a missing view or wrong type raises an error that uses the
    // description string to name the field.
    target.mBeachName = Utils.findRequiredViewAsType(source, R.id.beach_name_1, "field 'mBeachName'", TextView.class);
    target.mAreaAme = Utils.findRequiredViewAsType(source, R.id.area_ame_1, "field 'mAreaAme'", TextView.class);
    target.mChkUser = Utils.findRequiredViewAsType(source, R.id.chk_user_1, "field 'mChkUser'", TextView.class);
    target.mProb = Utils.findRequiredViewAsType(source, R.id.prob_1, "field 'mProb'", TextView.class);
    target.mRemark = Utils.findRequiredViewAsType(source, R.id.remark_1, "field 'mRemark'", TextView.class);
    target.mImage = Utils.findRequiredViewAsType(source, R.id.image_1, "field 'mImage'", ImageView.class);
    // One lookup serves both the field and the click method, which is why the description names
    // both.
    view = Utils.findRequiredView(source, R.id.video_1, "field 'mVideo_Ll' and method 'onViewClicked'");
    target.mVideo_Ll = Utils.castView(view, R.id.video_1, "field 'mVideo_Ll'", LinearLayout.class);
    // The view is kept here so unbind can detach its listener later.
    videoLlView = view;
    // The debouncing listener ignores repeated clicks until the current one has been handled, so a
    // quick double tap does not start two requests or dialogs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.reported, "field 'mReported' and method 'onViewClicked'");
    target.mReported = Utils.castView(view, R.id.reported, "field 'mReported'", AppCompatButton.class);
    reportedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.problem_handing, "field 'mProblemHanding' and method 'onViewClicked'");
    target.mProblemHanding = Utils.castView(view, R.id.problem_handing, "field 'mProblemHanding'", AppCompatButton.class);
    problemHandingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.dispatching, "field 'mDispatching' and method 'onViewClicked'");
    target.mDispatching = Utils.castView(view, R.id.dispatching, "field 'mDispatching'", AppCompatButton.class);
    dispatchingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BacklogActivity target = this.target;
    // A second unbind fails instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first marks this binding as used even if a later step throws.
    this.target = null;

    // Nulling the fields means the activity no longer holds its views after unbinding.
    target.mBeachName = null;
    target.mAreaAme = null;
    target.mChkUser = null;
    target.mProb = null;
    target.mRemark = null;
    target.mImage = null;
    target.mVideo_Ll = null;
    target.mReported = null;
    target.mProblemHanding = null;
    target.mDispatching = null;

    // Removing each listener drops the views' references to the activity through the anonymous
    // click handlers.
    videoLlView.setOnClickListener(null);
    videoLlView = null;
    reportedView.setOnClickListener(null);
    reportedView = null;
    problemHandingView.setOnClickListener(null);
    problemHandingView = null;
    dispatchingView.setOnClickListener(null);
    dispatchingView = null;
  }
}
