package com.syvitia.android.ad.mode;

/** Stand-in for the self-served ad library (adlib2) that com/syvitia/android/ad/view belongs to; the ad service is not rebuilt: a paid-impression report. */
public class AdPaid {
    private String paid_value;
    private String currency;
    private String precision;
    private String ad_network;

    public void setPaid_value(String paid_value) {
        this.paid_value = paid_value;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public void setPrecision(String precision) {
        this.precision = precision;
    }

    public void setAd_network(String ad_network) {
        this.ad_network = ad_network;
    }
}
