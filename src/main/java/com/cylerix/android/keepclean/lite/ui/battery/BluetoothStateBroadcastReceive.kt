package com.cylerix.android.keepclean.lite.ui.battery

import android.bluetooth.BluetoothAdapter
import android.content.BroadcastReceiver
import android.content.Context
import android.content.IntentFilter

/**
 * Receives the Bluetooth adapter's state changes while registered; the page that registers it
 * handles them in onReceive.
 */
abstract class BluetoothStateBroadcastReceive : BroadcastReceiver() {

    fun register(context: Context) {
        context.registerReceiver(this, IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED))
    }

    fun unregister(context: Context) {
        context.unregisterReceiver(this)
    }
}
