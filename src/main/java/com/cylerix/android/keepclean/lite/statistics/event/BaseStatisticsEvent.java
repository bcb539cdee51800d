package com.cylerix.android.keepclean.lite.statistics.event;

import com.syvitia.libs.statistics.BaseEvent;

public abstract class BaseStatisticsEvent extends BaseEvent {

    /**
     * Package-private count of report attempts since the last successful send.
     */
    int resendCount = 0;

    /**
     * report() resends the event itself; BaseEvent's own retry on top of it would post it again.
     */
    @Override
    protected boolean shouldRetry() {
        return false;
    }
}
