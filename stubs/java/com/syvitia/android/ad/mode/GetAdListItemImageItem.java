package com.syvitia.android.ad.mode;

/** Stand-in for the self-served ad library (adlib2) that com/syvitia/android/ad/view belongs to; the ad service is not rebuilt: one image or video (type 1 image) of a self-served ad. */
public class GetAdListItemImageItem {
    private int type;
    private String url;
    private String thumb;

    public int getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }

    public String getThumb() {
        return thumb;
    }
}
