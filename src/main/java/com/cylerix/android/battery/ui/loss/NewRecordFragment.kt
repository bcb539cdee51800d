/*
 * Shows a battery health screen. When the view is created, initValue reads the design capacity and
 * stored health settings, fills the labels with them, and clips a battery image to match. A button
 * opens a capacity dialog, and the value confirmed there replaces the total shown. Charging
 * figures come from PhoneStatusManager's shared state.
 */
package com.cylerix.android.battery.ui.loss

import android.graphics.drawable.ClipDrawable
import android.graphics.drawable.LayerDrawable
import android.os.Bundle
import android.view.View

import com.cylerix.android.battery.R
import com.cylerix.android.battery.data.PhoneStatusManager
import com.cylerix.android.battery.ui.base.BaseFragment
import com.cylerix.android.battery.ui.dialog.CapacityDialog
import com.cylerix.android.battery.util.CommonUtils
import com.pelrivik.android.base.utils.SPHelper
import kotlinx.android.synthetic.main.fragment_new_record.*

class NewRecordFragment : BaseFragment() {

    // Design capacity read in initValue. It is also the starting text passed to the dialog.
    private var capacityValue:Int = 0

    private var health: Int = 100

    private var capacityDialog:CapacityDialog? = null

    private fun initValue(){
        capacityValue = CommonUtils.getBatteryCapacity(context).toInt()
        total_capacity.text = capacityValue.toString()

        //给时间默认值
        if (SPHelper.getInstance().getInt("is_estimate_health", 0) == 0) {
            // A stored flag of 0 means no health estimate exists yet, so every figure shows a
            // placeholder and the percent sign is hidden.
            health_value.text = "--"
            symbol.visibility = View.INVISIBLE
            health_desc.setText(R.string.BatteryProtection_First)
            current_capacity.text = "--"
            chargedTime.text =  "--"
            chargePercent.text = "--"

        } else {
            //有好的值拿到好的值
            health = SPHelper.getInstance().getInt("battery_health", 100)
            health_value.text = health.toString()
            symbol.visibility = View.VISIBLE
            // Scales the design capacity by the health percent. For example, 4000 at health 85
            // gives 3400.
            current_capacity.text = (capacityValue * health / 100f).toInt().toString()

            // Elapsed charging time is shown only while charging and when
            // PhoneStatusManager.timeMillis is non-zero.
            if(PhoneStatusManager.timeMillis != 0L && PhoneStatusManager.isCharging){
                chargedTime.text = CommonUtils.toMinutes(System.currentTimeMillis() -
                        PhoneStatusManager.timeMillis)
                chargePercent.text = "${PhoneStatusManager.level -
                        PhoneStatusManager.voltage}"
            }else{
                chargedTime.text = "--"
                chargePercent.text = "--"
            }

            // ClipDrawable levels run from 0 to 10000, and health maps onto at most 9500. For
            // example, health 80 gives 7600, so 76% of the image shows.
            val clipDrawable = (clip_battery.drawable as LayerDrawable).findDrawableByLayerId(R.id.clip_drawable) as ClipDrawable
            //反正健康度值 越小 剪切越多
            clipDrawable.level = (health / 100f * 95 * 100).toInt()
        }
    }

    override fun initData() {

    }

    override fun initListener() {
        fix_capacity.setOnClickListener{
            showDialog()
        }
    }

    override fun initView(view: View?, savedInstanceState: Bundle?) {
        hideTitleBar()
        hideStatusBar()

        // initValue writes to the layout's views, so it runs here, after the view exists.
        initValue()
    }

    override fun onResume() {
        super.onResume()
        onClickEvent("BatteryDoctor_Healthy_NewRecord_Show")
    }

    private fun showDialog(){
        // The dialog is built once, with the capacity at first open, and later opens reuse it.
        if (capacityDialog == null){
            capacityDialog = CapacityDialog(capacityValue.toString())
        }
        // The callback is reassigned on each open. The confirmed string updates only the total
        // label, not capacityValue.
        capacityDialog?.let{ dialog ->
            dialog.confirmClick = {
                //这里才不传递了，直接给界面刷新
                total_capacity.text = it
            }
        }

        // The dialog is shown only when an activity and its fragment manager are present.
        activity?.let{ activity->
            activity.supportFragmentManager?.let { manager ->
                capacityDialog?.show(manager,"")
            }
        }
    }


    override fun onDestroyView() {
        super.onDestroyView()
    }


    override fun getCreateViewLayoutId(): Int = R.layout.fragment_new_record
}
