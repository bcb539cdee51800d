package com.cylerix.android.keepclean.lite.data.model;

/**
 * greenDAO entity: the version of the synced library that the local rows come from (one row).
 */
public class AppWhiteListVersion {

    private Long id;
    private long version;

    public AppWhiteListVersion(Long id, long version) {
        this.id = id;
        this.version = version;
    }

    public AppWhiteListVersion(long version) {
        this.version = version;
    }

    public AppWhiteListVersion() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public long getVersion() {
        return this.version;
    }

    public void setVersion(long version) {
        this.version = version;
    }
}
