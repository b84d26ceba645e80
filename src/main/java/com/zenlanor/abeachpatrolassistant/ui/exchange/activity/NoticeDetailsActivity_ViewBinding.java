/*
 * Connects NoticeDetailsActivity to its layout. The constructor finds the close button, title,
 * content and attachment list by id, stores them in the activity's fields and forwards
 * close-button clicks to onViewClicked; unbind clears them and removes that listener. A missing id
 * makes findRequiredView throw at binding time.
 */
package com.zenlanor.abeachpatrolassistant.ui.exchange.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenlanor.abeachpatrolassistant.R;

public class NoticeDetailsActivity_ViewBinding implements Unbinder {
    private NoticeDetailsActivity target;

    private View noticeDetailsFinishView;

    @UiThread
    public NoticeDetailsActivity_ViewBinding(NoticeDetailsActivity target) {
        // Searches from the window's decor view, so any view in the activity's window can be
        // found.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public NoticeDetailsActivity_ViewBinding(final NoticeDetailsActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.notice_details_finish, "field 'mNoticeDetailsFinish' and method 'onViewClicked'");
        target.mNoticeDetailsFinish = Utils.castView(view, R.id.notice_details_finish, "field 'mNoticeDetailsFinish'", ImageView.class);
        noticeDetailsFinishView = view;
        // Debounced like every DebouncingOnClickListener: a tap arriving before the main thread
        // re-enables the shared flag is ignored.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.announcement_content = Utils.findRequiredViewAsType(source, R.id.announcement_content, "field 'announcement_content'", TextView.class);
        target.announcement_title = Utils.findRequiredViewAsType(source, R.id.announcement_title, "field 'announcement_title'", TextView.class);
        target.download_rv = Utils.findRequiredViewAsType(source, R.id.notice_details_download_rv, "field 'download_rv'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        NoticeDetailsActivity target = this.target;
        // Calling unbind a second time throws IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mNoticeDetailsFinish = null;
        target.announcement_content = null;
        target.announcement_title = null;
        target.download_rv = null;

        // Only the close button had a listener, so only its listener needs removing.
        noticeDetailsFinishView.setOnClickListener(null);
        noticeDetailsFinishView = null;
    }
}
