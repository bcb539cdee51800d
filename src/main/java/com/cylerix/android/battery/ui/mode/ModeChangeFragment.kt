/*
 * Shows the state of two automatic battery-mode triggers, a low-battery level and a timed
 * schedule, and opens their settings screens on tap. onResume reads the saved preferences again
 * each time the page becomes current. A stored -1 means a trigger is off. For the schedule, it
 * builds a localized sentence with the start time, end time and mode name, and colours those three
 * parts.
 */
package com.cylerix.android.battery.ui.mode

import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.View
import androidx.core.content.ContextCompat
import com.cylerix.android.battery.R
import com.cylerix.android.battery.ui.base.BaseFragment
import com.cylerix.android.battery.util.CommonUtils
import com.pelrivik.android.base.BaseApp
import com.pelrivik.android.base.utils.SPHelper
import kotlinx.android.synthetic.main.fragment_mode_change.*

class ModeChangeFragment : BaseFragment() {
    override fun getCreateViewLayoutId() = R.layout.fragment_mode_change

    // Opens the settings screen for each trigger; when the user comes back, onResume refreshes the
    // labels here.
    override fun initListener() {
        ll_low_level.setOnClickListener {
            startActivity(LowPowerSetActivity::class.java)
        }

        ll_timing.setOnClickListener {
            startActivity(TimingSetActivity::class.java)
        }
    }

    override fun onResume() {
        super.onResume()
        onClickEvent("BatteryDoctor_Mode_ChangeMode_Used")
        // Only the -1 default is treated as "not opened"; any saved value, including 0, counts as
        // opened.
        if (SPHelper.getInstance().getInt("low_battery_value", -1) == -1) {
            switch_low_power.setText(R.string.BatteryProtection_Mode_Detail_NotOpened)
        } else {
            switch_low_power.setText(R.string.BatteryProtection_Mode_Detail_Opened)
        }

        // The start hour alone decides whether the schedule is on; the other time fields are read
        // only when it is set.
        val hour = SPHelper.getInstance().getInt("battery_timing_start_hour", -1)
        if (hour == -1) {
            switch_timing.setText(R.string.BatteryProtection_Mode_Detail_NotOpened)
            tv_timing_desc.setText(getString(R.string.BatteryProtection_Change))
        } else {
            switch_timing.setText(R.string.BatteryProtection_Mode_Detail_Opened)
            val minute = SPHelper.getInstance().getInt("battery_timing_start_minute", -1)

            val hourEnd = SPHelper.getInstance().getInt("battery_timing_end_hour", 0)
            val minuteEnd = SPHelper.getInstance().getInt("battery_timing_end_minute", -1)

            val startHour = CommonUtils.padTwoDigits(hour)
            val startMinute = CommonUtils.padTwoDigits(minute)

            val endHour = CommonUtils.padTwoDigits(hourEnd)
            val endMinute = CommonUtils.padTwoDigits(minuteEnd)

            // Fills the template by plain text replacement instead of formatting, so the index of
            // each placeholder is known and the inserted values can be coloured.
            val time = getString(R.string.BatteryProtection_Mode_SwitchTo)
            val key = "%1\$s"
            val keyIndex = time.indexOf(key)

            val startTime = "$startHour:$startMinute"
            val endTime = "$endHour:$endMinute"
            val mode = SPHelper.getInstance().getInt("battery_timing_mode", 0)
            // If the template lacks any of the three placeholders, it falls back to normal
            // formatting, which shows the mode as its number and not its name, and applies no
            // colouring.
            if (keyIndex != -1) {
                val start = time.replace(key, startTime)

                val keyEnd = "%2\$s"
                val keyIndexEnd = start.indexOf(keyEnd)
                if (keyIndexEnd == -1) {
                    tv_timing_desc.setText(getString(R.string.BatteryProtection_Mode_SwitchTo, startTime, endTime, mode.toString()))
                } else {
                    val end = start.replace(keyEnd, endTime)
                    val keyMode = "%3\$s"
                    val keyIndexMode = end.indexOf(keyMode)
                    if (keyIndexMode == -1) {
                        tv_timing_desc.setText(getString(R.string.BatteryProtection_Mode_SwitchTo, startTime, endTime, mode.toString()))
                    } else {
                        val endFinal = end.replace(keyMode, CommonUtils.getModeName(mode))
                        // Highlight the start time, end time and mode name inside the localized text
                        val style = SpannableString(endFinal)
                        // Each index is taken from the text after the earlier placeholders were
                        // already replaced. The offsets therefore match the final text only when
                        // the placeholders appear in the order 1, 2, 3. For example, if %1$s is at
                        // index 10 and startTime is "08:30", the first span covers 10 to 15.
                        val startTimeLength = startTime.length
                        val startIndex = startTimeLength + keyIndex
                        val endTimeLength = endTime.length
                        val endIndex = endTimeLength + keyIndexEnd
                        val modeNameEnd = CommonUtils.getModeName(mode).length + keyIndexMode
                        // Falls back to the application context when the fragment is not attached,
                        // where context is null.
                        style.setSpan(ForegroundColorSpan(ContextCompat.getColor(context
                                ?: BaseApp.getInstance().context, R.color.t3)), keyIndex, startIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                        style.setSpan(ForegroundColorSpan(ContextCompat.getColor(context
                                ?: BaseApp.getInstance().context, R.color.t3)), keyIndexEnd, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                        style.setSpan(ForegroundColorSpan(ContextCompat.getColor(context
                                ?: BaseApp.getInstance().context, R.color.t3)), keyIndexMode, modeNameEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                        tv_timing_desc.text = style
                    }
                }
            } else {
                tv_timing_desc.setText(getString(R.string.BatteryProtection_Mode_SwitchTo, startTime, endTime, mode.toString()))
            }
        }
    }

    override fun initView(view: View?, savedInstanceState: Bundle?) {
        hideTitleBar()
        hideStatusBar()
    }

    override fun initData() {
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
