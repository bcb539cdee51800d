package com.syvitia.android.ad.mode;

import com.google.android.gms.ads.AdSize;

import java.util.List;
import java.util.Map;

/** Stand-in for the self-served ad library (adlib2) that com/syvitia/android/ad/view belongs to; the ad service is not rebuilt: one self-served ad as the ad server describes it, plus where the host shows it. */
public class GetAdListItem {
    public transient Map<String, Object> extendParams;
    private String and_url;
    private String title;
    private String content;
    private String button_content;
    private String icon;
    private String thumb;
    private String imageUrl;
    private String videoUrl;
    private int sub_type;
    private int duration;
    private int count_down;
    private List<GetAdListItemImageItem> imageList;
    private List<GetAdListItemImageItem> media_list;
    private GetAdListItemImageItem bannerItem;
    private SplashTheme splashTheme;
    private String poster_id;
    private String app_ad_position;
    private String game_id;
    private String game_ad_position;
    private String game_cp_ad_position;

    public String getAnd_url() {
        return and_url;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getButton_content() {
        return button_content;
    }

    public String getIcon() {
        return icon;
    }

    public String getThumb() {
        return thumb;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public int getSub_type() {
        return sub_type;
    }

    public int getDuration() {
        return duration;
    }

    public int getCount_down() {
        return count_down;
    }

    public List<GetAdListItemImageItem> getImageList() {
        return imageList;
    }

    public List<GetAdListItemImageItem> getMedia_list() {
        return media_list;
    }

    public GetAdListItemImageItem getBannerItem() {
        return bannerItem;
    }

    public SplashTheme getSplashTheme() {
        return splashTheme;
    }

    public void setSplashTheme(SplashTheme splashTheme) {
        this.splashTheme = splashTheme;
    }

    /** Picks the image shown in a banner of the given size: the first of the list. */
    public void initBannerAdListItem(AdSize adSize) {
        bannerItem = imageList == null || imageList.isEmpty() ? null : imageList.get(0);
    }

    public String getGame_id() {
        return game_id;
    }

    public String getGame_ad_position() {
        return game_ad_position;
    }

    public String getGame_cp_ad_position() {
        return game_cp_ad_position;
    }

    public void setPoster_id(String poster_id) {
        this.poster_id = poster_id;
    }

    public void setApp_ad_position(String app_ad_position) {
        this.app_ad_position = app_ad_position;
    }

    public void setGame_id(String game_id) {
        this.game_id = game_id;
    }

    public void setGame_ad_position(String game_ad_position) {
        this.game_ad_position = game_ad_position;
    }

    public void setGame_cp_ad_position(String game_cp_ad_position) {
        this.game_cp_ad_position = game_cp_ad_position;
    }
}
