/*
 * Exercises the notification cleaner across its parts: the first-visit blocked list and the on/off
 * switch, the listener service that cancels and stores notifications from blocked apps, the
 * stored-notes list with its clean-all and tap actions, the access guide, and the home reminder.
 * Tests share state through SPHelper keys, chiefly notification_clean_switch_on and
 * is_first_to_notification_clean, and through the notes DAO, which setUp empties. Activities are
 * reached by calling IntentUtil starters, popping the started intent and building that activity
 * from it. Service tests add active notifications to the listener's shadow and call
 * onNotificationPosted by hand, then poll the DAO.
 */
package com.cylerix.android.keepclean.lite.ui.notificationmanage;

import com.cylerix.android.keepclean.lite.ui.TestPhone;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static com.cylerix.android.keepclean.lite.ui.TestPhone.frame;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Looper;
import android.provider.Settings;
import android.service.notification.StatusBarNotification;
import android.text.SpannableString;
import android.text.style.StyleSpan;

import androidx.collection.ArrayMap;
import androidx.recyclerview.widget.RecyclerView;

import com.cylerix.android.keepclean.lite.R;
import com.cylerix.android.keepclean.lite.command.NoteIntentCommand;
import com.cylerix.android.keepclean.lite.data.local.helper.NotificationCleanAppDaoHelper;
import com.cylerix.android.keepclean.lite.data.local.helper.NotificationDaoHelper;
import com.cylerix.android.keepclean.lite.data.model.NotificationCleanApp;
import com.cylerix.android.keepclean.lite.data.model.NotificationInfo;
import com.cylerix.android.keepclean.lite.data.model.NotificationSection;
import com.cylerix.android.keepclean.lite.service.NotificationMonitorService;
import com.cylerix.android.keepclean.lite.ui.home.MainActivity;
import com.cylerix.android.keepclean.lite.utils.IntentUtil;
import com.pelrivik.android.base.RxBus;
import com.pelrivik.android.base.utils.SPHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNotificationListenerService;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/**
 * The notification cleaner's jobs as the app joins them: settings, catching, the blocked list,
 * the access guide.
 */
@RunWith(RobolectricTestRunner.class)
public class NotificationCleanJobsTest {
    private Application app;
    private NotificationDaoHelper notes;

    @Before
    public void setUp() {
        // setUp pauses the choreographer before TestPhone.freshState and clears the notes DAO, so
        // each test starts from an empty note store.
        app = RuntimeEnvironment.getApplication();
        // frames only as the clock is moved, so endless animations leave idle() free to return
        ShadowChoreographer.setPaused(true);
        TestPhone.freshState();
        notes = new NotificationDaoHelper();
        notes.clearAllNote();
    }

    static void waitFor(BooleanSupplier done) throws InterruptedException {
        // Polls up to 300 times with a 20 ms sleep, calling frame() between checks, and fails the
        // test if the condition never becomes true.
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            frame();
            Thread.sleep(20);
        }
        assertTrue(done.getAsBoolean());
    }

    private void install(String pkg) {
        // Idles afterwards so work the install posts to the main looper runs before the test
        // continues.
        TestPhone.install(pkg, 0);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Pops intents started from the application context, where the IntentUtil starters called with
     * app are recorded.
     */
    private Intent next() {
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void firstVisitBlocksOtherAppsAndSwitchingOffAsksFirst() throws Exception {
        install("com.example.other");
        IntentUtil.startNotificationClean(app);
        NotificationCleanActivity page = Robolectric.buildActivity(NotificationCleanActivity.class, next()).setup().get();
        NotificationCleanAppDaoHelper blocked = new NotificationCleanAppDaoHelper(app);
        // On a first visit the page adds other installed apps to the blocked list in the
        // background; the wait ends once the app installed above is stored there.
        waitFor(() -> blocked.query("com.example.other") != null);

        // the switch row at the top of the list
        waitFor(() -> page.findViewById(R.id.cb_splock) != null);
        android.view.View row = page.findViewById(R.id.cb_splock);
        while (!row.hasOnClickListeners()) row = (android.view.View) row.getParent();
        row.performClick();
        frame();
        ShadowDialog.getLatestDialog().findViewById(R.id.button_confirm).performClick();
        // A default of true means this passes only if false was actually written after the dialog
        // was confirmed.
        assertFalse(SPHelper.getInstance().getBoolean("notification_clean_switch_on", true));
    }

    @Test
    public void blockedAppsNotificationIsCancelledAndStoredOthersStay() throws Exception {
        SPHelper.getInstance().putBoolean("notification_clean_switch_on", true);
        new NotificationCleanAppDaoHelper(app).insert(new NotificationCleanApp("com.example.spam", "Spam"));
        NotificationMonitorService service = Robolectric.buildService(NotificationMonitorService.class).create().get();
        ShadowNotificationListenerService shadow = shadowOf(service);
        // Only the spam package is in the blocked list; the chat notification comes from an app
        // that is not blocked.
        shadow.addActiveNotification("com.example.spam", 1, notification("Sale", PendingIntent.getActivity(app, 0, new Intent("spam.open"), PendingIntent.FLAG_IMMUTABLE)));
        shadow.addActiveNotification("com.example.chat", 2, notification("Hi", null));
        for (StatusBarNotification sbn : service.getActiveNotifications()) {
            service.onNotificationPosted(sbn);
        }
        waitFor(() -> notes.queryAllCount() == 1);
        assertEquals("Sale", notes.queryAllNote().get(0).getTitle());
        // The spam notification is cancelled and only chat remains active, so blocked
        // notifications are both stored and removed.
        assertEquals(1, service.getActiveNotifications().length);
        assertEquals("com.example.chat", service.getActiveNotifications()[0].getPackageName());

        // switch off: nothing is caught any more
        SPHelper.getInstance().putBoolean("notification_clean_switch_on", false);
        shadow.addActiveNotification("com.example.spam", 3, notification("More", null));
        // Index 1 is the newly added spam notification, after the remaining chat entry.
        service.onNotificationPosted(service.getActiveNotifications()[1]);
        // Nothing new should be stored, so there is no condition to wait for; a fixed pause gives
        // any background storing time to show up.
        Thread.sleep(200);
        assertEquals(1, notes.queryAllCount());
        assertEquals(2, service.getActiveNotifications().length);
    }

    @Test
    public void styledNotificationOfABlockedAppIsStoredWithItsTitle() throws Exception {
        SPHelper.getInstance().putBoolean("notification_clean_switch_on", true);
        new NotificationCleanAppDaoHelper(app).insert(new NotificationCleanApp("com.example.spam", "Spam"));
        NotificationMonitorService service = Robolectric.buildService(NotificationMonitorService.class).create().get();
        SpannableString title = new SpannableString("Sale");
        // A bold span over the whole title; the stored title must still equal the plain string
        // Sale.
        title.setSpan(new StyleSpan(Typeface.BOLD), 0, title.length(), 0);
        shadowOf(service).addActiveNotification("com.example.spam", 1, new Notification.Builder(app, "c")
                .setSmallIcon(android.R.drawable.ic_dialog_info).setContentTitle(title).setContentText(title).build());
        service.onNotificationPosted(service.getActiveNotifications()[0]);
        waitFor(() -> notes.queryAllCount() == 1);
        assertEquals("Sale", notes.queryAllNote().get(0).getTitle());
    }

    /**
     * Channel c and a stock icon are enough to build the notification; a null content intent
     * leaves it without one.
     */
    private Notification notification(String title, PendingIntent intent) {
        return new Notification.Builder(app, "c").setSmallIcon(android.R.drawable.ic_dialog_info)
                .setContentTitle(title).setContentText("text").setContentIntent(intent).build();
    }

    /**
     * Stores one note from com.example.spam per time, titled t plus the time; for example, 1000,
     * 2000 and 3000 give t1000, t2000 and t3000. It clears the first-visit flag and turns the
     * switch on so startNotificationCleanOrList opens the list, then waits until the adapter holds
     * one item per time.
     */
    private NotificationListActivity openList(long... times) throws Exception {
        for (long time : times) {
            notes.insertLocalApp(new NotificationInfo("com.example.spam", "Spam", "t" + time, "x", time, ""));
        }
        SPHelper.getInstance().putBoolean("is_first_to_notification_clean", false);
        SPHelper.getInstance().putBoolean("notification_clean_switch_on", true);
        IntentUtil.startNotificationCleanOrList(app);
        Intent started = next();
        assertEquals(NotificationListActivity.class.getName(), started.getComponent().getClassName());
        NotificationListActivity list = Robolectric.buildActivity(NotificationListActivity.class, started).setup().get();
        RecyclerView rows = list.findViewById(R.id.recyclerView);
        waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == times.length);
        return list;
    }

    @Test
    public void listShowsRowsNewestFirstAndCleanAllEmptiesIntoTheResult() throws Exception {
        NotificationListActivity list = openList(1000L, 2000L, 3000L);
        NotificationInfoAdapter adapter = (NotificationInfoAdapter) ((RecyclerView) list.findViewById(R.id.recyclerView)).getAdapter();
        // Newest first: the item at position 0 is the note with time 3000.
        assertEquals("t3000", ((NotificationSection) adapter.getItem(0)).t.getTitle());

        list.findViewById(R.id.btn_clean).performClick();
        // Advancing the clock one second at a time, four times, lets the delayed and timed steps
        // of the clean run before the page finishes.
        for (int i = 0; i < 4; i++) {
            ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
            shadowOf(Looper.getMainLooper()).idle();
        }
        waitFor(list::isFinishing);
        assertEquals(0, notes.queryAllCount());
        assertEquals(NotificationCleanResultActivity.class.getName(), next().getComponent().getClassName());
    }

    @Test
    public void tappedRowOpensItsOwnPendingIntentAndGoes() throws Exception {
        NotificationListActivity list = openList(1000L, 2000L);
        ArrayMap<Long, PendingIntent> intents = new ArrayMap<>();
        // Each note's PendingIntent uses the note time as request code and open plus the time as
        // action, so the started action shows which note's intent fired.
        for (NotificationInfo info : notes.queryAllNote()) {
            intents.put(info.getId(), PendingIntent.getActivity(app, (int) info.getTime(),
                    new Intent("open." + info.getTime()), PendingIntent.FLAG_IMMUTABLE));
        }
        RxBus.getInstance().postSticky(new NoteIntentCommand(intents));
        frame();
        RecyclerView rows = list.findViewById(R.id.recyclerView);
        // Rows are newest first, so position 1 of the two rows is the note with time 1000, hence
        // open.1000 and one note left.
        rows.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertEquals("open.1000", next().getAction());
        waitFor(() -> notes.queryAllCount() == 1);
        // The sticky event would otherwise stay posted and reach later tests.
        RxBus.getInstance().removeStickyEvent(NoteIntentCommand.class);
    }

    @Test
    public void guideOpensListenerSettingsAndGrantedAccessTurnsTheCleanerOn() {
        SPHelper.getInstance().putBoolean("notification_clean_switch_on", false);
        // A bare Activity acts as the caller, so the guide's result and the starts it makes can be
        // read from shadows.
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        IntentUtil.startNotificationCleanGuide(home);
        NotificationCleanGuideActivity guide = Robolectric.buildActivity(NotificationCleanGuideActivity.class,
                shadowOf(home).getNextStartedActivity()).setup().get();
        guide.findViewById(R.id.open).performClick();
        Intent settings = shadowOf(guide).getNextStartedActivityForResult().intent;
        assertEquals("android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS", settings.getAction());

        // the user turns access on there: the system records it among the enabled listeners
        Settings.Secure.putString(app.getContentResolver(), "enabled_notification_listeners",
                new ComponentName(app, NotificationMonitorService.class).flattenToString());
        shadowOf(guide).receiveResult(settings, Activity.RESULT_OK, null);
        assertTrue(SPHelper.getInstance().getBoolean("notification_clean_switch_on", false));
        assertEquals(NotificationCleanActivity.class.getName(), shadowOf(guide).getNextStartedActivity().getComponent().getClassName());
        assertTrue(guide.isFinishing());

        // from now on the home screen's button opens the cleaner itself
        TestPhone.sharedStorage();
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_PHONE_STATE, "android.permission.MANAGE_EXTERNAL_STORAGE");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        while (shadowOf(main).getNextStartedActivity() != null) {
            // what the start itself opened
        }
        // With access granted, cleaning_bar opens the cleaner itself, where HomeJobsTest shows it
        // opening the guide.
        main.findViewById(R.id.cleaning_bar).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(NotificationCleanActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void homeReminderShowsTheAppsWithNotesAndOpensTheList() {
        // Notes from two apps, with two from com.example.b; the view is expected to show its
        // second slot and leave the third invisible.
        notes.insertLocalApp(new NotificationInfo("com.example.a", "A", "t", "x", 1L, ""));
        notes.insertLocalApp(new NotificationInfo("com.example.b", "B", "t", "x", 2L, ""));
        notes.insertLocalApp(new NotificationInfo("com.example.b", "B", "t", "x", 3L, ""));
        SPHelper.getInstance().putBoolean("is_first_to_notification_clean", false);
        SPHelper.getInstance().putBoolean("notification_clean_switch_on", true);
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        com.cylerix.android.keepclean.lite.widget.PopNoteView pop = new com.cylerix.android.keepclean.lite.widget.PopNoteView(home);
        pop.setData();
        assertEquals(android.view.View.VISIBLE, pop.findViewById(R.id.nv2).getVisibility());
        assertEquals(android.view.View.INVISIBLE, pop.findViewById(R.id.nv3).getVisibility());
        pop.findViewById(R.id.pop_layout).performClick();
        assertEquals(NotificationListActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }
}
