/*
 * Shows a two-level expandable list for picking a beach: area headers (MyAllBeach.ResultBean) that
 * expand into their beaches (BeachsBean), using BaseMultiItemQuickAdapter's expand and collapse.
 * Header rows switch arrow, background and text colour by expanded state. Beach rows show the
 * name, area, joined user names and the first photo. Choosing a beach opens
 * TheSupervisionInitiatedActivity with its id and name, then closes the hosting Activity.
 */
package com.zenlanor.abeachpatrolassistant.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.zenlanor.abeachpatrolassistant.R;
import com.zenlanor.abeachpatrolassistant.mode.bean.MyAllBeach;
import com.zenlanor.abeachpatrolassistant.ui.home.activity.supervisor.TheSupervisionInitiatedActivity;
import com.zenlanor.abeachpatrolassistant.widget.ImageLoader;

import java.util.List;

public class ChooseBeachesAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {

    /**
     * Item type values. Each entity's getItemType must return one of these, because convert casts
     * by type and the constructor maps each type to its layout.
     */
    public static final int TYPE_LEVEL_0 = 0;
    public static final int TYPE_LEVEL_1 = 1;
    /**
     * Kept as an Activity, not just a Context, so a beach click can finish it.
     */
    private Activity mContext;

    public ChooseBeachesAdapter(Activity context, List<MultiItemEntity> data) {
        super(data);
        mContext = context;
        addItemType(TYPE_LEVEL_0, R.layout.items_tfda_lv0);
        addItemType(TYPE_LEVEL_1, R.layout.items_tfda_lv1);
    }

    @Override
    protected void convert(final BaseViewHolder helper, MultiItemEntity item) {
        switch (item.getItemType()) {
            case TYPE_LEVEL_0:
                // A type-0 item must be a MyAllBeach.ResultBean, or this cast throws
                // ClassCastException.
                final MyAllBeach.ResultBean tidalFlatsDataLevel0 = (MyAllBeach.ResultBean) item;
                // Expanded headers get the white arrow, the primary background and white text.
                // Collapsed headers get the gray arrow, the gray_3 background and black text.
                helper.setImageResource(R.id.tfda_0_arrows, tidalFlatsDataLevel0.isExpanded() ?
                        R.drawable.arrows_64_white : R.drawable.arrow_64_gray)
                        .setBackgroundRes(R.id.tfda_0_rl, tidalFlatsDataLevel0.isExpanded() ? R.color.colorPrimary : R.color.gray_3)
                        .setTextColor(R.id.tfda_0_name, tidalFlatsDataLevel0.isExpanded() ? mContext.getResources().getColor(R.color.white)
                                : mContext.getResources().getColor(R.color.black));


                final TextView title = helper.getView(R.id.tfda_0_name);
                title.setText(tidalFlatsDataLevel0.getAreaName());


                helper.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The position is read at click time, because expanding or collapsing rows
                        // above shifts positions after this row was bound.
                        int pos = helper.getAdapterPosition();
                        if (tidalFlatsDataLevel0.isExpanded()) {
                            collapse(pos);
                        } else {
                            expand(pos);
                        }
                    }
                });
                break;
            case TYPE_LEVEL_1:
                final MyAllBeach.ResultBean.BeachsBean tidalFlatsDataLevel1 = (MyAllBeach.ResultBean.BeachsBean) item;
                helper.setText(R.id.tfda_1_beach_name, tidalFlatsDataLevel1.getBeachName())
                        .setText(R.id.tfda_1_beach_location, tidalFlatsDataLevel1.getAreaName());
                TextView tfda_1_name = helper.getView(R.id.tfda_1_name);
                List<MyAllBeach.ResultBean.BeachsBean.UsersBean> users = tidalFlatsDataLevel1.getUsers();

                if (null != users) {
                    // Names are joined with no separator, so users "A" and "B" show as "AB". With
                    // a null list the text is not set and keeps whatever the row showed before.
                    StringBuilder stringBuffer = new StringBuilder();
                    for (int i = 0; i < users.size(); i++) {
                        MyAllBeach.ResultBean.BeachsBean.UsersBean usersBean = users.get(i);
                        String userName = usersBean.getUserName();
                        stringBuffer.append(userName);
                    }
                    tfda_1_name.setText(stringBuffer.toString());
                }

                List<String> pics = tidalFlatsDataLevel1.getLbPics();
                // Likewise, with no photos the image view is not reset and keeps its previous
                // image.
                if (null != pics && pics.size() > 0) {
                    ImageView imageView = helper.getView(R.id.tfda_1_image);
                    ImageLoader.getInstance().displayImage(mContext, pics.get(0), imageView);
                }

                helper.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String beachId = tidalFlatsDataLevel1.getBeachId();
                        Intent intent = new Intent(mContext, TheSupervisionInitiatedActivity.class);
                        intent.putExtra("beachId",beachId);
                        intent.putExtra("BeachName",tidalFlatsDataLevel1.getBeachName());
                        mContext.startActivity(intent);
                        // The hosting Activity is finished right after starting the next one, so
                        // going back does not return to this chooser.
                        mContext.finish();
                    }
                });

                break;
        }
    }
}
