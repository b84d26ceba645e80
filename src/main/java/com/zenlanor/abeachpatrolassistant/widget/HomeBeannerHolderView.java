/*
 * Page holder for ConvenientBanner. createView inflates item_beanner and caches its image and
 * title views in fields, and UpdateUI fills those same views from a ViewCarousel.ResultBean,
 * setting the title and loading the bean's URL through ImageLoader. UpdateUI therefore relies on
 * createView having run on the same holder first.
 */
package com.zenlanor.abeachpatrolassistant.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bigkoo.convenientbanner.holder.Holder;
import com.zenlanor.abeachpatrolassistant.R;
import com.zenlanor.abeachpatrolassistant.mode.bean.ViewCarousel;

public class HomeBeannerHolderView implements Holder<ViewCarousel.ResultBean>{

    private TextView textView;
    private ImageView imageView;
    @Override
    public View createView(Context context) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view =inflater.inflate(R.layout.item_beanner, null);
        imageView = view.findViewById(R.id.beanner_image);
        textView = view.findViewById(R.id.home_banner_title);
        return view;
    }

    @Override
    public void UpdateUI(Context context, int position, ViewCarousel.ResultBean data) {
        String url = data.getUrl();
        textView.setText(data.getTitle());
        ImageLoader.getInstance().displayImage(context,url,imageView);
    }
}
