package com.android.pelrivik.statistics.event;

import com.syvitia.libs.statistics.BaseEvent;

public abstract class BaseStatisticsEvent extends BaseEvent {
    /**
     * Per-instance resend counter read and updated by each subclass's onFailure and reset in
     * onSendSuccess.
     */
    int retryCount2 = 0 ;
}
