package com.cylerix.android.keepclean.lite.ui;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.app.usage.UsageEvents;
import android.app.usage.UsageStatsManager;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.BatteryManager;
import android.os.Environment;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivityManager;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.util.ReflectionHelpers;

import com.pelrivik.android.base.utils.SPHelper;

import butterknife.internal.DebouncingOnClickListener;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

/** The device side of the scan pages' tests: installed apps, their use, the battery, and the kills asked for. */
public final class TestPhone {
    private TestPhone() {
    }

    /**
     * Starts a test with empty preferences (SPHelper keeps the first test's preferences object for the
     * whole run) and ButterKnife's static click guard open (an earlier test's click may have left it shut).
     */
    public static void freshState() {
        SPHelper.getInstance().getBoolean("", false);
        ((SharedPreferences) ReflectionHelpers.getField(SPHelper.getInstance(), "preferences")).edit().clear().commit();
        ReflectionHelpers.setStaticField(DebouncingOnClickListener.class, "enabled", true);
    }

    /** Keeps every package the app asks the system to stop (use with @Config(shadows = KillRecorder.class)). */
    @Implements(ActivityManager.class)
    public static class KillRecorder extends ShadowActivityManager {
        public static final List<String> killed = new ArrayList<>();

        @Implementation
        @Override
        protected void killBackgroundProcesses(String packageName) {
            killed.add(packageName);
        }
    }

    /** Installs an app (announced as the system does); minutesAgo > 0 also records its last move to the foreground. */
    public static void install(String pkg, int minutesAgo) {
        Application app = RuntimeEnvironment.getApplication();
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = pkg;
        shadowOf(app.getPackageManager()).installPackage(info);
        app.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:" + pkg)));
        if (minutesAgo > 0) {
            shadowOf(app.getSystemService(UsageStatsManager.class)).addEvent(pkg,
                    System.currentTimeMillis() - minutesAgo * 60_000L, UsageEvents.Event.MOVE_TO_FOREGROUND);
        }
    }

    /** The system's battery broadcast: voltage 4213 mV, temperature in tenths of a degree. */
    public static void battery(int level, int temperature) {
        RuntimeEnvironment.getApplication().sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_LEVEL, level).putExtra(BatteryManager.EXTRA_SCALE, 100)
                .putExtra(BatteryManager.EXTRA_VOLTAGE, 4213).putExtra(BatteryManager.EXTRA_TEMPERATURE, temperature));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Shared storage of 1000 blocks, 600 free: the home screen's storage figure divides by its size. */
    public static void sharedStorage() {
        ShadowEnvironment.addExternalDir("emulated/0");
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 1000, 600, 600);
    }

    /** One drawn frame: layout passes wait for the clock while frames are paused. */
    public static void frame() {
        ShadowSystemClock.advanceBy(Duration.ofMillis(50));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets the pages' timers and io work run in real time while the main looper keeps pace. */
    public static <T> T await(Supplier<T> done) throws InterruptedException {
        for (int i = 0; i < 500; i++) {
            T result = done.get();
            if (result != null && !Boolean.FALSE.equals(result)) return result;
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
        throw new AssertionError("timed out");
    }

    /** The page that this one starts on its own. */
    public static Intent next(Activity page) throws InterruptedException {
        return await(() -> shadowOf(page).getNextStartedActivity());
    }
}
