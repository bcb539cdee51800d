/*
 * Entity holding a nullable Long id and a package name, with plain getters and setters, a
 * no-argument constructor and an all-field constructor.
 */
package com.cylerix.android.keepclean.lite.data.model;

public class AppWhiteListModel {

    private Long id;
    //包名
    private String pkg_name;

    public AppWhiteListModel(Long id, String pkg_name) {
        this.id = id;
        this.pkg_name = pkg_name;
    }

    public Long getId() {
        return this.id;
    }

    public String getPkg_name() {
        return this.pkg_name;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setPkg_name(String pkg_name) {
        this.pkg_name = pkg_name;
    }

    public AppWhiteListModel() {
    }
}
