/*
 * Drives the app's home flows end to end under Robolectric: the consent splash, the home buttons
 * and notification modes, the drawer's About, Feedback and Language pages, and the Huawei
 * auto-start guide. Each test starts from the state set by TestPhone in deviceHasSharedStorage and
 * builds real activities. It then clicks views, idles the main looper so posted work runs, and
 * pops the next started intent from the activity's shadow to check where control went. Some
 * results arrive from a background server call, so polling through waitFor is needed. The language
 * and locale are captured per instance and restored in keepTheJvmsLanguage, so a test that
 * switches language cannot leak it into later tests in the same JVM.
 */
package com.cylerix.android.keepclean.lite.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.LocaleList;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cylerix.android.battery.ui.BatteryMainActivity;
import com.cylerix.android.keepclean.lite.R;
import com.cylerix.android.keepclean.lite.ui.SplashActivity;
import com.cylerix.android.keepclean.lite.ui.TestPhone;
import com.cylerix.android.keepclean.lite.ui.accelerate.AccelerateScanAndListActivity;
import com.cylerix.android.keepclean.lite.ui.appmanage.AppManageActivity;
import com.cylerix.android.keepclean.lite.ui.clean.TrashListActivity;
import com.cylerix.android.keepclean.lite.ui.dialog.AutoStartCheckDialog;
import com.cylerix.android.keepclean.lite.ui.dialog.RestartDialog;
import com.cylerix.android.keepclean.lite.ui.dialog.UpdateDialog;
import com.cylerix.android.keepclean.lite.ui.notificationmanage.NotificationCleanGuideActivity;
import com.cylerix.android.keepclean.lite.ui.permission.HWAutoStartGuideActivity;
import com.cylerix.android.keepclean.lite.ui.security.SecurityActivity;
import com.cylerix.android.keepclean.lite.ui.sidebar.FeedbackActivity;
import com.cylerix.android.language.LanguageUtil;
import com.cylerix.android.language.LocalManageUtil;
import com.pelrivik.android.base.common.UserModel;
import com.pelrivik.android.base.utils.SPHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.Locale;
import java.util.function.BooleanSupplier;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // the start command draws the screen; the pom gives each test class its own JVM
public class HomeJobsTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final Locale locale = Locale.getDefault();
    private final int language = LanguageUtil.getInstance().getSelectLanguage();

    @Before
    public void deviceHasSharedStorage() {
        TestPhone.freshState();
        TestPhone.sharedStorage();
    }

    @After
    public void keepTheJvmsLanguage() {
        // Restores the app's stored language as well as the JVM defaults;
        // chosenLanguageShowsInTheRestartedHome leaves Spanish and then German selected.
        LocalManageUtil.setSelectedLanguage(app, language);
        Locale.setDefault(locale);
        LocaleList.setDefault(new LocaleList(locale));
    }

    /**
     * Polls up to 200 times with a 25 ms sleep, roughly 5 seconds of real time, idling the main
     * looper each round so callbacks posted by background work get delivered; if the condition is
     * still false afterwards, the final assert fails the test.
     */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }

    /**
     * Pops the next intent started from the activity, so calling it twice never returns the same
     * start; yields null when nothing more was started.
     */
    private static String started(Activity from) {
        Intent next = shadowOf(from).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }

    /**
     * Opens the home screen with storage and phone-state permissions already granted, so the start
     * does not stop at a permission request.
     */
    private MainActivity home() {
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_PHONE_STATE, "android.permission.MANAGE_EXTERNAL_STORAGE");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // Draining the queue here means later assertions in a test see only what their own clicks
        // started.
        while (started(main) != null) {
            // what the start itself opened
        }
        return main;
    }

    @Test
    public void firstLaunchAsksConsentThenGoesHomeWithTheDevicesSnid() throws Exception {
        // opened from the junk notification: its mode goes on to the home screen
        Intent fromNotification = new Intent(app, SplashActivity.class).putExtra(MainActivity.INTENT_PARAM_MODE, 117);
        // Mode 117 is an arbitrary value here; the test only checks that the splash passes it
        // unchanged to the home intent.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, fromNotification).setup().get();
        waitFor(() -> splash.findViewById(R.id.bt_every_day) != null);
        Button experience = splash.findViewById(R.id.bt_every_day);
        // The consent button stays disabled and nothing is started until the checkbox is ticked.
        assertFalse(experience.isEnabled());
        assertNull(started(splash));

        ((CheckBox) splash.findViewById(R.id.cb_check)).setChecked(true);
        assertTrue(experience.isEnabled());
        experience.performClick();

        assertTrue(SPHelper.getInstance().getBoolean("is_agreed_privacy_policy", false));
        Intent homeIntent = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), homeIntent.getComponent().getClassName());
        assertEquals(117, homeIntent.getIntExtra(MainActivity.INTENT_PARAM_MODE, 0));
        MainActivity main = Robolectric.buildActivity(MainActivity.class, homeIntent).setup().get();
        showScreen(main);
        // The user record is saved only after an asynchronous server round trip, hence the wait;
        // its snid must be one of the values the StubServer handed out.
        waitFor(() -> SPHelper.getInstance().getObject("user_bean_key", UserModel.class) != null);
        String snid = SPHelper.getInstance().getObject("user_bean_key", UserModel.class).snid;
        assertTrue(StubServer.shared().snids.containsValue(snid));
    }

    @Test
    public void laterLaunchGoesHomeAfterTheSplashDelay() throws Exception {
        SPHelper.getInstance().putBoolean("is_agreed_privacy_policy", true);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertNull(started(splash));
        // With consent already stored nothing starts at once; peekNextStartedActivity leaves the
        // intent queued, so started() can still pop it on the next line.
        waitFor(() -> shadowOf(splash).peekNextStartedActivity() != null);
        assertEquals(MainActivity.class.getName(), started(splash));
        assertNull(splash.findViewById(R.id.bt_every_day)); // no consent page on a later run
    }

    @Test
    public void eachHomeButtonOpensItsFeature() {
        MainActivity main = home();
        // Parallel arrays: the button at each index must open the screen at the same index, so
        // adding a button means adding its screen at the same position; both clean buttons lead to
        // TrashListActivity.
        int[] buttons = {R.id.onekey_clean_btn, R.id.garbage_cleaning, R.id.ram_accelerate, R.id.tv_software_management,
                R.id.tv_battery, R.id.tv_security, R.id.cleaning_bar};
        Class<?>[] screens = {TrashListActivity.class, TrashListActivity.class, AccelerateScanAndListActivity.class,
                AppManageActivity.class, BatteryMainActivity.class, SecurityActivity.class, NotificationCleanGuideActivity.class};
        for (int i = 0; i < buttons.length; i++) {
            main.findViewById(buttons[i]).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            // started() pops this click's intent, so the next iteration only sees the intent from
            // its own click.
            assertEquals(screens[i].getName(), started(main));
        }
    }

    @Test
    public void notificationModesOpenTheirFeatureFromHome() {
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                "android.permission.MANAGE_EXTERNAL_STORAGE");
        // Each mode gets a freshly built MainActivity, and the first activity it starts is
        // checked; the third mode is expected to open the notification guide.
        int[] modes = {MainActivity.INTENT_PARAM_MODE_TO_TRASH_CLEAN_FROM_NOTIFICATION_BAR_CHECK,
                MainActivity.INTENT_PARAM_MODE_TO_SECURITY_FROM_NOTIFICATION_BAR, 1214};
        Class<?>[] screens = {TrashListActivity.class, SecurityActivity.class, NotificationCleanGuideActivity.class};
        for (int i = 0; i < modes.length; i++) {
            Intent intent = new Intent(app, MainActivity.class).putExtra(MainActivity.INTENT_PARAM_MODE, modes[i]);
            MainActivity main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
            shadowOf(Looper.getMainLooper()).idle();
            Intent next = shadowOf(main).getNextStartedActivity();
            assertEquals(screens[i].getName(), next.getComponent().getClassName());
            if (i == 0) {
                assertEquals(5, next.getIntExtra("extra_from", 0)); // the junk notification's scan
            }
        }
    }

    @Test
    public void autoStartIconOnAHuaweiPhoneOpensTheHuaweiGuide() {
        // Registering the vendor's startup manager activity lets the package manager resolve it,
        // which is needed for the icon to show as visible.
        ShadowBuild.setManufacturer("HUAWEI");
        ShadowBuild.setBrand("HUAWEI");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(new ComponentName("com.huawei.systemmanager",
                "com.huawei.systemmanager.startupmgr.ui.StartupNormalAppListActivity"));
        MainActivity main = home();
        View icon = main.findViewById(R.id.ic_autoStart);
        assertEquals(View.VISIBLE, icon.getVisibility());
        icon.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // findFirst().get() throws if the click did not add an AutoStartCheckDialog, which fails
        // the test.
        AutoStartCheckDialog dialog = (AutoStartCheckDialog) main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof AutoStartCheckDialog).findFirst().get();
        dialog.requireView().findViewById(R.id.btn_permission).performClick();
        assertEquals(HWAutoStartGuideActivity.class.getName(), started(main));
    }

    @Test
    public void drawersAboutChecksForUpdatesAtTheServer() throws Exception {
        MainActivity main = home();
        main.findViewById(R.id.about).performClick();
        Intent about = shadowOf(main).getNextStartedActivity();
        assertEquals(AboutActivity.class.getName(), about.getComponent().getClassName());

        // the app's version is the manifest's, the stand-in's current one
        AboutActivity page = Robolectric.buildActivity(AboutActivity.class, about).setup().get();
        // The expected version text is the app's own version with a leading v.
        assertEquals("v1.3.0", ((TextView) page.findViewById(R.id.tvVersionName)).getText().toString());
        page.findViewById(R.id.btnUpdate).performClick();
        waitFor(() -> page.getString(R.string.settings_update_msg_newest).equals(ShadowToast.getTextOfLatestToast()));

        // With the server offering 1.3.1, the next check finds a newer release and shows an
        // UpdateDialog instead of the newest-version toast.
        StubServer.shared().offeredVersion.set("1.3.1"); // a newer release is out
        try {
            page.findViewById(R.id.btnUpdate).performClick();
            waitFor(() -> page.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof UpdateDialog));
        } finally {
            // Resets the offer even when the wait fails, so the shared server does not keep
            // offering a newer release to later tests.
            StubServer.shared().offeredVersion.set(null);
        }
    }

    @Test
    public void replacingTheOnlyFeedbackPhotoLeavesOneAddTile() throws Exception {
        MainActivity main = home();
        main.findViewById(R.id.feedback).performClick();
        FeedbackActivity page = Robolectric.buildActivity(FeedbackActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        // A real 40 by 40 PNG in the cache dir gives the picker result a readable file Uri.
        File photo = new File(app.getCacheDir(), "photo.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        RecyclerView tiles = page.findViewById(R.id.rvImage);
        // Before each round the list is measured and laid out again, because a RecyclerView only
        // creates child views during layout. Round one clicks the add tile at index 0. In round
        // two, index 0 is the photo just added, so the second result replaces it rather than
        // adding another.
        for (int i = 0; i < 2; i++) { // the add tile picks a photo, then the photo's tile picks its replacement
            tiles.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
            tiles.layout(0, 0, 1080, 400);
            tiles.getChildAt(0).performClick();
            Intent picker = shadowOf(page).getNextStartedActivityForResult().intent;
            shadowOf(page).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        }
        // One photo and one add tile after replacing shows the replacement did not append a second
        // photo.
        assertEquals("1", ((TextView) page.findViewById(R.id.tvPhotoNum)).getText().toString());
        assertEquals(2, tiles.getAdapter().getItemCount()); // the photo and one add tile
    }

    @Test
    public void chosenLanguageShowsInTheRestartedHome() {
        // Switching twice, the second time from the restarted home, checks that the drawer still
        // works after a language restart.
        MainActivity restarted = chooseLanguageAndRestart(home(), "Español");
        assertEquals("Batería", ((TextView) restarted.findViewById(R.id.tv_battery)).getText().toString());
        // a language besides Spanish, chosen from the restarted home's drawer
        MainActivity german = chooseLanguageAndRestart(restarted, "Deutsch");
        assertEquals("Akku", ((TextView) german.findViewById(R.id.tv_battery)).getText().toString());
    }

    /** Taps the drawer's Language, the named row and the restart dialog's confirm; returns the home started anew. */
    private static MainActivity chooseLanguageAndRestart(MainActivity main, String name) {
        main.findViewById(R.id.language).performClick();
        // Reads the drawer fragment's mPopupLan field directly to reach the language list shown in
        // the popup.
        PopupWindow popup = ((NavigationViewFragment) main.getSupportFragmentManager().findFragmentById(R.id.drawer_nav)).mPopupLan;
        View list = popup.getContentView();
        // The popup content is laid out by hand at 1080 by 1920 so the RecyclerView binds its rows
        // and rowWithText has children to search.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        RecyclerView rows = list.findViewById(R.id.rvLanguage);
        View row;
        // Only bound rows are children, so the loop scrolls 100 px at a time until the named row
        // appears or the list cannot scroll further; assertNotNull then fails if the name was
        // never found.
        while ((row = rowWithText(rows, name)) == null && rows.canScrollVertically(1)) {
            rows.scrollBy(0, 100); // scrolls down the list to it
        }
        assertNotNull(row);
        row.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        RestartDialog restart = (RestartDialog) main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof RestartDialog).findFirst().get();
        restart.requireView().findViewById(R.id.btnRestartConfirm).performClick();

        Intent relaunch = shadowOf(main).getNextStartedActivity();
        // Confirming the restart relaunches through the splash; the test builds a new MainActivity
        // directly instead of waiting out the splash.
        assertEquals(SplashActivity.class.getName(), relaunch.getComponent().getClassName());
        MainActivity restarted = Robolectric.buildActivity(MainActivity.class).setup().get();
        popup.dismiss();
        return restarted;
    }

    /** The README's start command: prints the screen's visible texts and draws it to target/home.png. */
    private static void showScreen(Activity activity) throws Exception {
        // after the home screen's posted figure update (200 ms) and the storage bar's fade-in
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(800));
        // Texts are collected before the manual layout, from the views as the activity left them.
        View root = activity.getWindow().getDecorView();
        StringBuilder texts = new StringBuilder("Screen " + activity.getClass().getSimpleName() + ":");
        collectTexts(root, texts);
        System.out.println(texts);
        // Lays out the whole window at 1080 by 2160, matching the bitmap size, so the drawing
        // fills the picture.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2160, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 2160);
        Bitmap picture = Bitmap.createBitmap(1080, 2160, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(picture));
        // The path is relative to the working directory the tests run in.
        try (FileOutputStream out = new FileOutputStream("target/home.png")) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    private static void collectTexts(View view, StringBuilder texts) {
        // An invisible or gone view returns early, so none of its descendants are collected
        // either.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Buttons and other TextView subclasses are included; empty texts are skipped; order is
        // depth-first through the view tree.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.append("\n  ").append(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    /**
     * Only searches rows that currently exist as children, which is why chooseLanguageAndRestart
     * scrolls between calls; the match on tv_language is exact and case-sensitive.
     */
    private static View rowWithText(ViewGroup rows, String text) {
        for (int i = 0; i < rows.getChildCount(); i++) {
            TextView name = rows.getChildAt(i).findViewById(R.id.tv_language);
            if (name != null && text.equals(name.getText().toString())) {
                return rows.getChildAt(i);
            }
        }
        return null;
    }
}
