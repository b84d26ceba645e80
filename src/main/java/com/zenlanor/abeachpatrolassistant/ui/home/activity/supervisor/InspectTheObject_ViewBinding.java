/*
 * Binds InspectTheObject's ten annotated views from a root view, by default the activity's decor
 * view, and sends clicks on the picture view and the media row to the activity's onViewClicked.
 * Those two views are also kept in fields of this class, so unbind can remove their listeners
 * after clearing the activity's fields. unbind works once and throws when called again.
 */
package com.zenlanor.abeachpatrolassistant.ui.home.activity.supervisor;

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

public class InspectTheObject_ViewBinding implements Unbinder {
  /**
   * unbind sets this to null, and a null here means the bindings are already cleared.
   */
  private InspectTheObject target;

  /**
   * The picture view, kept so unbind can detach its listener.
   */
  private View view2131755217;

  /**
   * The media-row view, kept so unbind can detach its listener.
   */
  private View view2131755220;

  @UiThread
  public InspectTheObject_ViewBinding(InspectTheObject target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InspectTheObject_ViewBinding(final InspectTheObject target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is absent or the view has another type, so a layout mismatch
    // fails when the activity binds rather than when the data arrives.
    target.mSupervisorAdministrativeRegion = Utils.findRequiredViewAsType(source, R.id.supervisor_administrative_region, "field 'mSupervisorAdministrativeRegion'", TextView.class);
    target.mSupervisorCondition = Utils.findRequiredViewAsType(source, R.id.supervisor_condition, "field 'mSupervisorCondition'", TextView.class);
    target.mProblemIssue = Utils.findRequiredViewAsType(source, R.id.problem_issue, "field 'mProblemIssue'", TextView.class);
    target.mProblemDescribe = Utils.findRequiredViewAsType(source, R.id.problem_describe, "field 'mProblemDescribe'", TextView.class);
    // The clickable views are fetched untyped first so that one lookup serves three purposes: the
    // cast into the activity's field, the copy kept for unbind and the listener.
    view = Utils.findRequiredView(source, R.id.problem_image, "field 'mProblemImage' and method 'onViewClicked'");
    target.mProblemImage = Utils.castView(view, R.id.problem_image, "field 'mProblemImage'", ImageView.class);
    view2131755217 = view;
    // The debouncing listener ignores further clicks until the main looper has run once after the
    // first, so a fast double tap starts the viewer only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // mVoiceVideo is bound without a listener; only the problem_video view reacts to clicks.
    target.mVoiceVideo = Utils.findRequiredViewAsType(source, R.id.voice_video, "field 'mVoiceVideo'", TextView.class);
    view = Utils.findRequiredView(source, R.id.problem_video, "field 'mProblemVideo' and method 'onViewClicked'");
    target.mProblemVideo = Utils.castView(view, R.id.problem_video, "field 'mProblemVideo'", LinearLayout.class);
    view2131755220 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mSupervisorExplain = Utils.findRequiredViewAsType(source, R.id.supervisor_explain, "field 'mSupervisorExplain'", TextView.class);
    target.mSupervisePerson = Utils.findRequiredViewAsType(source, R.id.supervise_person, "field 'mSupervisePerson'", TextView.class);
    target.mSuperviseTime = Utils.findRequiredViewAsType(source, R.id.supervise_time, "field 'mSuperviseTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InspectTheObject target = this.target;
    // A second unbind finds target already cleared and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSupervisorAdministrativeRegion = null;
    target.mSupervisorCondition = null;
    target.mProblemIssue = null;
    target.mProblemDescribe = null;
    target.mProblemImage = null;
    target.mVoiceVideo = null;
    target.mProblemVideo = null;
    target.mSupervisorExplain = null;
    target.mSupervisePerson = null;
    target.mSuperviseTime = null;

    // Listeners are detached through the kept views, because the activity's fields were set to
    // null above.
    view2131755217.setOnClickListener(null);
    view2131755217 = null;
    view2131755220.setOnClickListener(null);
    view2131755220 = null;
  }
}
