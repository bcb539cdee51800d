/*
 * Shows four mode names on a wheel picker and passes the one the user settles on to confirmClick
 * when confirm is pressed. The current string from the constructor chooses the starting position.
 * initView moves the wheel there and seeds selectData, and the listener set in initData then
 * overwrites selectData on each wheel change. Cancel and the close icon dismiss without calling
 * back.
 */
package com.cylerix.android.battery.ui.dialog

import android.content.Context
import android.content.DialogInterface
import android.view.KeyEvent
import android.view.View
import android.widget.Button
import android.widget.ImageView
import com.cylerix.android.battery.R
import com.cylerix.android.battery.widget.picker.WheelPicker
import com.cylerix.android.battery.ui.base.BaseDialog

class SelectDialog(context: Context, current: String) : BaseDialog() {

    /**
     * The order here is the wheel order, so position 0 (the smart mode label) is the fallback
     * choice in initView.
     */
    var list: ArrayList<String> = arrayListOf(
            context.getString(R.string.BatteryProtection_Mode_Smart),
            context.getString(R.string.BatteryProtection_Mode_Long_Standby),
            context.getString(R.string.PowerSaving_Bed_Mode),
            context.getString(R.string.BatteryProtection_Mode_MyMode)
    )
    var selectData: String = ""
    var initData: String = ""

    init {
        initData = current
    }

    lateinit var confirmClick: (String) -> (Unit)


    override fun getLayoutId(): Int {

        return R.layout.dialog_select
    }

    override fun initData() {
        requireView().findViewById<WheelPicker<String>>(R.id.selectPicker).setDataList(list)
        requireView().findViewById<WheelPicker<String>>(R.id.selectPicker).setOnWheelChangeListener(object : WheelPicker.OnWheelChangeListener {
            override fun onWheelChanged(item: Any?, position: Int) {
                // The cast depends on the picker holding only the String list set just above.
                selectData = item as String
            }
        })

    }

    override fun initView(view: View) {
        try {
            // A current value that is not in the list, such as an empty string, falls back to
            // position 0. Either way, selectData holds a real list entry even if the wheel is
            // never moved.
            if (list.indexOf(initData) == -1) {
                requireView().findViewById<WheelPicker<String>>(R.id.selectPicker).run {
                    setCurrentPosition(0)
                }
                selectData = list[0]
            } else {
                requireView().findViewById<WheelPicker<String>>(R.id.selectPicker).run {
                    setCurrentPosition(list.indexOf(initData))
                }
                selectData = list[list.indexOf(initData)]
            }
        } catch (ex: Exception) {
        }
    }

    override fun initListener() {
        requireView().findViewById<Button>(R.id.btn_confirm).setOnClickListener {
            // confirmClick is lateinit. If the caller never assigned it, confirm still dismisses
            // instead of throwing UninitializedPropertyAccessException.
            if (::confirmClick.isInitialized) {
                confirmClick(selectData)
            }
            dismissAllowingStateLoss()
        }
        requireView().findViewById<Button>(R.id.btn_cancel).setOnClickListener {
            dismissAllowingStateLoss()
        }
        requireView().findViewById<ImageView>(R.id.ivClose).setOnClickListener {
            dismissAllowingStateLoss()
        }
    }

    /**
     * Returning false leaves key handling, including back, to the default behavior.
     */
    override fun onKey(dialog: DialogInterface?, keyCode: Int, event: KeyEvent?): Boolean {

        return false
    }
}
