package com.syvitia.libs.statistics.event;

import com.syvitia.libs.statistics.BaseEvent;

/**
 * An agent event kind that BaseEvent writes to the local log; no sender of it is in this app.
 */
public abstract class TagInstall extends BaseEvent {
}
