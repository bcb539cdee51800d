/*
 * Base for a floating permission overlay that subclasses fill with content. Its window is sized
 * once, at construction, from mode. It is removed either by dismiss or by a one-second fly-away
 * animation of the vgShow panel. When that animation finishes on its own, the view dismisses
 * itself, clears FloatWindow.permissionViewBase and asks FloatWindow for the guide view. dismiss
 * and the animation listener share the closed flag, so a manual dismiss during the animation
 * suppresses the guide view.
 */
package com.cylerix.android.keepclean.lite.widget

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.view.View
import android.widget.LinearLayout
import com.cylerix.android.keepclean.lite.R
import com.pelrivik.android.base.BaseApp
import com.pelrivik.android.base.BaseFloatView
import com.pelrivik.android.base.utils.DeviceUtils

abstract class PermissionViewBase(context: Context?, mode: Int) : BaseFloatView(context) {
    /**
     * Set by dismiss. The animation end listener checks it so that a view already closed neither
     * dismisses again nor opens the guide view.
     */
    var closed: Boolean
    var mode: Int
    var dismissAniSet: AnimatorSet? = null

    abstract fun getLayoutHeight(): Int

    /**
     * closed is set before the animator set is cancelled because cancelling an AnimatorSet also
     * delivers onAnimationEnd, which must see closed as true and return early.
     */
    override fun dismiss() {
        super.dismiss()
        closed = true
        dismissAniSet?.cancel()
    }

    override fun onClose() {
        dismiss()
    }

    override fun getLayoutResourceId(): Int {
        return 0
    }

    /**
     * Mode 0 sizes the window to the subclass's own layout height; any other mode stretches it to
     * the full screen height.
     */
    fun adjustLayoutParams() {
        windowParams.flags = 8
        windowParams.gravity = 80
        if (mode == 0) {
            windowParams.height = getLayoutHeight()
        } else {
            windowParams.height = DeviceUtils.getScreenHeight(context)
        }
    }

    /**
     * Runs after dismissAniSet's initializer, and mode is assigned before adjustLayoutParams reads
     * it.
     */
    init {
        closed = false
        this.mode = mode
        adjustLayoutParams()
    }

    fun startDismissAnimation() {
        super.onDismissStart()
        val vgShow = findViewById<LinearLayout>(R.id.vgShow)
        val f = 0.0f
        // Negative so the panel moves up: on a 2000 px tall screen, translationY goes from 0 to
        // -1000 while translationX goes to half the screen width.
        val screenHeight = (-DeviceUtils.getScreenHeight(context)).toFloat()
        val animator1 = ObjectAnimator.ofFloat(
            vgShow,
            "translationY",
            f,
            screenHeight / 2f
        )
        val animator2 = ObjectAnimator.ofFloat(
            findViewById<View>(R.id.vgShow) as LinearLayout,
            "translationX",
            0.0f,
            DeviceUtils.getScreenWidth(context).toFloat() / 2f
        )
        val animator3 = ObjectAnimator.ofFloat(
            findViewById<View>(R.id.vgShow) as LinearLayout,
            "scaleX",
            1.0f,
            0.2f
        )
        val animator4 = ObjectAnimator.ofFloat(
            findViewById<View>(R.id.vgShow) as LinearLayout,
            "scaleY",
            1.0f,
            0.2f
        )
        val animator5 = ObjectAnimator.ofFloat(
            findViewById<View>(R.id.vgShow) as LinearLayout,
            "alpha",
            1.0f,
            0.0f
        )
        // All five animators run together for 1000 ms, ending with the panel at one fifth of its
        // size and fully transparent.
        dismissAniSet = AnimatorSet()
        val animatorSet = dismissAniSet
        if (animatorSet != null) {
            animatorSet.playTogether(
                animator1, animator2, animator5, animator3, animator4
            )
        }
        val animatorSet2 = dismissAniSet
        if (animatorSet2 != null) {
            animatorSet2.duration = 1000L
        }
        val animatorSet3 = dismissAniSet
        if (animatorSet3 != null) {
            animatorSet3.addListener(object :
                Animator.AnimatorListener {
                // Skipped when closed, which covers the cancel caused by dismiss. Otherwise the
                // overlay removes itself, releases the FloatWindow reference and shows the guide
                // view with argument 0.
                override fun onAnimationEnd(animator: Animator?) {
                    if (closed) {
                        return
                    }
                    dismiss()
                    FloatWindow.permissionViewBase = null
                    FloatWindow.showGuideView(
                        BaseApp.getInstance().context,
                        0
                    )
                }

                override fun onAnimationCancel(animator: Animator?) {
                }

                override fun onAnimationRepeat(animator: Animator?) {
                }

                override fun onAnimationStart(animator: Animator?) {
                }
            })
        }
        val animatorSet4 = dismissAniSet
        if (animatorSet4 != null) {
            animatorSet4.start()
        }
    }

    companion object
}
