/*
 * Connects DetailsOnTheProblemActivity's annotated fields to views in its layout and routes taps
 * on three of them to onViewClicked. The constructor looks up each view by ID, checks its type and
 * stores it in the activity's field. For the problem image, the media row and the processed image,
 * it also keeps the view and attaches a click listener. unbind reverses all of this exactly once:
 * it clears the activity's fields and detaches the listeners. A second call throws because target
 * is already null.
 */
package com.zenlanor.abeachpatrolassistant.ui.home.activity.record;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenlanor.abeachpatrolassistant.R;

public class DetailsOnTheProblemActivity_ViewBinding implements Unbinder {
  /**
   * Non-null only between construction and the first unbind; unbind uses its null state to detect
   * a repeat call.
   */
  private DetailsOnTheProblemActivity target;

  /**
   * Kept only so unbind can remove the click listeners from these three views.
   */
  private View problemImageView;

  private View problemVideoView;

  private View processedImageImageView;

  @UiThread
  public DetailsOnTheProblemActivity_ViewBinding(DetailsOnTheProblemActivity target) {
    // Uses the window's decor view as the search root, so every bound ID must exist somewhere in
    // the activity's content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DetailsOnTheProblemActivity_ViewBinding(final DetailsOnTheProblemActivity target,
      View source) {
    this.target = target;

    View view;
    // A required lookup throws if the ID is missing or the view has the wrong type, so a layout
    // change fails at bind time, not later with a null field.
    target.mProblemBeachName = Utils.findRequiredViewAsType(source, R.id.problem_beach_name, "field 'mProblemBeachName'", TextView.class);
    target.mProblemAreaName = Utils.findRequiredViewAsType(source, R.id.problem_area_name, "field 'mProblemAreaName'", TextView.class);
    target.mProblemUserName = Utils.findRequiredViewAsType(source, R.id.problem_user_name, "field 'mProblemUserName'", TextView.class);
    target.mProblemIssue = Utils.findRequiredViewAsType(source, R.id.problem_issue, "field 'mProblemIssue'", TextView.class);
    target.mProblemDescribe = Utils.findRequiredViewAsType(source, R.id.problem_describe, "field 'mProblemDescribe'", TextView.class);
    // The view is looked up once and used three times: it is cast into the field, stored for
    // unbind, and given the click listener.
    view = Utils.findRequiredView(source, R.id.problem_image, "field 'mProblemImage' and method 'onViewClicked'");
    target.mProblemImage = Utils.castView(view, R.id.problem_image, "field 'mProblemImage'", ImageView.class);
    problemImageView = view;
    // The debouncing listener drops a quick repeat tap, so one touch cannot start the photo viewer
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.problem_video, "field 'mProblemVideo' and method 'onViewClicked'");
    target.mProblemVideo = Utils.castView(view, R.id.problem_video, "field 'mProblemVideo'", LinearLayout.class);
    problemVideoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mProblemResult = Utils.findRequiredViewAsType(source, R.id.problem_result, "field 'mProblemResult'", TextView.class);
    target.mProblemTime = Utils.findRequiredViewAsType(source, R.id.problem_time, "field 'mProblemTime'", TextView.class);
    target.processed_remark_2 = Utils.findRequiredViewAsType(source, R.id.processed_remark_2, "field 'processed_remark_2'", TextView.class);
    view = Utils.findRequiredView(source, R.id.processed_image_image, "field 'processed_image_image' and method 'onViewClicked'");
    target.processed_image_image = Utils.castView(view, R.id.processed_image_image, "field 'processed_image_image'", ImageView.class);
    processedImageImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DetailsOnTheProblemActivity target = this.target;
    // Guards against a double unbind, which would otherwise null-dereference the already cleared
    // click views below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mProblemBeachName = null;
    target.mProblemAreaName = null;
    target.mProblemUserName = null;
    target.mProblemIssue = null;
    target.mProblemDescribe = null;
    target.mProblemImage = null;
    target.mProblemVideo = null;
    target.mProblemResult = null;
    target.mProblemTime = null;
    target.processed_remark_2 = null;
    target.processed_image_image = null;

    // Detaching the listeners drops the references from the views back to the activity. Without
    // this, a view that outlives the binding could still call onViewClicked.
    problemImageView.setOnClickListener(null);
    problemImageView = null;
    problemVideoView.setOnClickListener(null);
    problemVideoView = null;
    processedImageImageView.setOnClickListener(null);
    processedImageImageView = null;
  }
}
