package com.cylerix.android.keepclean.lite.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.cylerix.android.keepclean.lite.ui.browser.BrowserWebActivity;
import com.google.firebase.messaging.RemoteMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class FCMServiceTest {
    @Test
    public void linkMessageBecomesANotificationThatOpensTheLink() {
        Application app = RuntimeEnvironment.getApplication();
        Bundle data = new Bundle();
        data.putString("msg_type", "1");
        data.putString("title", "Weekly tips");
        data.putString("content", "Free up space");
        data.putString("redirect_type", "2");
        data.putString("redirect_url", "http://127.0.0.1/tips");
        Robolectric.setupService(FCMService.class).onMessageReceived(new RemoteMessage(data));

        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification n = shadowOf(nm).getNotification(1000000);
        assertNotNull(n);
        assertEquals("Weekly tips", shadowOf(n).getContentTitle().toString());

        Intent tap = shadowOf(n.contentIntent).getSavedIntent();
        new PushNotificationClickReceiver().onReceive(app, tap);
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(BrowserWebActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("http://127.0.0.1/tips", started.getStringExtra(BrowserWebActivity.EXTRS_URL));
    }
}
