/*
 * Data holder for one row of the user's list of junk items that are kept out of cleaning. Each row
 * gives the item's name, path, owning package, trash type, cache type and a timestamp. The full
 * constructor fills every field, including the id, and the empty constructor leaves every field at
 * its default.
 */
package com.cylerix.android.keepclean.lite.data.model;

/**
 * greenDAO entity: a junk item the user keeps out of cleaning (trashType 1 = app cache, 4 = apk).
 */
public class TrashWhiteListInfo {

    private Long id;
    private String name;
    private String path;
    private String packageName;
    /**
     * Stored as a plain int code; the class comment gives 1 and 4 as its values, and nothing here
     * checks the range.
     */
    private int trashType;
    /**
     * Cache-type key kept as a string, separate from trashType.
     */
    private String cacheType;
    /**
     * A long whose unit this class does not fix.
     */
    private long timestamp;

    /**
     * Takes the id as well, so a row that is already stored can be rebuilt with its key.
     */
    public TrashWhiteListInfo(Long id, String name, String path, String packageName, int trashType,
            String cacheType, long timestamp) {
        this.id = id;
        this.name = name;
        this.path = path;
        this.packageName = packageName;
        this.trashType = trashType;
        this.cacheType = cacheType;
        this.timestamp = timestamp;
    }

    public TrashWhiteListInfo() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getName() {
        return this.name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPath() {
        return this.path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getPackageName() {
        return this.packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public int getTrashType() {
        return this.trashType;
    }

    public void setTrashType(int trashType) {
        this.trashType = trashType;
    }

    public String getCacheType() {
        return this.cacheType;
    }

    public void setCacheType(String cacheType) {
        this.cacheType = cacheType;
    }

    public long getTimestamp() {
        return this.timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }
}
