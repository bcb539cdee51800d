/*
 * Public-field feedback payload: message text, contact, module, chosen questions and device
 * details such as RAM, screen, dpi and CPU model.
 */
package com.cylerix.android.keepclean.lite.data.model;

import java.util.List;

public class FeedbackModel {

    public String content;
    public String contactInfo;
    public String module;
    public List<String> questions;
    public String ram;
    public String screen;
    public int dpi;
    public String cpuModel;
}
