/*
 * Renders an already-loaded Google unified native ad into a caller-supplied container. It picks a
 * small or medium template from an inflated layout and, for the view_native layout, colours it.
 * The ad object and size come from the constructor, while colour resource ids and an optional
 * template style are set through setters before showNative. After the ad is bound, a show event is
 * reported with a list item carrying only the poster id and position.
 */
package com.syvitia.android.ad.view;

import com.cylerix.android.keepclean.lite.R;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;

import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.syvitia.android.ad.mode.GetAdListItem;
import com.syvitia.android.ad.view.nativetemplates.NativeTemplateStyle;
import com.syvitia.android.ad.view.nativetemplates.TemplateView;
import com.syvitia.android.ad.view.show.ShowAdView;
import com.syvitia.android.ad.view.show.ShowAdViewNative;

import java.util.UUID;

public class AdNative {
    private static String TAG = "AdNative";

    /**
     * Compared only against ShowAdViewNative.TYPE_SMALL; every other value, including the default
     * 1 unless it equals that constant, selects the medium template.
     */
    private int adSize = 1;//广告大小，是大图还是小图
    public UnifiedNativeAd unifiedNativeAd;
    private ViewGroup parentLayout;
    /**
     * Resolved with getColor whenever the layout is view_native, even when a template style is
     * set, because both colours are resolved before the style check; they must then name real
     * colour resources.
     */
    private int colorPrimaryId;
    private int textColorPrimaryId;
    /**
     * When non-null, this style replaces the colour-built one for view_native layouts.
     */
    private NativeTemplateStyle nativeTemplateStyle;

    public AdNative(int adSize,ViewGroup parentLayout,UnifiedNativeAd unifiedNativeAd) {
        this.adSize = adSize;
        this.parentLayout = parentLayout;
        this.unifiedNativeAd = unifiedNativeAd;

    }

    public int getColorPrimaryId() {
        return colorPrimaryId;
    }

    public void setColorPrimaryId(int colorPrimary) {
        this.colorPrimaryId = colorPrimary;
    }

    public void setNativeTemplateStyle(NativeTemplateStyle nativeTemplateStyle) {
        this.nativeTemplateStyle = nativeTemplateStyle;
    }

    public void setTextColorPrimaryId(int textColorPrimaryId) {
        this.textColorPrimaryId = textColorPrimaryId;
    }

    public void showNative(@LayoutRes int layoutResId,UUID aduuid,int adtype,String postrid,String adposition) {
        // Delegates with an icon corner size of 0.
        showNative(layoutResId,0,aduuid,adtype,postrid,adposition);

    }

    public void showNative(@LayoutRes int layoutResId,int iconRoundSize,UUID aduuid,int adtype,String postrid,String adposition) {
        // Clears the container first so repeated calls replace the previous template instead of
        // stacking another one.
        parentLayout.removeAllViews();
        Context context = parentLayout.getContext();
        // With a non-null root, inflate attaches the layout to parentLayout and returns it, so the
        // lookups below search the new children; the layout must contain both template ids.
        View v = View.inflate(context, layoutResId, parentLayout);
        TemplateView template;
        TemplateView smallTemplate = v.findViewById(R.id.my_template_small);
        TemplateView mediumTemplate = v.findViewById(R.id.my_template_medium);
        if (adSize == ShowAdViewNative.TYPE_SMALL) {
            smallTemplate.setVisibility(View.VISIBLE);
            mediumTemplate.setVisibility(View.GONE);
            template = smallTemplate;
        } else {
            smallTemplate.setVisibility(View.GONE);
            mediumTemplate.setVisibility(View.VISIBLE);
            template = mediumTemplate;
        }

        // Styling applies only to view_native; any other layout keeps its templates' own look.
        if (R.layout.view_native == layoutResId) {
            ColorDrawable background = new ColorDrawable(parentLayout.getResources().getColor(colorPrimaryId));
            background.mutate();
            int textColor = parentLayout.getResources().getColor(textColorPrimaryId);
            if (nativeTemplateStyle != null) {
                template.setStyles(nativeTemplateStyle);
            } else {
                NativeTemplateStyle styles = new NativeTemplateStyle.Builder().withMainBackgroundColor(background).
                        withPrimaryTextBackgroundColor(background).
                        withSecondaryTextBackgroundColor(background).
                        withTertiaryTextBackgroundColor(background).
                        withPrimaryTextTypefaceColor(textColor).
                        withSecondaryTextTypefaceColor(textColor).
                        withTertiaryTextTypefaceColor(textColor).build();
                template.setStyles(styles);
            }
        }
        template.setIconRoundSize(iconRoundSize);
        template.setNativeAd(unifiedNativeAd);


        // A fresh item holding only the poster id and position is enough for the show report.
        GetAdListItem getAdListItem = new GetAdListItem();
        getAdListItem.setPoster_id(postrid);
        getAdListItem.setApp_ad_position(adposition);

        // The impression is reported against the visible template, not the container.
        ShowAdView.reportShowEventByView(context, adtype, aduuid, getAdListItem, template);
    }


}
