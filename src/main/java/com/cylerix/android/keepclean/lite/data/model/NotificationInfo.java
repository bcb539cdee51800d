/*
 * Data holder for one stored notification: the posting app's package and display name, the title
 * and text, a time value, the path of the saved icon and a read flag. The short constructor is the
 * one for a newly collected notification, and the full constructor sets every field, including the
 * id.
 */
package com.cylerix.android.keepclean.lite.data.model;

/**
 * greenDAO entity: one collected notification; icon is the path of its saved icon file, isOld
 * marks it as read.
 */
public class NotificationInfo {

    private Long id;
    private String packageName;
    private String appName;
    private String title;
    private String text;
    /**
     * Stored as a long; its unit is set by whoever fills it.
     */
    private long time;
    private String icon;
    /**
     * Defaults to false, both here and through the short constructor.
     */
    private boolean isOld;

    public NotificationInfo(Long id, String packageName, String appName, String title, String text,
            long time, String icon, boolean isOld) {
        this.id = id;
        this.packageName = packageName;
        this.appName = appName;
        this.title = title;
        this.text = text;
        this.time = time;
        this.icon = icon;
        this.isOld = isOld;
    }

    /**
     * Delegates with a null id and isOld false, so a newly built notification starts without a key
     * and unread.
     */
    public NotificationInfo(String packageName, String appName, String title, String text, long time,
            String icon) {
        this(null, packageName, appName, title, text, time, icon, false);
    }

    public NotificationInfo() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getPackageName() {
        return this.packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public String getAppName() {
        return this.appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public String getTitle() {
        return this.title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getText() {
        return this.text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public long getTime() {
        return this.time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public String getIcon() {
        return this.icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    /**
     * Named getIsOld rather than isOld, so code that reads the flag calls it under that name.
     */
    public boolean getIsOld() {
        return this.isOld;
    }

    public void setIsOld(boolean isOld) {
        this.isOld = isOld;
    }
}
