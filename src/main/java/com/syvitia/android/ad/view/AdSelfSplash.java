/*
 * A splash ad view whose close step detaches it from its container, hides the container and
 * finishes the hosting activity; everything else is inherited from AdSelfSplashView.
 */
package com.syvitia.android.ad.view;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

import com.syvitia.android.ad.mode.GetAdListItem;
import com.syvitia.android.ad.mode.IGoogleAdmob;

public class AdSelfSplash extends AdSelfSplashView {

    public AdSelfSplash(Context context, GetAdListItem adListItem, IGoogleAdmob iGoogleAdmob) {
        super(context, adListItem, iGoogleAdmob);
    }

    @Override
    protected void onClose() {
        ViewGroup parent = this.parent;
        if(parent!=null){
            parent.removeView(this);
            parent.setVisibility(GONE);
        }
        Activity activity = this.activity;
        if (activity != null) {
            activity.finish();
        }
    }

    public AdSelfSplash(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AdSelfSplash(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
