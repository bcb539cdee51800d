/*
 * Share payload returned inside ResponseModel by getShare, with text, an image, a link and a
 * numeric ctime.
 */
package com.cylerix.android.keepclean.lite.data.net.model;

public class ShareModel {
    public int id;
    public String platform;
    public String img;
    public String title;
    public String content;
    public String url;
    public long ctime;

}
