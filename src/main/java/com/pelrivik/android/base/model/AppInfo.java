/*
 * Holds one installed app's details for the cleaning screens: its name, package, icon, timestamps,
 * cache, app and data sizes, storage paths and selection state. It is filled through the
 * constructors and setters. It travels between Android components as a Parcelable, so
 * writeToParcel and the Parcel constructor must stay in step field by field. The two cache-size
 * methods differ: addCacheSize adds to the total while setCacheSize replaces it. setCachePathList
 * appends to the stored list, while setSysCacheList replaces its list.
 */
package com.pelrivik.android.base.model;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class AppInfo implements Parcelable {
    //是否是需要过滤的进程类型
    private boolean isFilterProcess;
    //包名
    private String packageName;
    //名字
    private String name;
    //缓存大小
    private long cacheSize;
    //应用大小
    private long appSize;
    //数据大小
    private long dataSize;
    //最后修改时间
    private long updateTime;
    //是否是系统进程
    private boolean isSystemProcess;
    //外部存储空间
    private String externalPath;
    //内部存储空间
    private String internalPath;
    //缓存路径
    private String cachePath;
    //缓存目录
    private List<String> cachePathList;
    //系统缓存
    private List<SystemCache> sysCacheList;
    //资源文件路径
    private String sourceDir;
    /**
     * Source for getIcon and written to the parcel as a nested Parcelable.
     */
    private ApplicationInfo applicationInfo;
    private int flags;
    private Drawable drawable;
    /**
     * Set to 0 by the five-argument constructor; otherwise it comes from the (type, size)
     * constructor or setType.
     */
    private int type;
    private int size;
    private boolean isCheck;

    /**
     * Leaves every field at its Java default (null, 0 or false) for the setters to fill.
     */
    public AppInfo() {
    }

    public AppInfo(int type, int size) {
        this.type = type;
        this.size = size;
    }

    /**
     * lastModify is stored as updateTime; type is set to 0 explicitly and all sizes start at 0.
     */
    public AppInfo(String name, Drawable drawable, long lastModify, int flags, String sourceDir) {
        this.name = name;
        this.drawable = drawable;
        this.updateTime = lastModify;
        this.flags = flags;
        this.sourceDir = sourceDir;
        this.type = 0;
    }


    /**
     * Keeps a running total across calls, so adding 100 then 250 leaves cacheSize at 350.
     */
    public void addCacheSize(long cacheSize) {
        this.cacheSize += cacheSize;
    }

    public long getAppSize() {
        return appSize;
    }

    public ApplicationInfo getApplicationInfo() {
        return applicationInfo;
    }

    public String getCachePath() {
        return cachePath;
    }

    public List<String> getCachePathList() {
        return cachePathList;
    }

    public long getCacheSize() {
        return cacheSize;
    }

    public long getDataSize() {
        return dataSize;
    }

    public Drawable getDrawable() {
        return drawable;
    }

    public String getExternalPath() {
        return externalPath;
    }

    public int getFlags() {
        return flags;
    }

    /**
     * Requires applicationInfo to have been set first, because it is dereferenced with no null
     * check.
     */
    public Drawable getIcon(PackageManager pm) {
        return applicationInfo.loadIcon(pm);
    }

    public String getInternalPath() {
        return internalPath;
    }

    public String getName() {
        return name;
    }

    public String getPackageName() {
        return packageName;
    }

    public int getSize() {
        return size;
    }

    public String getSourceDir() {
        return sourceDir;
    }

    public List<SystemCache> getSysCacheList() {
        return sysCacheList;
    }

    public int getType() {
        return type;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public boolean isCheck() {
        return isCheck;
    }

    public boolean isFilterProcess() {
        return isFilterProcess;
    }

    public boolean isSystemProcess() {
        return isSystemProcess;
    }

    public void setAppSize(long appSize) {
        this.appSize = appSize;
    }

    public void setApplicationInfo(ApplicationInfo applicationInfo) {
        this.applicationInfo = applicationInfo;
    }

    public void setCachePath(String cachePath) {
        this.cachePath = cachePath;
    }

    /**
     * Appends instead of replacing, and creates the list on first use. Passing ["a"] and then
     * ["b"] leaves ["a", "b"]. Passing null makes ArrayList.addAll throw a NullPointerException.
     */
    public void setCachePathList(List<String> cachePathList) {
        if (this.cachePathList == null) this.cachePathList = new ArrayList<>();
        this.cachePathList.addAll(cachePathList);
    }

    public void setCacheSize(long cacheSize) {
        this.cacheSize = cacheSize;
    }

    public void setCheck(boolean check) {
        isCheck = check;
    }

    public void setDataSize(long dataSize) {
        this.dataSize = dataSize;
    }

    public void setDrawable(Drawable drawable) {
        this.drawable = drawable;
    }

    public void setExternalPath(String externalPath) {
        this.externalPath = externalPath;
    }

    public void setFilterProcess(boolean filterProcess) {
        isFilterProcess = filterProcess;
    }

    public void setFlags(int flags) {
        this.flags = flags;
    }

    public void setInternalPath(String internalPath) {
        this.internalPath = internalPath;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public void setSourceDir(String sourceDir) {
        this.sourceDir = sourceDir;
    }

    /**
     * Keeps the given list reference as it is, replacing any earlier one, unlike setCachePathList.
     */
    public void setSysCacheList(List<SystemCache> sysCacheList) {
        this.sysCacheList = sysCacheList;
    }

    public void setSystemProcess(boolean systemProcess) {
        isSystemProcess = systemProcess;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    @Override
    public int describeContents() {
        // 0 means the parcel carries no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Booleans go out as one byte each, 1 or 0. The write order here is the layout that the
        // Parcel constructor reads back.
        dest.writeByte((byte) (this.isFilterProcess ? 1 : 0));
        dest.writeString(this.packageName);
        dest.writeString(this.name);
        dest.writeLong(this.cacheSize);
        dest.writeLong(this.appSize);
        dest.writeLong(this.dataSize);
        dest.writeLong(this.updateTime);
        dest.writeByte((byte) (this.isSystemProcess ? 1 : 0));
        dest.writeString(this.externalPath);
        dest.writeString(this.internalPath);
        dest.writeString(this.cachePath);
        dest.writeStringList(this.cachePathList);
        dest.writeTypedList(this.sysCacheList);
        dest.writeString(this.sourceDir);
        // Here flags is the method's parcel-flags parameter, passed on to the nested Parcelable;
        // the int field of the same name is written on the next line.
        dest.writeParcelable(this.applicationInfo, flags);
        dest.writeInt(this.flags);
        dest.writeInt(this.type);
        dest.writeInt(this.size);
        dest.writeByte((byte) (this.isCheck ? 1 : 0));
    }

    /**
     * Reads fields in exactly the order writeToParcel wrote them. A field added or moved in one
     * method must be changed at the same position in the other, or every later value is read from
     * the wrong bytes.
     */
    protected AppInfo(Parcel in) {
        // Any nonzero byte reads as true, matching the 1 written for true.
        this.isFilterProcess = in.readByte() != 0;
        this.packageName = in.readString();
        this.name = in.readString();
        this.cacheSize = in.readLong();
        this.appSize = in.readLong();
        this.dataSize = in.readLong();
        this.updateTime = in.readLong();
        this.isSystemProcess = in.readByte() != 0;
        this.externalPath = in.readString();
        this.internalPath = in.readString();
        this.cachePath = in.readString();
        // A list written as null comes back null here, so cachePathList and sysCacheList may be
        // null after unparceling.
        this.cachePathList = in.createStringArrayList();
        this.sysCacheList = in.createTypedArrayList(SystemCache.CREATOR);
        this.sourceDir = in.readString();
        // Uses ApplicationInfo's class loader so the parcel can find that class's creator.
        this.applicationInfo = in.readParcelable(ApplicationInfo.class.getClassLoader());
        this.flags = in.readInt();
        this.type = in.readInt();
        this.size = in.readInt();
        this.isCheck = in.readByte() != 0;
    }

    /**
     * Android uses this creator to rebuild AppInfo objects and arrays from a Parcel.
     */
    public static final Creator<AppInfo> CREATOR = new Creator<AppInfo>() {
        @Override
        public AppInfo createFromParcel(Parcel source) {
            return new AppInfo(source);
        }

        @Override
        public AppInfo[] newArray(int size) {
            return new AppInfo[size];
        }
    };
}
