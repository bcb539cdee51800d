/*
 * Remote configuration delivered in ConfigModel.data by getAppConfig. Every threshold, interval,
 * switch and frequency is kept as a String, so readers must parse each value themselves. A key
 * missing from the response leaves its field null.
 */
package com.cylerix.android.keepclean.lite.data.net.model;

import com.pelrivik.android.base.BaseLocalModel;

public class Config extends BaseLocalModel {
    public String memory_alarm_threshold;
    public String cpu_temperture_alarm_threshold;
    public String battery_low_alarm_threshold;
    public String battery_use_alarm_rule1;
    public String battery_use_alarm_rule2;
    public String client_notification_show_interval;
    public String client_notification_trash_show_threshold;
    public String waiting_page_delay;
    public String subscription_vip_page_show_switch;
    public String subscription_vip_page_show_freq;
    public String home_vip_module_show_switch;
    public String home_bottom_vip_entrance_show_switch;
    public String home_bottom_vip_entrance_show_freq;
    public String score_feedback_entry_switch;
    public String subscription_vip_page_show_freq_day;
}
