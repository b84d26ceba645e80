/*
 * Lists beaches from a search result (SeaMyAllBeach.ResultBean.BeachsBean); each row shows the
 * name, area, the names of its users and its first picture. Tapping a row asks the server for that
 * beach's view data while a loading dialog is shown. On success it opens
 * TheSupervisionInitiatedActivity for the beach and finishes the current activity. On failure it
 * shows the error in a toast.
 */
package com.zenlanor.abeachpatrolassistant.adapter;

import android.app.Activity;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenlanor.abeachpatrolassistant.R;
import com.zenlanor.abeachpatrolassistant.app.User;
import com.zenlanor.abeachpatrolassistant.mode.bean.SeaMyAllBeach;
import com.zenlanor.abeachpatrolassistant.mode.bean.ViewBech;
import com.zenlanor.abeachpatrolassistant.network.rxjava.observable.SchedulerTransformer;
import com.zenlanor.abeachpatrolassistant.network.service.NETServiceManager;
import com.zenlanor.abeachpatrolassistant.network.service.api.MapApi;
import com.zenlanor.abeachpatrolassistant.ui.home.activity.supervisor.TheSupervisionInitiatedActivity;
import com.zenlanor.abeachpatrolassistant.utils.DialogUtils;
import com.zenlanor.abeachpatrolassistant.widget.ImageLoader;

import io.reactivex.observers.DefaultObserver;

import java.util.List;
import java.util.Map;

public class MySearchBeachAdapter extends BaseQuickAdapter<SeaMyAllBeach.ResultBean.BeachsBean, BaseViewHolder> {
    /**
     * Activity used to load images, show the loading dialog, and start and finish screens.
     */
    Activity mContext;

    public MySearchBeachAdapter(Activity context, @Nullable List<SeaMyAllBeach.ResultBean.BeachsBean> data) {
        super(R.layout.items_tfda_lv1, data);
        mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, SeaMyAllBeach.ResultBean.BeachsBean item) {
        helper.setText(R.id.tfda_1_beach_name, item.getBeachName())
                .setText(R.id.tfda_1_beach_location, item.getAreaName());
        TextView tfda_1_name = helper.getView(R.id.tfda_1_name);
        List<SeaMyAllBeach.ResultBean.BeachsBean.UsersBean> users = item.getUsers();
        // Names are joined with no separator, so users "A" and "B" give "AB". With a null list the
        // text view is left unchanged.
        if (users != null) {
            StringBuilder stringBuilder = new StringBuilder();
            for (int i = 0; i < users.size(); i++) {
                SeaMyAllBeach.ResultBean.BeachsBean.UsersBean usersBean = users.get(i);
                String userName = usersBean.getUserName();
                stringBuilder.append(userName);
            }
            tfda_1_name.setText(stringBuilder.toString());
        }
        // Only the first picture is shown; with none, the image view is left unchanged.
        List<String> pics = item.getLbPics();
        if (pics != null && pics.size() > 0) {
            ImageView imageView = helper.getView(R.id.tfda_1_image);
            ImageLoader.getInstance().displayImage(mContext, pics.get(0), imageView);
        }
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The logged-in user's id is read at click time, not at bind time.
                String userId = User.getUser().getUserId();
                // If either id is null, no request is made and no loading dialog is shown.
                if (userId != null && item.getBeachId() != null) {
                    // The dialog is dismissed in both onNext and onError.
                    MaterialDialog materialDialog = DialogUtils.loadDialog(mContext, "正在加载数据...");
                    Map<String, String> viewBech = MapApi.getViewBech(userId, item.getBeachId());
                    NETServiceManager.getAppZjmsService().getViewBech(viewBech)
                            .compose(SchedulerTransformer.transformer())
                            .safeSubscribe(new DefaultObserver<ViewBech>() {
                                @Override
                                public void onNext(ViewBech viewBech) {
                                    materialDialog.dismiss();
                                    // The response body is not read; only a successful reply is
                                    // needed to open the next screen.
                                    String beachId = item.getBeachId();
                                    Intent intent = new Intent(mContext, TheSupervisionInitiatedActivity.class);
                                    intent.putExtra("beachId", beachId);
                                    intent.putExtra("BeachName", item.getBeachName());
                                    mContext.startActivity(intent);
                                    // The current activity finishes after the start, so it is
                                    // taken off the back stack.
                                    mContext.finish();
                                }

                                @Override
                                public void onError(Throwable e) {
                                    materialDialog.dismiss();
                                    // The error text is shown in a toast, and the row stays as it
                                    // was.
                                    ToastUtils.showLong(e.toString());
                                }

                                @Override
                                public void onComplete() {
                                }
                            });
                }
            }
        });
    }
}
