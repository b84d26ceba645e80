/*
 * Bundles the data for one reported issue: beach name and BeachId, a record id, one location
 * string, proble and proble_text, a list of image strings and one media string. The constructor
 * fills every field except proble_text, which only setProble_text fills, and each field can be
 * replaced later through its setter. No value is checked or copied, so the image list stays shared
 * with whoever passed it in.
 */
package com.zenlanor.abeachpatrolassistant.mode.eventbus;

import java.util.List;

public class Issue {

    private String beachName;
    private String mRecordId;
    private String BeachId;
    /**
     * Both coordinates are kept together in one string; no format is enforced or split here.
     */
    private String longitude_latitude;
    /**
     * Two fields share one declaration; proble_text stays null after construction until
     * setProble_text is called.
     */
    private String proble,proble_text;
    private List<String> imageUrl;
    private String mediaUrl;

    public String getProble_text() {
        return proble_text;
    }

    public void setProble_text(String proble_text) {
        this.proble_text = proble_text;
    }

    /**
     * Arguments are stored as passed with no null checks; recordId goes into mRecordId and beachId
     * into BeachId, which getRecordId and getBeachId read back.
     */
    public Issue(String beachName, String recordId, String beachId, String longitude_latitude, String proble, List<String> imageUrl, String mediaUrl) {
        this.beachName = beachName;
        mRecordId = recordId;
        BeachId = beachId;
        this.longitude_latitude = longitude_latitude;
        this.proble = proble;
        this.imageUrl = imageUrl;
        this.mediaUrl = mediaUrl;
    }

    public String getBeachName() {
        return beachName;
    }

    public void setBeachName(String beachName) {
        this.beachName = beachName;
    }

    public String getRecordId() {
        return mRecordId;
    }

    public void setRecordId(String RecordId) {
        mRecordId = RecordId;
    }

    public String getBeachId() {
        return BeachId;
    }

    public void setBeachId(String BeachId) {
        this.BeachId = BeachId;
    }

    public String getLongitude_latitude() {
        return longitude_latitude;
    }

    public void setLongitude_latitude(String longitude_latitude) {
        this.longitude_latitude = longitude_latitude;
    }

    public String getProble() {
        return proble;
    }

    public void setProble(String proble) {
        this.proble = proble;
    }

    public List<String> getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(List<String> imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getMediaUrl() {
        return mediaUrl;
    }

    public void setMediaUrl(String mediaUrl) {
        this.mediaUrl = mediaUrl;
    }

    @Override
    public String toString() {
        // proble_text is not printed, so two issues that differ only in that text give the same
        // string.
        return "Issue{" +
                "beachName='" + beachName + '\'' +
                ", mRecordId='" + mRecordId + '\'' +
                ", BeachId='" + BeachId + '\'' +
                ", longitude_latitude='" + longitude_latitude + '\'' +
                ", proble='" + proble + '\'' +
                ", imageUrl=" + imageUrl +
                ", mediaUrl='" + mediaUrl +
                "''}";
    }
}
