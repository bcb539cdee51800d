/*
 * Shows a battery detail screen that displays battery readings, offers network, Bluetooth and
 * location toggles, and fades in one native ad. Readings arrive as BatteryCommand events over
 * RxBus. Whether the device-toggle section and each of its rows appear depends on
 * PhoneStatusManager.phoneStatus and on what is currently switched on. initView styles the bars,
 * initData chooses which rows to show and requests the ad, and initListener wires the clicks,
 * subscribes to the bus and registers the Bluetooth receiver, which onDestroy unregisters. The
 * receiver and onResume keep the row checkboxes matched to the real device state, for example
 * after the user returns from a settings screen.
 */
package com.cylerix.android.keepclean.lite.ui.battery

import android.animation.ObjectAnimator
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.content.Context
import android.content.Intent
import android.location.LocationManager
import android.os.Bundle
import android.provider.Settings
import android.view.View
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.cylerix.android.battery.ui.loss.LossActivity
import com.cylerix.android.battery.ui.mode.ModeActivity
import com.cylerix.android.battery.util.CommonUtils
import com.cylerix.android.keepclean.lite.R
import com.cylerix.android.keepclean.lite.ad.AdManager
import com.cylerix.android.keepclean.lite.command.BatteryCommand
import com.cylerix.android.keepclean.lite.data.PhoneStatusManager
import com.cylerix.android.keepclean.lite.ui.base.BaseActivity
import com.pelrivik.android.base.RxBus
import com.pelrivik.android.base.utils.L
import com.pelrivik.android.base.utils.NetworkUtils
import com.pelrivik.android.base.utils.PermissionsHelper

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

import java.text.DecimalFormat

class BatteryDetailADActivity : BaseActivity() {
    // 蓝牙广播
    val receive: BluetoothStateBroadcastReceive = object : BluetoothStateBroadcastReceive() {
        override fun onReceive(context: Context?, intent: Intent?) {
            // A null intent is dropped, and the safe-call findViewById leaves the update out if
            // the checkbox is not in the layout.
            intent ?: return
            val action = intent.action
            val blueDevice = intent.getParcelableExtra<BluetoothDevice>(BluetoothDevice.EXTRA_DEVICE)
            when (action) {
                BluetoothAdapter.ACTION_STATE_CHANGED -> {
                    when (intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, 0)) {
                        BluetoothAdapter.STATE_OFF -> {
                            findViewById<CheckBox>(R.id.cbBluetooth)?.isChecked = false
                        }
                        BluetoothAdapter.STATE_ON -> {
                            findViewById<CheckBox>(R.id.cbBluetooth)?.isChecked = true
                        }
                    }
                }
                else -> {
                }
            }
        }
    }

    private var actionShow = false
    private var mode = 0
    /**
     * Guards showNativeView against showing the ad twice; it stays false when AdManager.showNative
     * reports that nothing was shown.
     */
    private var isShowAd = false

    override fun getLayoutResID(): Int = R.layout.activity_battery_detail_ad

    override fun injectorCompontent() {
    }

    /**
     * Does nothing for a null command. Temperature is divided by 10 and voltage by 1000 before
     * one-decimal formatting; capacity scales the device battery capacity by the charge level,
     * e.g. 4000 at level 55 gives 4000 * 55 / 100.0 = 2200.0, shown as 2200.
     */
    private fun setBatteryData(mBatteryCommand: BatteryCommand?) {
        mBatteryCommand?.let {
            val decimalFormat = DecimalFormat("0.0")
            findViewById<TextView>(R.id.tv_temperature)?.let { tv ->
                tv.text = decimalFormat.format((mBatteryCommand.temperature/10).toFloat()).toString()
            }
            findViewById<TextView>(R.id.tv_voltage)?.let { tv ->
                tv.text = decimalFormat.format((mBatteryCommand.voltage/1000).toFloat()).toString()
            }
            findViewById<TextView>(R.id.tv_capacity)?.let { tv ->
                tv.text = (CommonUtils.getBatteryCapacity(this) * mBatteryCommand.level / 100.0).toInt().toString()
            }
        }
    }

    override fun initData() {
        // The app count comes from the extra named by BatteryDetailActivity's key; 0, which is
        // also the default when the extra is absent, hides the time line.
        val appNum = intent.getIntExtra(
            BatteryDetailActivity.INTENT_PARAM_APPNUM,
            0
        )
        if (appNum != 0) {
            findViewById<TextView>(R.id.tv_time)?.visibility = View.VISIBLE
            findViewById<TextView>(R.id.tv_time)?.text = getString(R.string.drain_apu, appNum.toString())
        } else {
            findViewById<TextView>(R.id.tv_time)?.visibility = View.GONE
        }
        // The thresholds nest: a status up to 10 can show all three rows, up to 20 Bluetooth and
        // location, up to 30 only location, and above 30 the whole section stays hidden. For
        // example, status 15 with network and Bluetooth both on shows only the Bluetooth row.
        val showExtensionTask = PhoneStatusManager.phoneStatus <= 30
        setCloseDevicesVisibility(showExtensionTask)
        if (showExtensionTask) {
            val isNet = NetworkUtils.isNetworkConnected()
            val isGps = isLocationEnabled(this)
            val isBluetooth = isBluetoothEnabled()
            // With every device already off there is nothing to offer, so the section is hidden
            // without setting the individual rows.
            if (!isNet && !isGps && !isBluetooth) {
                setCloseDevicesVisibility(false)
            } else {
                findViewById<LinearLayout>(R.id.ll_net)?.visibility = if (isNet && PhoneStatusManager.phoneStatus <= 10) View.VISIBLE else View.GONE
                findViewById<LinearLayout>(R.id.layoutBluetooth)?.visibility = if (isBluetooth && PhoneStatusManager.phoneStatus <= 20) View.VISIBLE else View.GONE
                findViewById<LinearLayout>(R.id.layoutGPS)?.visibility = if (isGps && PhoneStatusManager.phoneStatus <= 30) View.VISIBLE else View.GONE
                // A device can be on while its row is still hidden by the status limit, e.g.
                // status 25 with only the network on; the section is then hidden as well.
                if (findViewById<LinearLayout>(R.id.ll_net)?.visibility == View.GONE && findViewById<LinearLayout>(R.id.layoutBluetooth)?.visibility == View.GONE && findViewById<LinearLayout>(R.id.layoutGPS)?.visibility == View.GONE) {
                    setCloseDevicesVisibility(false)
                }
            }
        }

        showNativeView()
    }

    /**
     * Sets the section's title, divider, content block and spacer together so the section never
     * shows only in part.
     */
    private fun setCloseDevicesVisibility(isShow: Boolean) {
        findViewById<LinearLayout>(R.id.ll_close_devices_title)?.visibility = if (isShow) View.VISIBLE else View.GONE
        findViewById<View>(R.id.v_close_devices_line)?.visibility = if (isShow) View.VISIBLE else View.GONE
        findViewById<LinearLayout>(R.id.ll_close_devices_content)?.visibility = if (isShow) View.VISIBLE else View.GONE
        findViewById<View>(R.id.v_null)?.visibility = if (isShow) View.VISIBLE else View.GONE
    }

    override fun initListener() {
        findViewById<LinearLayout>(R.id.ll_battery_status)?.setOnClickListener {
            startActivity(LossActivity::class.java)
        }
        findViewById<LinearLayout>(R.id.ll_battery_more)?.setOnClickListener {
            startActivity(ModeActivity::class.java)
        }
        findViewById<LinearLayout>(R.id.ll_net)?.setOnClickListener {
            PermissionsHelper.openNetworkSettings(this)
        }
        // Request code 887 starts the screen for a result; any failure to launch the location
        // settings, such as no activity handling the action, is swallowed.
        findViewById<LinearLayout>(R.id.layoutGPS).setOnClickListener {
            try {
                startActivityForResult(Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS), 887)
            } catch (ignored: Throwable) {
            }
        }
        // Switches the adapter directly rather than setting the checkbox here; the checkbox
        // follows when the receiver sees ACTION_STATE_CHANGED. Nothing happens if the device has
        // no adapter.
        findViewById<LinearLayout>(R.id.layoutBluetooth).setOnClickListener {
            val bluetoothAdapter = BluetoothAdapter.getDefaultAdapter()
            bluetoothAdapter?.let {
                if (isBluetoothEnabled()) {
                    bluetoothAdapter.disable()
                } else {
                    bluetoothAdapter.enable()
                }
            }
        }

        // bindToLifecycle ends the subscription along with the activity, events are delivered on
        // the main thread because setBatteryData updates views, and errors are dropped.
        RxBus.getDefault().toObservable(BatteryCommand::class.java)
            .compose(bindToLifecycle())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(Consumer {
                setBatteryData(it)
            }, Consumer {
            })

        // Paired with the unregister call in onDestroy; the two must stay together.
        receive.register(this)
    }

    override fun initView(savedInstanceState: Bundle?) {
        addStatusBar()
        mStatusBarView.setBackgroundColor(ContextCompat.getColor(this, R.color.color_f7f9fa))
        // The status bar and the title bar get the same background color.
        mPTitleBarView.setBackgroundColorResource(ContextCompat.getColor(this, R.color.color_f7f9fa))
        mPTitleBarView.setSubPageTitle(R.string.not_charging)
    }


    override fun onDestroy() {
        // Unregisters before super.onDestroy so the receiver stops updating this activity's views
        // once it is being destroyed.
        receive.unregister(this)
        super.onDestroy()
        L.logDebug("Battery onDestroy")
    }

    override fun finish() {
        super.finish()
    }

    /**
     * 显示原生view
     */
    private fun showNativeView() {
        if (isShowAd)
            return

        // showNative destroys the ad shown earlier under the same key before it shows scene 10.
        isShowAd = AdManager.showNative(
            10,
            findViewById(R.id.common_native_ad),
            getLifecycle(),
            BatteryDetailADActivity::class.java.simpleName
        )

        // The ad container is made visible only when the ad was shown, then fades in from
        // transparent over 500 ms.
        if (isShowAd) {
            findViewById<RelativeLayout>(R.id.common_native_ad).visibility = View.VISIBLE
            ObjectAnimator.ofFloat(findViewById<RelativeLayout>(R.id.common_native_ad), View.ALPHA, 0f, 1f).apply {
                duration = 500
                start()
            }
        }
    }

    override fun onResume() {
        super.onResume()

        // 检测连接状态
        if (findViewById<LinearLayout>(R.id.ll_net)?.visibility == View.VISIBLE) {
            findViewById<CheckBox>(R.id.cb_net)?.isChecked = NetworkUtils.isNetworkConnected()
        }
        if (findViewById<LinearLayout>(R.id.layoutGPS)?.visibility == View.VISIBLE) {
            findViewById<CheckBox>(R.id.cbGPS)?.isChecked = isLocationEnabled(this@BatteryDetailADActivity)
        }
        if (findViewById<LinearLayout>(R.id.layoutBluetooth)?.visibility == View.VISIBLE) {
            findViewById<CheckBox>(R.id.cbBluetooth)?.isChecked = isBluetoothEnabled()
        }
    }

    override fun onStop() {
        super.onStop()
        L.logDebug("Battery onStop")
    }

    companion object {
        /**
         * Returns false when the device has no Bluetooth adapter.
         */
        fun isBluetoothEnabled(): Boolean = BluetoothAdapter.getDefaultAdapter()?.isEnabled?: false

        /**
         * Treats location as on if either the GPS provider or the network provider is enabled.
         */
        fun isLocationEnabled(context: Context): Boolean {
            val locationManager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
            val gpsEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
            val networkEnabled = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)
            return gpsEnabled || networkEnabled
        }
        /**
         * These keys and values match BatteryDetailActivity's mode constants.
         */
        const val INTENT_PARAM_MODE = "intent_param_mode"
        const val INTENT_PARAM_MODE_ALREADY_BEST = 0
        const val INTENT_PARAM_MODE_NORMAL_CLEAN = 1
        const val INTENT_PARAM_MODE_DEEP_CLEAN = 2
    }
}
