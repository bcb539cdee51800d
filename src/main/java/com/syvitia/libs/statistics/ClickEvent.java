/*
 * A click event whose body the caller sets; it sends only while enabled and is never retried. On
 * failure, report saves the body in BEHAVIOR_CONTENT_NEW, adding content when content has fewer
 * than 1000 items, then drops both. On success, content alone is stored under that same key.
 */
package com.syvitia.libs.statistics;

import android.content.Context;

import com.google.gson.JsonArray;
import com.syvitia.libs.base.common.SharedPref;

public class ClickEvent extends BaseEvent {
    public boolean enabled;

    /**
     * body is the data that is sent; content is extra data stored under the same preference key.
     */
    private JsonArray body, content;

    public ClickEvent(boolean enabled) {
        this.enabled = enabled;
    }

    public void setBody(JsonArray body) {
        this.body = body;
    }

    public void setContent(JsonArray content) {
        this.content = content;
    }

    @Override
    protected boolean isReadyToSend(Context context) {
        return enabled;
    }

    @Override
    protected void onSendSuccess(Context context) {
        if(null != content) {
            SharedPref.putString(context, "BEHAVIOR_CONTENT_NEW", content.toString());
        }
    }

    @Override
    protected JsonArray buildBody(Context context) {
        return body;
    }

    @Override
    public void report(Context context, String message) {
        if(null == body){
            return;
        }
        // Content with 1000 or more items is left out of the stored value.
        if(null != content && content.size() < 1000) {
            body.addAll(content);
        }
        SharedPref.putString(context, "BEHAVIOR_CONTENT_NEW", body.toString());
        // Cleared so that a second report call does nothing.
        body = null;
        content = null;
    }

    @Override
    protected boolean shouldRetry() {
        return false;
    }
}
