/*
 * Connects BeachLeadershipSupervisorActivity's four annotated fields to views in the layout and
 * sends clicks on the back and sponsor views to its onViewClicked. The one-argument constructor
 * searches the activity's decor view, while the two-argument form does the same lookups against
 * any root it is given. unbind reverses the work by clearing the activity's fields and detaching
 * both listeners, and it can succeed only once.
 */
package com.zenlanor.abeachpatrolassistant.ui.home.activity.supervisor;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.astuetz.PagerSlidingTabStrip;
import com.zenlanor.abeachpatrolassistant.R;

public class BeachLeadershipSupervisorActivity_ViewBinding implements Unbinder {
  /**
   * unbind sets this to null, which is how a second unbind call is detected.
   */
  private BeachLeadershipSupervisorActivity target;

  /**
   * Holds the back view so unbind can still detach its listener after the activity's field has
   * been cleared.
   */
  private View view2131755171;

  private View view2131755172;

  @UiThread
  public BeachLeadershipSupervisorActivity_ViewBinding(BeachLeadershipSupervisorActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BeachLeadershipSupervisorActivity_ViewBinding(final BeachLeadershipSupervisorActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type, so a layout
    // mismatch fails at bind time rather than at first use.
    target.mSupervisorPats = Utils.findRequiredViewAsType(source, R.id.supervisor_pats, "field 'mSupervisorPats'", PagerSlidingTabStrip.class);
    target.mSupervisorVp = Utils.findRequiredViewAsType(source, R.id.supervisor_vp, "field 'mSupervisorVp'", ViewPager.class);
    // Each clickable view is fetched once and cast into the activity's field. It is then kept here
    // for unbind and given a listener. The text names both the field and the method so a failure
    // message points at the right annotation.
    view = Utils.findRequiredView(source, R.id.supervisor_get_back, "field 'mSupervisorGetBack' and method 'onViewClicked'");
    target.mSupervisorGetBack = Utils.castView(view, R.id.supervisor_get_back, "field 'mSupervisorGetBack'", ImageView.class);
    view2131755171 = view;
    // The debouncing listener ignores further clicks until the main looper has run once after the
    // first, so a fast double tap does not finish twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.supervisor_sponsor, "field 'mSupervisorSponsor' and method 'onViewClicked'");
    target.mSupervisorSponsor = Utils.castView(view, R.id.supervisor_sponsor, "field 'mSupervisorSponsor'", TextView.class);
    view2131755172 = view;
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
    BeachLeadershipSupervisorActivity target = this.target;
    // A second unbind finds target already null and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSupervisorPats = null;
    target.mSupervisorVp = null;
    target.mSupervisorGetBack = null;
    target.mSupervisorSponsor = null;

    // Listeners are removed through the kept views because the activity's fields are already null
    // at this point.
    view2131755171.setOnClickListener(null);
    view2131755171 = null;
    view2131755172.setOnClickListener(null);
    view2131755172 = null;
  }
}
