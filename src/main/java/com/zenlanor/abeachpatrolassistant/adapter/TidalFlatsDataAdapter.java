/*
 * Binds a two-level expandable list. Level-0 rows are GetBeaInfo.ResultBean groups that show an
 * area name. Level-1 rows are their BeachsBean children, showing beach name, area, joined user
 * names and a first picture. Tapping a group toggles it through the base adapter's expand and
 * collapse, and reports the group's position to the setTidalOnClickListener only when it expands.
 * Tapping a child requests that beach's ViewBech, posts the reply as a sticky EventBus event, and
 * 1500 ms later closes the loading dialog and starts BeachInfoActivity.
 */
package com.zenlanor.abeachpatrolassistant.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.zenlanor.abeachpatrolassistant.R;
import com.zenlanor.abeachpatrolassistant.app.User;
import com.zenlanor.abeachpatrolassistant.mode.bean.GetBeaInfo;
import com.zenlanor.abeachpatrolassistant.mode.bean.ViewBech;
import com.zenlanor.abeachpatrolassistant.network.rxjava.observable.SchedulerTransformer;
import com.zenlanor.abeachpatrolassistant.network.service.NETServiceManager;
import com.zenlanor.abeachpatrolassistant.network.service.api.MapApi;
import com.zenlanor.abeachpatrolassistant.ui.home.activity.data.BeachInfoActivity;
import com.zenlanor.abeachpatrolassistant.utils.DialogUtils;
import com.zenlanor.abeachpatrolassistant.widget.ImageLoader;

import io.reactivex.observers.DefaultObserver;

import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class TidalFlatsDataAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {
    /**
     * Item type values returned by getItemType; the constructor maps each one to its own row
     * layout, and convert casts the item according to which value it sees.
     */
    public static final int TYPE_LEVEL_0 = 0;
    public static final int TYPE_LEVEL_1 = 1;
    /**
     * Hears only group expansions, never collapses or child taps.
     */
    private setTidalOnClickListener mSetTidalOnClickListener;
    /**
     * The Activity passed in, used for colours, image loading, the loading dialog and starting
     * BeachInfoActivity.
     */
    private Context mContext;

    public TidalFlatsDataAdapter(Activity activity, List<MultiItemEntity> data, setTidalOnClickListener setTidalOnClickListener) {
        super(data);
        mSetTidalOnClickListener = setTidalOnClickListener;
        mContext = activity;
        // An item of any other type falls through convert's switch with nothing bound.
        addItemType(TYPE_LEVEL_0, R.layout.items_tfda_lv0);
        addItemType(TYPE_LEVEL_1, R.layout.items_tfda_lv1);
    }

    @Override
    protected void convert(final BaseViewHolder helper, MultiItemEntity item) {
        switch (item.getItemType()) {
            case TYPE_LEVEL_0:
                final GetBeaInfo.ResultBean tidalFlatsDataLevel0 = (GetBeaInfo.ResultBean) item;
                // Expanded groups get the white arrow, primary-colour background and white title,
                // and collapsed ones get the gray arrow, white background and black title; every
                // bind sets all three, so recycled rows never keep an old state.
                helper.setImageResource(R.id.tfda_0_arrows, tidalFlatsDataLevel0.isExpanded() ? R.drawable.arrows_64_white : R.drawable.arrow_64_gray)
                        .setBackgroundRes(R.id.tfda_0_rl, tidalFlatsDataLevel0.isExpanded() ? R.color.colorPrimary :R.color.white)
                        .setTextColor(R.id.tfda_0_name,tidalFlatsDataLevel0.isExpanded()?mContext.getResources().getColor(R.color.white):mContext.getResources().getColor(R.color.black));
                TextView title = helper.getView(R.id.tfda_0_name);
                title.setText(tidalFlatsDataLevel0.getAreaName());
                helper.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The position is read at click time, not captured at bind time, because
                        // expanding or collapsing an earlier group shifts every later row.
                        int pos = helper.getAdapterPosition();
                        if (tidalFlatsDataLevel0.isExpanded()) {
                            collapse(pos);
                        } else {
                            // The listener is told after expand returns, and it gets the group's
                            // own position, not a child's.
                            expand(pos);
                            mSetTidalOnClickListener.item(pos);
                        }
                    }
                });
                break;

            case TYPE_LEVEL_1:
                final GetBeaInfo.ResultBean.BeachsBean tidalFlatsDataLevel1 = (GetBeaInfo.ResultBean.BeachsBean) item;
                helper.setText(R.id.tfda_1_beach_name, tidalFlatsDataLevel1.getBeachName())
                        .setText(R.id.tfda_1_beach_location, tidalFlatsDataLevel1.getAreaName());
                TextView tfda_1_name = helper.getView(R.id.tfda_1_name);
                List<GetBeaInfo.ResultBean.BeachsBean.UsersBean> users = tidalFlatsDataLevel1.getUsers();
                // Names are appended with no separator, so users "A" and "B" show as "AB". An
                // empty list shows an empty string, and a null list leaves the view's previous
                // text in place.
                if (users != null){
                    StringBuilder stringBuffer = new StringBuilder();
                    for (int i = 0; i < users.size(); i++) {
                        GetBeaInfo.ResultBean.BeachsBean.UsersBean usersBean = users.get(i);
                        String userName = usersBean.getUserName();
                        stringBuffer.append(userName);
                    }
                    tfda_1_name.setText(stringBuffer.toString());
                }
                List<String> pics = tidalFlatsDataLevel1.getLbPics();
                // Only the first picture is shown; with a null or empty list the ImageView keeps
                // whatever it last displayed.
                if (pics != null && pics.size() > 0) {
                    ImageView imageView = helper.getView(R.id.tfda_1_image);
                    ImageLoader.getInstance().displayImage(mContext, pics.get(0), imageView);
                }
                helper.itemView.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        String userId = User.getUser().getUserId();
                        // Without a stored user id or a beach id the tap does nothing: no dialog
                        // and no request.
                        if (userId != null && tidalFlatsDataLevel1.getBeachId() != null){
                            final MaterialDialog materialDialog = DialogUtils.loadDialog(mContext, "正在加载数据...");
                            // MapApi builds the request parameters from the user and beach ids;
                            // the dialog stays up until onError or the delayed runnable closes it.
                            Map<String, String> viewBech = MapApi.getViewBech(userId, tidalFlatsDataLevel1.getBeachId());
                            NETServiceManager.getAppZjmsService().getViewBech(viewBech)
                                    .compose(SchedulerTransformer.<ViewBech>transformer())
                                    .safeSubscribe(new DefaultObserver<ViewBech>() {
                                        @Override
                                        public void onNext(final ViewBech viewBech) {
                                            if (viewBech != null) {
                                                // A sticky post keeps this ViewBech in EventBus
                                                // after delivery, so subscribers that register after
                                                // the post still receive it.
                                                EventBus.getDefault().postSticky(viewBech);
                                                // After 1500 ms the dialog is dismissed and
                                                // BeachInfoActivity is started from mContext.
                                                new Handler().postDelayed(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        materialDialog.dismiss();
                                                        Intent intent = new Intent(mContext, BeachInfoActivity.class);
                                                        mContext.startActivity(intent);
                                                    }
                                                }, 1500);
                                            }
                                        }

                                        @Override
                                        public void onError(Throwable e) {
                                            // On failure the dialog closes, the exception's
                                            // toString is shown as a long toast, and no activity
                                            // is started.
                                            materialDialog.dismiss();
                                            ToastUtils.showLong(e.toString());
                                        }

                                        @Override
                                        public void onComplete() {
                                        }
                                    });
                        }
                    }
                });
                break;
        }
    }

    /**
     * Callback for group expansion; position is the adapter position of the expanded level-0 row.
     */
    public interface setTidalOnClickListener {
        void item(int position);
    }
}
