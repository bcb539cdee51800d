/*
 * Data holder for one table row storing a single path, with a nullable id as the primary key.
 */
package com.cylerix.android.keepclean.lite.data.model;

/**
 * greenDAO entity: one white-listed path.
 */
public class WhiteListModel {

    /**
     * Null until the row gets a key.
     */
    private Long id;
    private String path;

    public WhiteListModel(Long id, String path) {
        this.id = id;
        this.path = path;
    }

    public WhiteListModel() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getPath() {
        return this.path;
    }

    public void setPath(String path) {
        this.path = path;
    }
}
