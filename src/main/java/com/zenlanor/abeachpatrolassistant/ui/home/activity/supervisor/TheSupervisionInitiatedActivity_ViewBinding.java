/*
 * Binds the supervision activity's layout views into its fields and sends clicks on six of them to
 * the activity's single onViewClicked method, then undoes this in unbind. The constructor looks up
 * each view by resource id under the given root and casts it to the field's declared type. A
 * missing or wrongly typed view fails at once, with an exception whose text names the field. Each
 * clickable view is also kept in a field of this object, so unbind can detach its listener after
 * clearing the activity's references.
 */
package com.zenlanor.abeachpatrolassistant.ui.home.activity.supervisor;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenvalio.android.maps.MapView;
import com.zenlanor.abeachpatrolassistant.R;

public class TheSupervisionInitiatedActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are written. unbind sets this to null, and that null is also how a
   * repeated unbind is detected.
   */
  private TheSupervisionInitiatedActivity target;

  /**
   * Held apart from the activity's own field so that unbind can still remove the listener after it
   * has nulled the activity's references.
   */
  private View chooseProblemView;

  private View superviseAndHandleProblemView;

  private View selectPhotosView;

  private View selectVideoView;

  private View videoFileView;

  private View submitView;

  @UiThread
  public TheSupervisionInitiatedActivity_ViewBinding(TheSupervisionInitiatedActivity target) {
    // The window's decor view is used as the search root, so every id is looked up across the
    // whole window. This constructor therefore has to run after the activity's content view is
    // set, or each required lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TheSupervisionInitiatedActivity_ViewBinding(final TheSupervisionInitiatedActivity target,
      View source) {
    this.target = target;

    View view;
    target.mFindBeachName = Utils.findRequiredViewAsType(source, R.id.find_beach_name, "field 'mFindBeachName'", TextView.class);
    // The description names both the field and the method because this one view serves both. It
    // only shows up in the exception text if the id is missing.
    view = Utils.findRequiredView(source, R.id.choice_problem, "field 'mChoiceProblem' and method 'onViewClicked'");
    target.mChoiceProblem = Utils.castView(view, R.id.choice_problem, "field 'mChoiceProblem'", Button.class);
    chooseProblemView = view;
    // ButterKnife's debouncing listener ignores a click that arrives while an earlier one is still
    // being dispatched, so a quick double tap doesn't call onViewClicked twice.
    view.setOnClickListener((new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // All six listeners forward to the same method, which has to tell them apart by the
        // clicked view's id. Each anonymous listener captures target, so the view keeps the
        // activity reachable until unbind clears the listener.
        target.onViewClicked(clickedView);
      }
    }));
    target.mChoiceProblemText = Utils.findRequiredViewAsType(source, R.id.choice_problem_text, "field 'mChoiceProblemText'", TextView.class);
    target.mProblemDescription = Utils.findRequiredViewAsType(source, R.id.problem_description, "field 'mProblemDescription'", AppCompatEditText.class);
    target.mProblemDescriptionDb = Utils.findRequiredViewAsType(source, R.id.problem_description_db, "field 'mProblemDescriptionDb'", AppCompatEditText.class);
    view = Utils.findRequiredView(source, R.id.supervise_and_handle_problem, "field 'mSuperviseAndHandleProblem' and method 'onViewClicked'");
    target.mSuperviseAndHandleProblem = Utils.castView(view, R.id.supervise_and_handle_problem, "field 'mSuperviseAndHandleProblem'", Button.class);
    superviseAndHandleProblemView = view;
    view.setOnClickListener((new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    }));
    view = Utils.findRequiredView(source, R.id.select_photos, "field 'mSelectPhotos' and method 'onViewClicked'");
    target.mSelectPhotos = Utils.castView(view, R.id.select_photos, "field 'mSelectPhotos'", AppCompatImageView.class);
    selectPhotosView = view;
    view.setOnClickListener((new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    }));
    target.mImageRv = Utils.findRequiredViewAsType(source, R.id.image_rv, "field 'mImageRv'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.select_video, "field 'mSelectVideo' and method 'onViewClicked'");
    target.mSelectVideo = Utils.castView(view, R.id.select_video, "field 'mSelectVideo'", AppCompatImageView.class);
    selectVideoView = view;
    view.setOnClickListener((new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    }));
    view = Utils.findRequiredView(source, R.id.video_file, "field 'mVideoFile' and method 'onViewClicked'");
    target.mVideoFile = Utils.castView(view, R.id.video_file, "field 'mVideoFile'", ImageView.class);
    videoFileView = view;
    view.setOnClickListener((new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    }));
    view = Utils.findRequiredView(source, R.id.submit, "field 'mSubmit' and method 'onViewClicked'");
    target.mSubmit = Utils.castView(view, R.id.submit, "field 'mSubmit'", AppCompatButton.class);
    submitView = view;
    view.setOnClickListener((new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    }));
    // The map view is bound as a plain field with no click handling.
    target.supervise_map = Utils.findRequiredViewAsType(source, R.id.supervise_map, "field 'supervise_map'", MapView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TheSupervisionInitiatedActivity target = this.target;
    // unbind may run only once. A second call finds target null and throws here, before it can
    // reach the view fields that were already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mFindBeachName = null;
    target.mChoiceProblem = null;
    target.mChoiceProblemText = null;
    target.mProblemDescription = null;
    target.mProblemDescriptionDb = null;
    target.mSuperviseAndHandleProblem = null;
    target.mSelectPhotos = null;
    target.mImageRv = null;
    target.mSelectVideo = null;
    target.mVideoFile = null;
    target.mSubmit = null;
    target.supervise_map = null;

    // Removing each listener drops the captured reference to the activity. The view fields are
    // still set at this point because they were not part of the activity-field clearing above.
    chooseProblemView.setOnClickListener(null);
    chooseProblemView = null;
    superviseAndHandleProblemView.setOnClickListener(null);
    superviseAndHandleProblemView = null;
    selectPhotosView.setOnClickListener(null);
    selectPhotosView = null;
    selectVideoView.setOnClickListener(null);
    selectVideoView = null;
    videoFileView.setOnClickListener(null);
    videoFileView = null;
    submitView.setOnClickListener(null);
    submitView = null;
  }
}
