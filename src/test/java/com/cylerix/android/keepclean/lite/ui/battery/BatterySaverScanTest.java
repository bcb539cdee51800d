/*
 * End-to-end Robolectric test of the battery saver. It allows the usage-stats app op and installs
 * five apps with foreground times from 0 to 30 minutes ago; 0 records no event. It saves the white
 * and black lists in SPHelper, sends a battery broadcast and clears the last-scan time. The
 * battery module's home page then leads to the scan list, whose chosen apps the optimizing page
 * stops; KillRecorder collects those stops. The detail page shows the temperature, voltage,
 * capacity and stopped-app count, and a second press of the scan button within five minutes goes
 * straight to that page.
 */
package com.cylerix.android.keepclean.lite.ui.battery;

import static org.junit.Assert.assertEquals;
import static com.cylerix.android.keepclean.lite.ui.TestPhone.KillRecorder.killed;
import static com.cylerix.android.keepclean.lite.ui.TestPhone.await;
import static com.cylerix.android.keepclean.lite.ui.TestPhone.battery;
import static com.cylerix.android.keepclean.lite.ui.TestPhone.install;
import static com.cylerix.android.keepclean.lite.ui.TestPhone.next;
import static org.robolectric.Shadows.shadowOf;

import android.app.AppOpsManager;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cylerix.android.battery.ui.BatteryMainActivity;
import com.cylerix.android.battery.util.CommonUtils;
import com.cylerix.android.keepclean.lite.R;
import com.cylerix.android.keepclean.lite.data.net.model.BatterySaveListModel;
import com.cylerix.android.keepclean.lite.ui.TestPhone.KillRecorder;
import com.pelrivik.android.base.utils.SPHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.text.DecimalFormat;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = KillRecorder.class)
public class BatterySaverScanTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Stores the package list under the given key as an object, where the scan reads its white or
     * black list.
     */
    private static void saveList(String key, String... pkgs) {
        BatterySaveListModel model = new BatterySaveListModel();
        model.data = List.of(pkgs);
        SPHelper.getInstance().putObject(key, model);
    }

    @Test
    public void theScanListsTheDrainingAppsStopsTheChosenOnesAndShowsTheBattery() throws Exception {
        // Allowing OP_GET_USAGE_STATS for this app's uid lets the scan query the usage events that
        // install recorded.
        shadowOf(app.getSystemService(AppOpsManager.class)).setMode(AppOpsManager.OP_GET_USAGE_STATS,
                android.os.Process.myUid(), app.getPackageName(), AppOpsManager.MODE_ALLOWED);
        install("com.example.video", 30);
        install("com.example.music", 20);
        install("com.example.kept", 10);    // on the white list
        install("com.example.drainer", 0);  // on the black list
        install("com.example.idle", 0);
        saveList("battery_save_white_list", "com.example.kept");
        saveList("battery_save_black_list", "com.example.drainer");
        // The level is 25% and 315 tenths of a degree, which the detail page shows as 31.5.
        battery(25, 315);
        SPHelper.getInstance().remove("battery_time"); // no scan in the last 5 minutes

        // the battery module's scan button reaches the scan through the registered provider
        BatteryMainActivity home = Robolectric.buildActivity(BatteryMainActivity.class).setup().get();
        home.findViewById(com.cylerix.android.battery.R.id.btn_scan).performClick();
        BatteryScanAndListActivity scan = Robolectric.buildActivity(BatteryScanAndListActivity.class, next(home))
                .setup().get();
        RecyclerView list = scan.findViewById(R.id.rvApps);
        // Three rows are expected: drainer, video and music. The white-listed app is dropped, and
        // the idle app has no foreground event.
        await(() -> list.getAdapter().getItemCount() == 3);
        // Exact 1080 by 1920 specs make the list lay out its rows as children, so getChildAt(2)
        // exists.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        // the black-listed app comes first, then the recent ones; the user leaves out the music app
        assertEquals("com.example.music", ((TextView) list.getChildAt(2).findViewById(R.id.tvAppName)).getText().toString());
        list.getChildAt(2).findViewById(R.id.ivSelect).performClick();

        // The recorder's list is static and outlives a single test, so it is emptied before the
        // boost.
        killed.clear();
        scan.findViewById(R.id.btnAccelerate).performClick();
        BatteryOptimizingActivity optimizing = Robolectric.buildActivity(BatteryOptimizingActivity.class, next(scan))
                .setup().get();
        Intent done = next(optimizing);
        // Stops happen in list order, without the unchecked music app.
        assertEquals(List.of("com.example.drainer", "com.example.video"), killed);
        assertEquals(2, done.getIntExtra("intent_param_appnum", 0));

        BatteryDetailADActivity detail = Robolectric.buildActivity(BatteryDetailADActivity.class, done).setup().get();
        TextView temperature = detail.findViewById(R.id.tv_temperature);
        await(() -> {
            // The broadcast is sent again on each poll, now at 40%, so the page gets it once it is
            // listening. The capacity check below uses the same 40.
            battery(40, 315);
            return temperature.getText().length() > 0;
        });
        DecimalFormat oneDecimal = new DecimalFormat("0.0"); // in the device's language, as the page shows it
        // 315 tenths gives 31.5, and 4213 mV gives 4.213 V, which one decimal shows as 4.2. The
        // format follows the default locale.
        assertEquals(oneDecimal.format(31.5), temperature.getText().toString());
        assertEquals(oneDecimal.format(4.2), ((TextView) detail.findViewById(R.id.tv_voltage)).getText().toString());
        assertEquals(String.valueOf((int) (CommonUtils.getBatteryCapacity(app) * 40 / 100.0)),
                ((TextView) detail.findViewById(R.id.tv_capacity)).getText().toString());
        // The time text is filled with the stopped-app count, 2.
        assertEquals(app.getString(R.string.drain_apu, "2"),
                ((TextView) detail.findViewById(R.id.tv_time)).getText().toString());

        // within 5 minutes of a scan the button opens the detail page straight away
        home.findViewById(com.cylerix.android.battery.R.id.btn_scan).performClick();
        // The scan recorded battery_time, so a press within five minutes skips the scan.
        assertEquals(BatteryDetailADActivity.class.getName(), next(home).getComponent().getClassName());
    }
}
