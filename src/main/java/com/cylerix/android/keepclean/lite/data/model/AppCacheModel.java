/*
 * Plain record tying a package name to one cache path, with a cache type, its display name and a
 * nullable Long id; toCacheString joins the four text fields into one line.
 */
package com.cylerix.android.keepclean.lite.data.model;

public class AppCacheModel {

    /**
     * Boxed Long, so it may be null, unlike a primitive.
     */
    private Long id;
    //包名
    private String packageName;
    private String cacheType;
    private String cacheTypeName;
    //文件路径
    private String path;

    public AppCacheModel(Long id, String packageName, String cacheType,
            String cacheTypeName, String path) {
        this.id = id;
        this.packageName = packageName;
        this.cacheType = cacheType;
        this.cacheTypeName = cacheTypeName;
        this.path = path;
    }

    public String getCacheType() {
        return cacheType;
    }

    public String getCacheTypeName() {
        return cacheTypeName;
    }

    public Long getId() {
        return id;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getPath() {
        return path;
    }

    public void setCacheType(String cacheType) {
        this.cacheType = cacheType;
    }

    public void setCacheTypeName(String cacheTypeName) {
        this.cacheTypeName = cacheTypeName;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public void setPath(String path) {
        this.path = path;
    }

    /**
     * Joins the fields in the order package, type, type name, path with " : " between them; a null
     * field shows as the text null, and id is left out.
     */
    public String toCacheString() {
        return packageName + " : "
                + cacheType + " : "
                + cacheTypeName + " : "
                + path;
    }

    /**
     * No-argument constructor leaves every field null.
     */
    public AppCacheModel() {
    }
}
