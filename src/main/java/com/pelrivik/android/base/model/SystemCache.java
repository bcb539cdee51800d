/*
 * Parcelable record of one app's cache: display name, package name, cache size in bytes and
 * ApplicationInfo. Setters fill it. writeToParcel and the Parcel constructor move it between
 * components and must keep the same field order.
 */
package com.pelrivik.android.base.model;

import android.content.pm.ApplicationInfo;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * The system cache of one app: its label, package, cache bytes and ApplicationInfo (for the icon).
 */
public class SystemCache implements Parcelable {
    private String name;
    private String packageName;
    private long cacheSize;
    private ApplicationInfo applicationInfo;

    public SystemCache() {
    }

    /**
     * Reads in the exact order writeToParcel writes: name, package name, cache size, then
     * ApplicationInfo. Reordering either side shifts every later field.
     */
    protected SystemCache(Parcel in) {
        name = in.readString();
        packageName = in.readString();
        cacheSize = in.readLong();
        // The ApplicationInfo class loader is passed so the nested Parcelable can be rebuilt.
        applicationInfo = in.readParcelable(ApplicationInfo.class.getClassLoader());
    }

    /**
     * The platform uses this to rebuild single instances and arrays from a Parcel.
     */
    public static final Creator<SystemCache> CREATOR = new Creator<SystemCache>() {
        @Override
        public SystemCache createFromParcel(Parcel in) {
            return new SystemCache(in);
        }

        @Override
        public SystemCache[] newArray(int size) {
            return new SystemCache[size];
        }
    };

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public long getCacheSize() {
        return cacheSize;
    }

    public void setCacheSize(long cacheSize) {
        this.cacheSize = cacheSize;
    }

    public ApplicationInfo getApplicationInfo() {
        return applicationInfo;
    }

    public void setApplicationInfo(ApplicationInfo applicationInfo) {
        this.applicationInfo = applicationInfo;
    }

    @Override
    public int describeContents() {
        // Zero, because no field carries a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(packageName);
        dest.writeLong(cacheSize);
        // flags are passed on to the nested Parcelable's own write.
        dest.writeParcelable(applicationInfo, flags);
    }
}
