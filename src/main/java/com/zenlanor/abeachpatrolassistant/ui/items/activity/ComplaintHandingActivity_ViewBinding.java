/*
 * Connects ComplaintHandingActivity fields to views in its layout and routes clicks on three of
 * them to onViewClicked. The constructor looks up each required id in the source view, casts it to
 * the field type and assigns it. It wires a debounced click listener on image_1, select_photos_1
 * and problem_handing, and keeps those three views so unbind can detach their listeners. unbind
 * clears every field and listener and may run only once.
 */
package com.zenlanor.abeachpatrolassistant.ui.items.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenlanor.abeachpatrolassistant.R;

public class ComplaintHandingActivity_ViewBinding implements Unbinder {
    /**
     * The activity being bound; it is null after unbind, which is how a second unbind is detected.
     */
    private ComplaintHandingActivity target;

    /**
     * These three views are kept only so unbind can remove the click listeners set here.
     */
    private View imageClickView;
    private View selectPhotosClickView;
    private View problemHandingClickView;

    @UiThread
    public ComplaintHandingActivity_ViewBinding(ComplaintHandingActivity target) {
        // Binds against the activity's decor view, so the content view must already be set or the
        // lookups fail.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ComplaintHandingActivity_ViewBinding(final ComplaintHandingActivity target, View source) {
        this.target = target;

        // Each required lookup throws if the id is missing or the view has another type; the
        // string names the field in that message.
        target.mBeachName1 = Utils.findRequiredViewAsType(source, R.id.beach_name_1, "field 'mBeachName1'", TextView.class);
        target.mAreaAme1 = Utils.findRequiredViewAsType(source, R.id.area_ame_1, "field 'mAreaAme1'", TextView.class);
        target.mInformer = Utils.findRequiredViewAsType(source, R.id.informer, "field 'mInformer'", TextView.class);
        target.mReportTime = Utils.findRequiredViewAsType(source, R.id.report_time, "field 'mReportTime'", TextView.class);
        target.mRemark1 = Utils.findRequiredViewAsType(source, R.id.remark_1, "field 'mRemark1'", TextView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.image_1, "field 'mImage1' and method 'onViewClicked'");
        target.mImage1 = Utils.castView(view, R.id.image_1, "field 'mImage1'", ImageView.class);
        imageClickView = view;
        // DebouncingOnClickListener ignores clicks that arrive before its re-enable is posted back
        // on the main thread, so a quick double tap on submit is handled once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.select_photos_1, "field 'mSelectPhotos1' and method 'onViewClicked'");
        target.mSelectPhotos1 = Utils.castView(view, R.id.select_photos_1, "field 'mSelectPhotos1'", AppCompatImageView.class);
        selectPhotosClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mImageRv1 = Utils.findRequiredViewAsType(source, R.id.image_rv_1, "field 'mImageRv1'", RecyclerView.class);
        target.mProblemDescription1 = Utils.findRequiredViewAsType(source, R.id.problem_description_1, "field 'mProblemDescription1'", AppCompatEditText.class);
        view = Utils.findRequiredView(source, R.id.problem_handing, "field 'mProblemHanding' and method 'onViewClicked'");
        target.mProblemHanding = Utils.castView(view, R.id.problem_handing, "field 'mProblemHanding'", AppCompatButton.class);
        problemHandingClickView = view;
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
        ComplaintHandingActivity target = this.target;
        // A second call fails fast instead of nulling fields on a detached target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mBeachName1 = null;
        target.mAreaAme1 = null;
        target.mInformer = null;
        target.mReportTime = null;
        target.mRemark1 = null;
        target.mImage1 = null;
        target.mSelectPhotos1 = null;
        target.mImageRv1 = null;
        target.mProblemDescription1 = null;
        target.mProblemHanding = null;

        // Removing the listeners drops their reference to the activity, which they hold through
        // target.
        imageClickView.setOnClickListener(null);
        imageClickView = null;
        selectPhotosClickView.setOnClickListener(null);
        selectPhotosClickView = null;
        problemHandingClickView.setOnClickListener(null);
        problemHandingClickView = null;
    }
}
