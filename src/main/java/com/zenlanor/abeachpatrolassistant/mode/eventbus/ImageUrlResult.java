package com.zenlanor.abeachpatrolassistant.mode.eventbus;

import java.util.ArrayList;
import java.util.List;

/**
 * Event carrying the image paths left after the photo viewer, back to the screen that posted the
 * ImageUrl.
 */
public class ImageUrlResult {

    /**
     * A copy of the list given to the constructor. Receivers clear their own list and then add
     * these paths, so this must never be that same list object. Null stays null.
     */
    private List<String> uris;

    public ImageUrlResult(List<String> uris) {
        this.uris = uris == null ? null : new ArrayList<>(uris);
    }

    public List<String> getUris() {
        return uris;
    }

    public void setUris(List<String> uris) {
        this.uris = uris;
    }

    @Override
    public String toString() {
        return "ImageUrlResult{" +
                "uris=" + uris +
                '}';
    }
}
