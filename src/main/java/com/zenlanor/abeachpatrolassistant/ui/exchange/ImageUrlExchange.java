package com.zenlanor.abeachpatrolassistant.ui.exchange;

import java.util.List;

/**
 * Event posted sticky before PhotoViewerActivity starts: the image URLs to show and the index of
 * the first one. View only; nothing is sent back.
 */
public class ImageUrlExchange {

    private List<String> urls;
    private int position;

    public ImageUrlExchange(List<String> urls, int position) {
        this.urls = urls;
        this.position = position;
    }

    public List<String> getUrls() {
        return urls;
    }

    public void setUrls(List<String> urls) {
        this.urls = urls;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    @Override
    public String toString() {
        return "ImageUrlExchange{" +
                "urls=" + urls +
                ", position=" + position +
                '}';
    }
}
