/*
 * Walks the CPU cooler from its scan page through the cooling screen to the detail page, with four
 * installed packages and a set battery reading. Stopped packages are recorded through the
 * KillRecorder shadow. The scan page must pass two apps and the whole-degree temperature to the
 * cooler, which must stop exactly those two, in list order, and count its shown temperature down.
 */
package com.cylerix.android.keepclean.lite.ui.cpu;

import static com.cylerix.android.keepclean.lite.ui.TestPhone.KillRecorder.killed;
import static com.cylerix.android.keepclean.lite.ui.TestPhone.battery;
import static com.cylerix.android.keepclean.lite.ui.TestPhone.install;
import static com.cylerix.android.keepclean.lite.ui.TestPhone.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import com.cylerix.android.keepclean.lite.R;
import com.cylerix.android.keepclean.lite.ui.TestPhone.KillRecorder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = KillRecorder.class)
public class CPUCoolerTest {

    @Test
    public void theCoolerStopsTheTickedAppsUsedInTheLastHourAndCountsTheTemperatureDown() throws Exception {
        install("com.example.video", 40);
        install("com.example.music", 20);
        install("com.example.old", 0);
        install("com.whatsapp", 10); // social: the list leaves it unticked, so it isn't stopped
        battery(60, 415); // 41.5 °C

        CPUScanAndListActivity scan = Robolectric.buildActivity(CPUScanAndListActivity.class).setup().get();
        Intent cooling = next(scan);
        // Only video and music go on: old is skipped and the social app is left unticked, so two
        // apps remain.
        assertEquals(2, cooling.getIntExtra("intent_param_appnum", 0));
        // The 41.5 degree reading arrives as 41, with the fraction dropped.
        assertEquals(41, cooling.getIntExtra(CPUCoolingActivity.INTENT_PARAM_CPU_TEMPRATURE, 0));

        // Cleared so the recorder holds only what the cooling screen stops.
        killed.clear();
        CPUCoolingActivity cooler = Robolectric.buildActivity(CPUCoolingActivity.class, cooling).setup().get();
        Intent done = next(cooler);
        assertEquals(List.of("com.example.video", "com.example.music"), killed);
        // The shown text is a bare number; after cooling it must lie between 39 and 41.
        int shown = Integer.parseInt(((TextView) cooler.findViewById(R.id.tvCpuTemp)).getText().toString());
        // counted down from the CPU temperature, one degree per tick of CPUUtil's interval
        assertTrue("shown " + shown, shown <= 41 && shown > 41 - 3);

        assertEquals(CPUDetailActivity.class.getName(), done.getComponent().getClassName());
        CPUDetailActivity detail = Robolectric.buildActivity(CPUDetailActivity.class, done).setup().get();
        assertEquals(detail.getString(R.string.cleaner_already_optimized_well),
                ((TextView) detail.findViewById(R.id.tvResult)).getText().toString());
    }
}
