package com.android.pelrivik.statistics.event;

import com.syvitia.libs.statistics.BaseEvent;

public abstract class BaseStatisticsEvent extends BaseEvent {
    /**
     * Per-instance resend counter read and updated by each subclass's report and reset in
     * onSendSuccess.
     */
    int resendCount = 0 ;

    /**
     * report() resends the event itself; BaseEvent's own retry on top of it would post it again.
     */
    @Override
    protected boolean shouldRetry() {
        return false;
    }
}
