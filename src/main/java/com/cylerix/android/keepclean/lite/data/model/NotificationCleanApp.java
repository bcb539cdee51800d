/*
 * Data holder for one table row naming an app by package name and display name, with a nullable id
 * as the primary key.
 */
package com.cylerix.android.keepclean.lite.data.model;

/**
 * greenDAO entity: an app whose notifications the notification cleaner collects (one row per
 * package).
 */
public class NotificationCleanApp {

    private Long id;
    private String packageName;
    private String appName;

    public NotificationCleanApp(Long id, String packageName, String appName) {
        this.id = id;
        this.packageName = packageName;
        this.appName = appName;
    }

    /**
     * Leaves id null, so the row has no key until it is stored.
     */
    public NotificationCleanApp(String packageName, String appName) {
        this.packageName = packageName;
        this.appName = appName;
    }

    public NotificationCleanApp() {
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
}
