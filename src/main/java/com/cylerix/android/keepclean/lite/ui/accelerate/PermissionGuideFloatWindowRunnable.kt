/*
 * Shows the floating guide view, using the background pop variant only for "BACKGROUND_POP" and
 * the generic one otherwise, with BaseApp's context rather than the activity.
 */
package com.cylerix.android.keepclean.lite.ui.accelerate

import com.cylerix.android.keepclean.lite.widget.FloatWindow
import com.pelrivik.android.base.BaseApp

internal class PermissionGuideFloatWindowRunnable(private val outer: PermissionGuideRunnable) : Runnable {
    override fun run() {
        if (outer.permission == "BACKGROUND_POP") FloatWindow.showPermissionViewBackPop(BaseApp.getInstance().getContext())
        else FloatWindow.showPermissionView(BaseApp.getInstance().getContext())
    }
}
