/*
 * Binds ComplaintHandingDisposeActivity fields to its layout views and forwards clicks on image_1
 * and processed_image_image to onViewClicked. The constructor resolves every id, casts it to the
 * field type and sets a debounced listener on the two clickable views, which it keeps for unbind.
 * unbind nulls all fields, detaches both listeners and throws if called a second time.
 */
package com.zenlanor.abeachpatrolassistant.ui.items.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenlanor.abeachpatrolassistant.R;

public class ComplaintHandingDisposeActivity_ViewBinding implements Unbinder {
    /**
     * Null once unbind has run.
     */
    private ComplaintHandingDisposeActivity target;

    private View imageClickView;
    private View processedImageClickView;

    @UiThread
    public ComplaintHandingDisposeActivity_ViewBinding(ComplaintHandingDisposeActivity target) {
        // Uses the decor view, so the activity's content must be set before this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ComplaintHandingDisposeActivity_ViewBinding(final ComplaintHandingDisposeActivity target, View source) {
        this.target = target;

        target.mBeachName1 = Utils.findRequiredViewAsType(source, R.id.beach_name_1, "field 'mBeachName1'", TextView.class);
        target.mAreaAme1 = Utils.findRequiredViewAsType(source, R.id.area_ame_1, "field 'mAreaAme1'", TextView.class);
        target.mInformer = Utils.findRequiredViewAsType(source, R.id.informer, "field 'mInformer'", TextView.class);
        target.mReportTime = Utils.findRequiredViewAsType(source, R.id.report_time, "field 'mReportTime'", TextView.class);
        target.mRemark1 = Utils.findRequiredViewAsType(source, R.id.remark_1, "field 'mRemark1'", TextView.class);
        View view;
        // The description string names both the field and the click method, so a missing view
        // reports what needed it.
        view = Utils.findRequiredView(source, R.id.image_1, "field 'mImage1' and method 'onViewClicked'");
        target.mImage1 = Utils.castView(view, R.id.image_1, "field 'mImage1'", ImageView.class);
        imageClickView = view;
        // Debounced so a fast double tap opens the viewer only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.processed_image_image, "field 'mProcessedImageImage' and method 'onViewClicked'");
        target.mProcessedImageImage = Utils.castView(view, R.id.processed_image_image, "field 'mProcessedImageImage'", ImageView.class);
        processedImageClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Non-clickable views are bound by type only; a view of another class throws here.
        target.mProcessedRemark2 = Utils.findRequiredViewAsType(source, R.id.processed_remark_2, "field 'mProcessedRemark2'", TextView.class);
        target.treatment_state = Utils.findRequiredViewAsType(source, R.id.treatment_state, "field 'treatment_state'", TextView.class);
        target.conductor = Utils.findRequiredViewAsType(source, R.id.conductor, "field 'conductor'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ComplaintHandingDisposeActivity target = this.target;
        // Guards against a repeated unbind.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mBeachName1 = null;
        target.mAreaAme1 = null;
        target.mInformer = null;
        target.mReportTime = null;
        target.mRemark1 = null;
        target.mImage1 = null;
        target.mProcessedImageImage = null;
        target.mProcessedRemark2 = null;
        target.treatment_state = null;
        target.conductor = null;

        // Clearing the listeners releases the inner classes' hold on the activity.
        imageClickView.setOnClickListener(null);
        imageClickView = null;
        processedImageClickView.setOnClickListener(null);
        processedImageClickView = null;
    }
}
