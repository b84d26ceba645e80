/*
 * Binds each billboard of a beach into a row showing its address and, from its first picture, the
 * image and that picture's publish date. Tapping the location area opens BillboardLocationActivity
 * with the billboard's lnglat string as the "location" extra. Tapping the image wraps its URL in a
 * one-item ImageUrlExchange, posts it as a sticky EventBus event and opens PhotoViewerActivity.
 */
package com.zenlanor.abeachpatrolassistant.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenlanor.abeachpatrolassistant.R;
import com.zenlanor.abeachpatrolassistant.mode.bean.ViewBech;
import com.zenlanor.abeachpatrolassistant.ui.exchange.ImageUrlExchange;
import com.zenlanor.abeachpatrolassistant.ui.home.activity.BillboardLocationActivity;
import com.zenlanor.abeachpatrolassistant.ui.home.activity.tourbeach.PhotoViewerActivity;
import com.zenlanor.abeachpatrolassistant.utils.WLog;
import com.zenlanor.abeachpatrolassistant.widget.ImageLoader;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class BillboardAdapter extends BaseQuickAdapter<ViewBech.ResultBean.BillsBean, BaseViewHolder> {

    /**
     * Context from the constructor, used for image loading, for Glide clearing and for starting
     * both activities.
     */
    private Context mContext;

    public BillboardAdapter(Context context,@Nullable List<ViewBech.ResultBean.BillsBean> data) {
        super(R.layout.item_billboard, data);
        mContext=context;
    }

    @Override
    protected void convert(BaseViewHolder helper, final ViewBech.ResultBean.BillsBean item) {
        ImageView billboard_image = helper.getView(R.id.billboard_image);
        TextView billboard_address = helper.getView(R.id.billboard_address);
        TextView billboard_updata = helper.getView(R.id.billboard_updata);
        //打开定位
        LinearLayout billboard_location = helper.getView(R.id.billboard_location);
        // The listener is set again on every bind, so it always refers to the item currently bound
        // to this row.
        billboard_location.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, BillboardLocationActivity.class);
                intent.putExtra("location",item.getLnglat());
                WLog.e(item.getLnglat());
                mContext.startActivity(intent);

            }
        });
        List<ViewBech.ResultBean.BillsBean.BilPicsBean> bilPics = item.getBilPics();
        // Only the first picture is used. With no pictures, the image, update date and image click
        // are cleared, since the row may have shown another billboard. A null list is not caught
        // and throws.
        if (bilPics.size() > 0) {
            final ViewBech.ResultBean.BillsBean.BilPicsBean bilPicsBean = bilPics.get(0);
            ImageLoader.getInstance().displayImage(mContext, bilPicsBean.getUrl(), billboard_image);
            billboard_updata.setText(bilPicsBean.getPubdate());
            // The exchange is posted sticky before the viewer starts, so it stays available to a
            // subscriber that registers later.
            billboard_image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    List<String> strings = new ArrayList<>();
                    strings.add(bilPicsBean.getUrl());
                    WLog.e(strings.toString());
                    ImageUrlExchange imageUrl = new ImageUrlExchange(strings, 0);
                    EventBus.getDefault().postSticky(imageUrl);
                    mContext.startActivity(new Intent(mContext, PhotoViewerActivity.class));
                }
            });
        } else {
            // Clearing through Glide cancels any Glide request still tied to this view before the
            // drawable is reset.
            Glide.with(mContext).clear(billboard_image);
            billboard_image.setImageDrawable(null);
            billboard_updata.setText("");
            billboard_image.setOnClickListener(null);
        }
        // This is set after the picture branch, so the address is refreshed on every bind whether
        // or not there is a picture.
        billboard_address.setText(item.getAddress());


    }
}
