package com.zenlanor.abeachpatrolassistant.widget;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.zenlanor.abeachpatrolassistant.R;

/**
 * @Description: 图片加载 (Glide): a URL, a file path or a drawable resource
 */

public class ImageLoader {

    private static final ImageLoader INSTANCE = new ImageLoader();

    public static ImageLoader getInstance() {
        return INSTANCE;
    }

    public void displayImage(Context context, Object url, ImageView imageView) {
        Glide.with(context).load(url).apply(defaultPhoto()).into(imageView);
    }

    public void displayImage(Context context, String url, ImageView imageView, int width, int height) {
        Glide.with(context).load(url).apply(defaultPhoto().override(width, height)).into(imageView);
    }

    /** The default photo while the picture loads and when it can't be had. */
    private static RequestOptions defaultPhoto() {
        return new RequestOptions().placeholder(R.drawable.defaultphoto).error(R.drawable.defaultphoto);
    }
}
