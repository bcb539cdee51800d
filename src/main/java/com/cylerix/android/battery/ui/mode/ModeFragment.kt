/*
 * Lets the user pick one of four battery modes from a tab layout, with a confirmation dialog
 * before each switch. initView builds the four tabs in a fixed order, and each tab index equals
 * the mode number that onTabClick passes on: 0 smart, 1 long standby, 2 sleep, 3 own mode.
 * initData selects the starting tab. A tab click opens the shared ModeDialog, and its callbacks
 * move the selection and record an event only after the dialog reports success.
 */
package com.cylerix.android.battery.ui.mode

import android.os.Bundle
import android.view.View
import com.cylerix.android.battery.R
import com.cylerix.android.battery.ui.base.BaseFragment
import com.cylerix.android.battery.ui.dialog.ModeDialog
import com.cylerix.android.battery.util.CommonUtils
import com.cylerix.android.battery.widget.ModeItem
import com.cylerix.android.battery.widget.ModeLayout
import com.pelrivik.android.base.utils.SPHelper
import kotlinx.android.synthetic.main.fragment_mode.*

class ModeFragment : BaseFragment(), ModeLayout.OnTabClickListener {
    // Created on the first tap and reused later; each call to showModeDialog replaces its mode and
    // callbacks.
    private var modeDialog: ModeDialog? = null

    // The order of this list is the mode number order used by initData, upClickEvent and
    // onTabClick.
    private val tabs: ArrayList<ModeItem> = ArrayList()

    override fun getCreateViewLayoutId() = R.layout.fragment_mode

    override fun initListener() {
    }

    private fun showModeDialog(mode: Int, item: ModeItem?) {
        if (modeDialog == null) {
            modeDialog = ModeDialog()
        }

        modeDialog?.mode = mode
        // Both callbacks do the same thing. While the first-time flag is still true, they save the
        // current device settings under battery_mode_mine before switching. If item is null,
        // indexOf returns -1.
        modeDialog?.confirmClick = {
            if (SPHelper.getInstance().getBoolean("is_first_set_mode", true)) {
                SPHelper.getInstance().putObject("battery_mode_mine", CommonUtils.getCurrentModeSettings(context))
            }
            modeLayout.setCurrentTab(tabs.indexOf(item))
            upClickEvent(mode)
        }
        modeDialog?.permissionOpen = {
            if (SPHelper.getInstance().getBoolean("is_first_set_mode", true)) {
                SPHelper.getInstance().putObject("battery_mode_mine", CommonUtils.getCurrentModeSettings(context))
            }
            modeLayout.setCurrentTab(tabs.indexOf(item))
            upClickEvent(mode)
        }
        // The dialog is shown only while the fragment has a host activity; otherwise the tap does
        // nothing.
        lifecycleActivity?.supportFragmentManager?.let { modeDialog?.show(it, "") }
    }

    // Mode numbers outside 0 to 3 record no event.
    private fun upClickEvent(mode: Int) {
        when (mode) {
            0 -> {
                onClickEvent("BatteryDoctor_Mode_PowerSavingMode_Used")
            }

            1 -> {
                onClickEvent("BatteryDoctor_Mode_LongStandbyMode_Used")
            }

            2 -> {
                onClickEvent("BatteryDoctor_Mode_SleepMode_Used")
            }

            3 -> {
                onClickEvent("BatteryDoctor_Mode_MyMode_Used")
            }
        }
    }

    override fun initView(view: View?, savedInstanceState: Bundle?) {
        hideTitleBar()
        hideStatusBar()

        tabs.add(ModeItem(R.drawable.ic_mode_smart, R.string.BatteryProtection_Mode_Smart, R.string.PowerSaving_Smart_Mode_Content))
        tabs.add(ModeItem(R.drawable.ic_mode_standby, R.string.BatteryProtection_Mode_Long_Standby, R.string.PowerSaving_Ultra_Mode_Content))
        tabs.add(ModeItem(R.drawable.ic_mode_sleep, R.string.PowerSaving_Bed_Mode, R.string.PowerSaving_Bed_Mode_Content))
        tabs.add(ModeItem(R.drawable.ic_mode_mine, R.string.BatteryProtection_Mode_MyMode, R.string.PowerSaving_My_Mode_Content))

        modeLayout.setTabs(tabs, this)
    }

    override fun initData() {
        // Until a mode has been set, the last tab (own mode) is selected; after that, the saved
        // battery_mode is used, with 3 as the default.
        if (SPHelper.getInstance().getBoolean("is_first_set_mode", true)) {
            modeLayout.setCurrentTab(3)
        } else {
            modeLayout.setCurrentTab(SPHelper.getInstance().getInt("battery_mode", 3))
        }
    }

    override fun onResume() {
        super.onResume()
        onClickEvent("BatteryDoctor_Mode_PowerSavingMode_Show")
    }

    override fun onTabClick(item: ModeItem?) {
        // Tabs are matched by their title resource. A null item or any unmatched title falls
        // through to mode 3.
        if (item != null && item.titleRes == R.string.BatteryProtection_Mode_Smart) {
            showModeDialog(0, item)
        } else if (item != null && item.titleRes == R.string.BatteryProtection_Mode_Long_Standby) {
            showModeDialog(1, item)
        } else if (item != null && item.titleRes == R.string.PowerSaving_Bed_Mode) {
            showModeDialog(2, item)
        } else {
            showModeDialog(3, item)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
