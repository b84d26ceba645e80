/*
 * Shows a list of image addresses, one per row. onCreate inflates item_image into an ImageHolder,
 * whose view field is filled through its binding class. onBind then loads the row's string into
 * that view with ImageLoader.
 */
package com.zenlanor.abeachpatrolassistant.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zenlanor.abeachpatrolassistant.R;
import com.zenlanor.abeachpatrolassistant.base.BaseRecyclerAdapter;
import com.zenlanor.abeachpatrolassistant.utils.WLog;
import com.zenlanor.abeachpatrolassistant.widget.ImageLoader;

import java.util.List;

public class ImageAdapter extends BaseRecyclerAdapter<String> {
    private Context context;

    public ImageAdapter(Context context, List<String> dataList) {
        super(dataList);
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreate(ViewGroup parent, int viewType) {
        return new ImageHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_image,
                parent, false));
    }

    @Override
    public void onBind(RecyclerView.ViewHolder viewHolder, int RealPosition, String data) {
        // Holders of any other type are left unbound.
        if (viewHolder instanceof ImageHolder) {
            // Each bound address is written to the log.
            WLog.e(data);
            ImageLoader.getInstance().displayImage(context, data, ((ImageHolder) viewHolder).mImageView, 300, 300);
        }
    }


    public class ImageHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.image_adapter_image)
        ImageView mImageView;

        public ImageHolder(View itemView) {
            super(itemView);
            // Fills mImageView from itemView; onBind depends on that field being set.
            ButterKnife.bind(this, itemView);
        }
    }
}
