/*
 * Binds the issue-editing activity's layout views into its fields and sends clicks on six of them
 * to its onViewClicked method, then clears everything in unbind. A missing or wrongly typed view
 * fails during construction, with an exception naming the field. Each clickable view is also kept
 * in a field of this object so unbind can detach its listener.
 */
package com.zenlanor.abeachpatrolassistant.ui.home.activity.tourbeach;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenlanor.abeachpatrolassistant.R;

public class EditIssueActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is what makes a second unbind throw.
   */
  private EditIssueActivity target;

  /**
   * Kept so unbind can remove the listener after the activity's fields are nulled.
   */
  private View finishView;

  private View affirmView;

  private View problemLlView;

  private View selectPhotosView;

  private View deleteView;

  private View mediaView;

  @UiThread
  public EditIssueActivity_ViewBinding(EditIssueActivity target) {
    // The whole window is searched for the ids, so the content view must already be set when this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditIssueActivity_ViewBinding(final EditIssueActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.edit_finish, "field 'mEditFinish' and method 'onViewClicked'");
    target.mEditFinish = Utils.castView(view, R.id.edit_finish, "field 'mEditFinish'", ImageView.class);
    finishView = view;
    // Every listener forwards to the same onViewClicked method, which switches on the view id.
    // Debouncing drops a click that arrives while an earlier one is still being dispatched.
    view.setOnClickListener((new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    }));
    view = Utils.findRequiredView(source, R.id.edit_affirm, "field 'mEditAffirm' and method 'onViewClicked'");
    target.mEditAffirm = Utils.castView(view, R.id.edit_affirm, "field 'mEditAffirm'", TextView.class);
    affirmView = view;
    view.setOnClickListener((new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    }));
    // The problem label is a plain field. Taps land on its enclosing row, bound next.
    target.mEditProble = Utils.findRequiredViewAsType(source, R.id.edit_proble, "field 'mEditProble'", TextView.class);
    view = Utils.findRequiredView(source, R.id.edit_proble_ll, "field 'mEditProbleLl' and method 'onViewClicked'");
    target.mEditProbleLl = Utils.castView(view, R.id.edit_proble_ll, "field 'mEditProbleLl'", LinearLayout.class);
    problemLlView = view;
    view.setOnClickListener((new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    }));
    target.mEditProblemDescription = Utils.findRequiredViewAsType(source, R.id.edit_problem_description, "field 'mEditProblemDescription'", AppCompatEditText.class);
    view = Utils.findRequiredView(source, R.id.edit_select_photos, "field 'mEditSelectPhotos' and method 'onViewClicked'");
    target.mEditSelectPhotos = Utils.castView(view, R.id.edit_select_photos, "field 'mEditSelectPhotos'", AppCompatImageView.class);
    selectPhotosView = view;
    view.setOnClickListener((new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    }));
    target.mEditImageRv = Utils.findRequiredViewAsType(source, R.id.edit_image_rv, "field 'mEditImageRv'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.edit_delete, "field 'mEditDelete' and method 'onViewClicked'");
    target.mEditDelete = Utils.castView(view, R.id.edit_delete, "field 'mEditDelete'", TextView.class);
    deleteView = view;
    view.setOnClickListener((new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    }));
    view = Utils.findRequiredView(source, R.id.edit_media, "field 'mEditMedia' and method 'onViewClicked'");
    target.mEditMedia = Utils.castView(view, R.id.edit_media, "field 'mEditMedia'", ImageView.class);
    mediaView = view;
    view.setOnClickListener((new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    }));
    // The delete row is bound without a listener; the activity only toggles its visibility.
    target.edit_delete_ll = Utils.findRequiredViewAsType(source, R.id.edit_delete_ll, "field 'edit_delete_ll'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EditIssueActivity target = this.target;
    // Guards against running unbind twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEditFinish = null;
    target.mEditAffirm = null;
    target.mEditProble = null;
    target.mEditProbleLl = null;
    target.mEditProblemDescription = null;
    target.mEditSelectPhotos = null;
    target.mEditImageRv = null;
    target.mEditDelete = null;
    target.mEditMedia = null;
    target.edit_delete_ll = null;

    // Clearing each listener releases its captured reference to the activity.
    finishView.setOnClickListener(null);
    finishView = null;
    affirmView.setOnClickListener(null);
    affirmView = null;
    problemLlView.setOnClickListener(null);
    problemLlView = null;
    selectPhotosView.setOnClickListener(null);
    selectPhotosView = null;
    deleteView.setOnClickListener(null);
    deleteView = null;
    mediaView.setOnClickListener(null);
    mediaView = null;
  }
}
