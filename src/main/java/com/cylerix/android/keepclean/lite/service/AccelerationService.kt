package com.cylerix.android.keepclean.lite.service

import android.accessibilityservice.AccessibilityService
import android.util.Log
import android.view.accessibility.AccessibilityEvent
import android.view.accessibility.AccessibilityNodeInfo
import com.cylerix.android.keepclean.lite.R
import com.pelrivik.android.base.utils.L

/**
 * When autoClickEnabled is set, each window change triggers one search for a stop button and one
 * for a confirm button, and each found clickable button is clicked.
 */
class AccelerationService : AccessibilityService() {

    companion object {
        /**
         * Shared by every instance; while false, window-state events return before the window is
         * read.
         */
        private var autoClickEnabled = false//开启自动点击
        private val TAG = AccelerationService::class.java.name
    }

    override fun onAccessibilityEvent(event: AccessibilityEvent) {
        val eventPackageName = event.packageName
        val eventType = event.eventType
        Log.i(TAG, "eventType为:$eventType")
        when (eventType) {
            AccessibilityEvent.TYPE_WINDOW_STATE_CHANGED -> {
                if (!autoClickEnabled) {
                    return
                }
                // Can be null when there is no active window or its content is not retrievable, so
                // the search is skipped.
                val nodeInfo = rootInActiveWindow
                if (nodeInfo != null) {
                    clickDialogButtons(nodeInfo)
                }

            }
        }
    }

    override fun onInterrupt() {

    }

    /**
     * Both searches use the same root node captured before any click. A failure in one search is
     * only logged and does not prevent the other.
     */
    private fun clickDialogButtons(info: AccessibilityNodeInfo) {
        Log.i(TAG, "开始自动化清理")

        var end: AccessibilityNodeInfo?
        end = null
        try {
            end = findEndButton(info)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        if (end != null && end.isClickable) {
            Log.i(TAG, "结束可以点击")

            end.performAction(AccessibilityNodeInfo.ACTION_CLICK)
        } else {
            L.logDebug(TAG, "结束不可以点击")

        }
        var confirm: AccessibilityNodeInfo? = null
        try {
            confirm = findConfirmButton(info)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        if (confirm != null && confirm.isClickable) {
            Log.i(TAG, "确定按钮找到")
            confirm.performAction(AccessibilityNodeInfo.ACTION_CLICK)
            // Blocks the calling thread for 200 ms after the confirm click.
            Thread.sleep(200)
        } else {
            L.logDebug(TAG, "确定按钮没找到")

        }

    }

    /**
     * View ids are tried before the localized label texts. The first match wins, and null means
     * nothing matched.
     */
    private fun findConfirmButton(info: AccessibilityNodeInfo): AccessibilityNodeInfo? {
        val confirmKeys = listOf("android:id/button1")
        val confirmNames = listOf(getString(R.string.text_ok), getString(R.string.text_okay))
        for (key in confirmKeys) {
            val infos = info.findAccessibilityNodeInfosByViewId(key)
            if (infos.size > 0) {
                Log.i(TAG, "确认按钮找到,key值为$key")
                return infos[0]
            }
        }
        for (key in confirmNames) {
            // Android matches text by case-insensitive containment, so any node whose text
            // contains the label counts.
            val infos = info.findAccessibilityNodeInfosByText(key)
            if (infos.size > 0) {
                Log.i(TAG, "确认按钮找到,key值为$key")
                return infos[0]
            }
        }
        return null
    }

    /**
     * Same order as findConfirmButton: view ids before labels. Each label is also tried
     * upper-cased using the default locale.
     */
    private fun findEndButton(info: AccessibilityNodeInfo): AccessibilityNodeInfo? {
        val endKeys = listOf("com.android.settings:id/right_button", "com.android.settings:id/button2_negative")
        val endNames = listOf(getString(R.string.text_stop), getString(R.string.text_enforce))
        for (key in endKeys) {
            val infos = info.findAccessibilityNodeInfosByViewId(key)
            if (infos.size > 0) {
                Log.i(TAG, "结束按钮找到,key值为$key")
                return infos[0]
            }
        }
        for (key in endNames) {
            val matches = info.findAccessibilityNodeInfosByText(key)
            val upperCaseMatches = info.findAccessibilityNodeInfosByText(key.toUpperCase())
            if (matches.size > 0) {
                Log.i(TAG, "结束按钮找到,key值为$key")
                return matches[0]
            } else if (upperCaseMatches.size > 0) {
                Log.i(TAG, "结束按钮找到大写,key值为${key.toUpperCase()}")
                return upperCaseMatches[0]
            }
        }
        return null
    }
}
