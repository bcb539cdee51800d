package com.syvitia.android.ad.mode;

import java.util.List;

/** Stand-in for the self-served ad library (adlib2) that com/syvitia/android/ad/view belongs to; the ad service is not rebuilt: the ad server's list answer. */
public class GetAdList {
    private List<GetAdListItem> data;

    public List<GetAdListItem> getData() {
        return data;
    }
}
