/*
 * Binds HaveDonActivity's views by id from a root view, wires the media row's click to
 * onViewClicked, and undoes both in unbind. The one-argument constructor passes the window's decor
 * view as the root. A missing or mistyped view makes the required lookups throw, naming the field
 * in the message.
 */
package com.zenlanor.abeachpatrolassistant.ui.items.activity;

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

public class HaveDonActivity_ViewBinding implements Unbinder {
    private HaveDonActivity target;
    /**
     * Kept so unbind can detach the click listener that this class set.
     */
    private View videoView;

    @UiThread
    public HaveDonActivity_ViewBinding(HaveDonActivity target) {
        // The decor view is the top of the window's view tree, so every layout id can be found
        // under it.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public HaveDonActivity_ViewBinding(final HaveDonActivity target, View source) {
        this.target = target;

        target.mBeachName = Utils.findRequiredViewAsType(source, R.id.beach_name_2, "field 'mBeachName'", TextView.class);
        target.mAreaAme = Utils.findRequiredViewAsType(source, R.id.area_ame_2, "field 'mAreaAme'", TextView.class);
        target.mChkUser = Utils.findRequiredViewAsType(source, R.id.chk_user_2, "field 'mChkUser'", TextView.class);
        target.mProb = Utils.findRequiredViewAsType(source, R.id.prob_2, "field 'mProb'", TextView.class);
        target.mRemark = Utils.findRequiredViewAsType(source, R.id.remark_2, "field 'mRemark'", TextView.class);
        target.mImage = Utils.findRequiredViewAsType(source, R.id.image_2, "field 'mImage'", ImageView.class);
        // One lookup serves both the field and the click method, so its error message names both.
        View view = Utils.findRequiredView(source, R.id.video_2, "field 'mVideo_Ll' and method 'onViewClicked'");
        target.mVideo_Ll = Utils.castView(view, R.id.video_2, "field 'mVideo_Ll'", LinearLayout.class);
        videoView = view;
        // DebouncingOnClickListener ignores further clicks until the next frame, so a rapid double
        // tap cannot start two players.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        target.mDealResult = Utils.findRequiredViewAsType(source, R.id.deal_result_2, "field 'mDealResult'", TextView.class);
        target.mDealDate = Utils.findRequiredViewAsType(source, R.id.deal_date_2, "field 'mDealDate'", TextView.class);
        target.mDealerName = Utils.findRequiredViewAsType(source, R.id.dealer_name_2, "field 'mDealerName'", TextView.class);
        target.result_handle = Utils.findRequiredViewAsType(source, R.id.result_handle, "field 'result_handle'", LinearLayout.class);
        target.processed_remark = Utils.findRequiredViewAsType(source, R.id.processed_remark_2, "field 'processed_remark'", TextView.class);
        target.processed_image_image = Utils.findRequiredViewAsType(source, R.id.processed_image_image, "field 'processed_image_image'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        HaveDonActivity target = this.target;
        // A second unbind throws, because target is cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mBeachName = null;
        target.mAreaAme = null;
        target.mChkUser = null;
        target.mProb = null;
        target.mRemark = null;
        target.mImage = null;
        target.mVideo_Ll = null;
        target.mDealResult = null;
        target.mDealDate = null;
        target.mDealerName = null;
        target.result_handle = null;
        target.processed_remark = null;
        target.processed_image_image = null;

        // Removing the listener drops the view's reference to the anonymous listener and through
        // it to the activity.
        videoView.setOnClickListener(null);
        videoView = null;
    }
}
