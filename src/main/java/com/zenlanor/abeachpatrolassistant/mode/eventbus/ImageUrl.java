package com.zenlanor.abeachpatrolassistant.mode.eventbus;

import java.util.List;

/**
 * Event posted sticky before PhotoDeleteViewerActivity starts: the image paths and the index of
 * the tapped image. The viewer answers with an ImageUrlResult.
 */
public class ImageUrl {

    /**
     * The sender's own list, stored by reference.
     */
    private List<String> uris;
    private int position;

    public ImageUrl(List<String> uris, int position) {
        this.uris = uris;
        this.position = position;
    }

    public List<String> getUris() {
        return uris;
    }

    public void setUris(List<String> uris) {
        this.uris = uris;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
