/*
 * Keeps at most one of each permission overlay, plus the auto-start overlay and the guide overlay,
 * as nullable singleton fields, where null means not showing. Each show method returns early if
 * its field is set; otherwise it creates and shows the view and posts a runnable to run after
 * seven seconds. On devices matched by isSpecialRomDevice, that runnable adds a guide overlay; it
 * then moves the view to its next page or, for auto-start, dismisses it. The dismiss methods
 * remove that runnable first, clear the field, and, unless isChange is true, also close the guide
 * and permissionViewBase.
 */
package com.cylerix.android.keepclean.lite.widget

import android.annotation.SuppressLint
import android.content.Context
import android.view.WindowManager
import com.cylerix.android.keepclean.lite.CleanApplication
import com.cylerix.android.keepclean.lite.utils.isSpecialRomDevice
import com.pelrivik.android.base.BaseApp
import java.util.concurrent.TimeUnit

object FloatWindow {
    private val dismissDelayMillis = TimeUnit.SECONDS.toMillis(7)

    private var guideFloatView: GuideFloatView? = null
    var message: String = ""
    private var otherAutoStartView: OtherAutoStartPermissionView? = null

    /**
     * Closed and cleared only by the permission dismiss methods when isChange is false; nothing in
     * this object creates it.
     */
    var permissionViewBase: PermissionViewBase? = null

    private var permissionView: PermissionView? = null

    private var permissionViewBackPop: PermissionViewBackPop? = null
    /**
     * Written only by showPermissionViewWithType, and readable from outside while the setter stays
     * private.
     */
    var type: Int = 0
        private set

    @SuppressLint("WrongConstant")
    private var windowManager = CleanApplication.getInstance().getSystemService("window") as WindowManager

    fun dismissOtherAutoStartViewAll(context: Context?) {
        dismissOtherAutoStartView(context, false)
    }

    fun dismissGuideView(context: Context?) {
        guideFloatView?.dismiss()
        guideFloatView = null
    }

    /**
     * Uses the application context because the caller's context is not kept. The guide type is 0
     * here, 1 for the back-pop timer and 2 for the auto-start timer. The safe call turns the page
     * switch into a no-op if the view was dismissed in the meantime.
     */
    private val dismissRunnable = Runnable {
        if (isSpecialRomDevice()) {
            showGuideView(BaseApp.getInstance().getContext(), 0)
        }
        permissionView?.switchToNextPage()
    }

    private val dismissRunnableBackPop = Runnable {
        if (isSpecialRomDevice()) {
            showGuideView(BaseApp.getInstance().getContext(), 1)
        }
        permissionViewBackPop?.switchToNextPage()
    }

    private val dismissRunnableOtherAutoStart = Runnable {
        if (isSpecialRomDevice()) {
            showGuideView(BaseApp.getInstance().getContext(), 2)
        }
        dismissOtherAutoStartViewAll(BaseApp.getInstance().getContext())
    }

    /**
     * A second call while a guide is showing is ignored, even with a different type, until
     * dismissGuideView clears the field.
     */
    fun showGuideView(context: Context?, type: Int) {
        if (guideFloatView != null) {
            return
        }
        guideFloatView = GuideFloatView(context, type)
        guideFloatView?.show()
    }

    fun dismissOtherAutoStartView(context: Context?, isChange: Boolean) {
        // Removing the runnable before dismissing keeps a queued timer on this handler from later
        // showing a guide or closing views for an overlay that is already gone.
        BaseApp.getHandler().removeCallbacks(dismissRunnableOtherAutoStart)
        otherAutoStartView?.dismiss()
        otherAutoStartView = null
        // isChange true means only this overlay is being swapped, so the guide stays up; false
        // closes the guide as well.
        if (!isChange) {
            dismissGuideView(context)
        }
    }

    fun dismissPermissionView(context: Context?, isChange: Boolean) {
        BaseApp.getHandler().removeCallbacks(dismissRunnable)
        permissionView?.dismiss()
        permissionView = null
        if (!isChange) {
            dismissGuideView(context)
            permissionViewBase?.dismiss()
            permissionViewBase = null
        }
    }

    fun dismissPermissionViewBackPop(context: Context?, isChange: Boolean) {
        BaseApp.getHandler().removeCallbacks(dismissRunnableBackPop)
        permissionViewBackPop?.dismiss()
        permissionViewBackPop = null
        if (!isChange) {
            dismissGuideView(context)
            permissionViewBase?.dismiss()
            permissionViewBase = null
        }
    }

    /**
     * Both calls pass false, so the first closes the guide and permissionViewBase, and the second
     * finds them already null.
     */
    fun dismissPermissionViews(context: Context?) {
        dismissPermissionView(context, false)
        dismissPermissionViewBackPop(context, false)
    }

    fun postDismissPermissionView(context: Context?) {
        // Defers the full dismissal to a later run through BaseApp.post instead of doing it inside
        // the caller's call.
        BaseApp.post(object : Runnable {
            override fun run() {
                dismissPermissionView(context, false)
            }
        })
    }

    fun isPermissionViewBackPopShowing(): Boolean = permissionViewBackPop != null

    fun isPermissionViewShowing(): Boolean = permissionView != null

    fun isOtherAutoStartViewShowing(): Boolean = otherAutoStartView != null

    fun showPermissionView(context: Context?) {
        if (permissionView != null) {
            return
        }
        permissionView = PermissionView(context, 0)
        permissionView?.show()
        BaseApp.postDelayed(dismissRunnable, dismissDelayMillis)
    }

    fun showPermissionViewBackPop(context: Context?) {
        if (permissionViewBackPop != null) {
            return
        }
        permissionViewBackPop = PermissionViewBackPop(context, 0)
        permissionViewBackPop?.show()
        BaseApp.postDelayed(dismissRunnableBackPop, dismissDelayMillis)
    }

    fun showOtherAutoStartView(context: Context?) {
        if (otherAutoStartView != null) {
            return
        }
        otherAutoStartView = OtherAutoStartPermissionView(context)
        otherAutoStartView?.show()
        BaseApp.postDelayed(dismissRunnableOtherAutoStart, dismissDelayMillis)
    }

    fun showPermissionViewWithType(context: Context?, type: Int) {
        // type is stored before the duplicate check, so it changes even when the view is already
        // showing; the view itself is built with 0, as in showPermissionView.
        this.type = type
        if (permissionView != null) {
            return
        }
        permissionView = PermissionView(context, 0)
        permissionView?.show()
        BaseApp.postDelayed(dismissRunnable, dismissDelayMillis)
    }
}
