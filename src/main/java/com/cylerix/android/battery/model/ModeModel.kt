package com.cylerix.android.battery.model

import java.io.Serializable

/**
 * The settings one power mode applies: brightness (0..255) and its mode, screen timeout in
 * milliseconds, and the radio, sound and haptic switches. Stored whole under "battery_mode_mine".
 */
class ModeModel : Serializable {
    var light: Int? = null
    var lightType: Int? = null
    var sleep: Int? = null
    var isWifi: Boolean? = null
    var isBluetooth: Boolean? = null
    var isVoice: Boolean? = null
    var isVibrate: Boolean? = null
    var isTouchVibrate: Boolean? = null
    var isTouchVoice: Boolean? = null
    var autoSyn: Boolean? = null

    companion object {
        private const val serialVersionUID = 1L
    }
}
