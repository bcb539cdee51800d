/*
 * Wraps a single version number, set through the constructor but left public and mutable.
 */
package com.cylerix.android.keepclean.lite.data.net.model;

public class WhiteListVersion {
    public long version;

    public WhiteListVersion(long version) {
        this.version = version;
    }
}
