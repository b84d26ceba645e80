/*
 * Shows one notice. The title comes straight from the launching intent, while the body and its
 * attachments are fetched from the server using the logged-in user's id and the notice id from the
 * intent. The body is rendered into announcement_content through RichText, and attachments are
 * listed through NoticeFileDownloadAdapter. The RichText handle is kept so onDestroy can clear it.
 */
package com.zenlanor.abeachpatrolassistant.ui.exchange.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zenlanor.abeachpatrolassistant.R;
import com.zenlanor.abeachpatrolassistant.adapter.NoticeFileDownloadAdapter;
import com.zenlanor.abeachpatrolassistant.app.User;
import com.zenlanor.abeachpatrolassistant.base.BaseActivity;
import com.zenlanor.abeachpatrolassistant.mode.bean.NotDetail;
import com.zenlanor.abeachpatrolassistant.mode.bean.UserLogin;
import com.zenlanor.abeachpatrolassistant.network.rxjava.observable.SchedulerTransformer;
import com.zenlanor.abeachpatrolassistant.network.service.NETServiceManager;
import com.zenlanor.abeachpatrolassistant.network.service.api.MapApi;
import com.zenlanor.abeachpatrolassistant.utils.DialogUtils;
import com.zzhoujay.richtext.RichText;

import io.reactivex.observers.DefaultObserver;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class NoticeDetailsActivity extends BaseActivity {

    @BindView(R.id.notice_details_finish)
    ImageView mNoticeDetailsFinish;
    @BindView(R.id.announcement_content)
    TextView announcement_content;
    @BindView(R.id.announcement_title)
    TextView announcement_title;
    @BindView(R.id.notice_details_download_rv)
    RecyclerView download_rv;
    NoticeFileDownloadAdapter mNoticeFileDownloadAdapter;
    /**
     * Notice id from the intent; when it is null, initData sends no request.
     */
    private String mNoId;
    /**
     * Attachments behind the adapter; it starts empty and is only appended to.
     */
    private List<NotDetail.ResultBean.FilesBean> mFiles;
    private RichText richText;
    private String title;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_notice_details;
    }

    @Override
    protected void initEvent() {
        // The extra key is the literal string NotificationAnnouncementFragment, so the launching
        // code must use exactly that key.
        mNoId = getIntent().getStringExtra("NotificationAnnouncementFragment");
        title = getIntent().getStringExtra("title");
        mFiles = new ArrayList<>();
        // The layout manager is set here, but an adapter is set only after attachments arrive, so
        // the list stays empty for a notice without files.
        download_rv.setLayoutManager(new LinearLayoutManager(this));

        // The title appears at once from the intent, before any network reply.
        announcement_title.setText(title);
    }

    @Override
    protected void initData() {
        UserLogin.ResultBean user = User.getUser();
        //判断是否登录
        final MaterialDialog materialDialog = DialogUtils.loadDialog(this, "正在加载数据...");
        // The request is sent only when a logged-in user and a notice id both exist; otherwise the
        // dialog is dismissed at once.
        if (user != null && mNoId != null) {
            Map<String, String> notDetail = MapApi.getNotDetail(user.getUserId(), mNoId);
            NETServiceManager.getAppZjmsService()
                    .getNotDetail(notDetail)
                    .compose(SchedulerTransformer.transformer())
                    .compose(bindToLifecycle())
                    .safeSubscribe(new DefaultObserver<NotDetail>() {
                        @Override
                        public void onNext(NotDetail notDetail) {
                            materialDialog.dismiss();
                            // A null reply or a false status leaves the screen with only the title
                            // and shows no message.
                            if (notDetail != null && notDetail.isStatus()) {
                                //数据正确
                                NotDetail.ResultBean result = notDetail.getResult();
                                if (result != null) {
                                    //加载文本信息
                                    richText = RichText.from(result.getContent()).into(announcement_content);
                                    List<NotDetail.ResultBean.FilesBean> files = result.getFiles();
                                    //加载附件
                                    if (files != null) {
                                        // The files are appended to mFiles, then a new adapter is
                                        // attached over that list.
                                        mFiles.addAll(files);
                                        mNoticeFileDownloadAdapter = new NoticeFileDownloadAdapter(NoticeDetailsActivity.this, mFiles);
                                        // Items fade in with the ALPHAIN animation as they first
                                        // appear.
                                        mNoticeFileDownloadAdapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);

                                        download_rv.setAdapter(mNoticeFileDownloadAdapter);
                                    }
                                }
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            materialDialog.dismiss();
                            // Shows the raw exception text.
                            ToastUtils.showLong(e.toString());
                        }

                        @Override
                        public void onComplete() {

                        }
                    });
        } else {
            materialDialog.dismiss();
        }
    }

    @OnClick(R.id.notice_details_finish)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.notice_details_finish:
                finish();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        //一定要清除
        if (richText != null) {
            richText.clear();
            richText = null;
        }
    }
}
