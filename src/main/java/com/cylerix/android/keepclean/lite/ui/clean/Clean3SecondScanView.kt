/*
 * Draws a scanning animation inside a LinearLayout that inflates its own layout. startScan waits
 * 200 ms, then loads the file bitmap once, starts a back-and-forth slide and fade of the file
 * icon, and starts an endless wobble of the search icon. The file animation restarts itself from
 * onAnimationEnd, building a new animator each time. reset stops that chain, recycles the bitmap
 * and clears the three image views.
 */
package com.cylerix.android.keepclean.lite.ui.clean

import android.animation.Animator
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.content.Context
import android.graphics.Bitmap
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.animation.Animation
import android.view.animation.CycleInterpolator
import android.view.animation.LinearInterpolator
import android.view.animation.TranslateAnimation
import android.widget.ImageView
import android.widget.LinearLayout

import com.cylerix.android.keepclean.lite.R
import com.cylerix.android.keepclean.lite.utils.recycleImageView
import com.cylerix.android.keepclean.lite.utils.BitmapUtil
import com.pelrivik.android.base.utils.DeviceUtils

class Clean3SecondScanView @JvmOverloads constructor(context: Context?, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {
    /**
     * Loaded once and reused. recycleBitmap sets it back to null, so the next startScan reloads
     * it.
     */
    private var fileBitmap: Bitmap? = null
    /**
     * Holds only the animator of the current segment, because each segment replaces it.
     */
    private var fileAnimator: ObjectAnimator? = null

    init {
        inflateLayout()
    }

    private fun loadFileImage() {
        if (fileBitmap == null) {
            fileBitmap = BitmapUtil.loadRawBitmap(context, R.drawable.ic_file)
        }
        // Skips setting the image if loading returned null or the bitmap was recycled in the
        // meantime.
        if (fileBitmap != null && !fileBitmap!!.isRecycled) {
            findViewById<ImageView>(R.id.iv_file)?.setImageBitmap(fileBitmap)
        }
    }


    private fun inflateLayout() {
        LayoutInflater.from(context).inflate(R.layout.ac_garbage_clean_scan2, this)
    }

    private fun clearImages() {
        recycleImageView(findViewById(R.id.iv_0))
        recycleImageView(findViewById(R.id.iv_file))
        recycleImageView(findViewById(R.id.iv_search))
    }

    private fun startSearchAnimation() {
        // Moves the search icon diagonally by up to 8 dp. CycleInterpolator(1f) swings it out to
        // +8 dp, through to -8 dp and back, once every 2.2 s.
        val animation = TranslateAnimation(0f,
                DeviceUtils.dpToPx(8f).toFloat(), 0f,
                DeviceUtils.dpToPx(8f).toFloat())
        animation.interpolator = CycleInterpolator(1f)
        animation.repeatCount = Animation.INFINITE
        animation.duration = 2200
        findViewById<ImageView>(R.id.iv_search).startAnimation(animation)
    }

    fun startScan() {
        postDelayed({
            loadFileImage()
            animateFile(false)
            startSearchAnimation()
        }, 200L)
    }

    fun reset() {
        try {
            // Listeners must be removed before cancel, because cancelling fires onAnimationEnd,
            // which would otherwise start the next segment.
            fileAnimator?.removeAllListeners()
            fileAnimator?.cancel()
        } catch (e: Exception) {
            e.printStackTrace()
        }

        recycleBitmap()
        clearImages()
    }

    fun recycleBitmap() {
        try {
            if (fileBitmap != null && !fileBitmap!!.isRecycled) {
                fileBitmap?.recycle()
            }
            fileBitmap = null
        } catch (e: Exception) {
        }

    }

    // 文件图标来回平移并淡入淡出，每段结束后反向继续
    private fun animateFile(reverse: Boolean) {
        // The forward segment slides from 0 to -150 px while fading from 1 to 0. The reverse
        // segment slides from 150 to 0 px while fading back in from 0 to 1.
        val translationHolder = PropertyValuesHolder.ofFloat("translationX", if (reverse) 150f else 0f, if (reverse) 0f else -150f)
        val alphaHolder = PropertyValuesHolder.ofFloat("alpha", if (reverse) 0f else 1f, if (reverse) 1f else 0f)
        fileAnimator = ObjectAnimator.ofPropertyValuesHolder(findViewById<ImageView>(R.id.iv_file), translationHolder, alphaHolder)
        fileAnimator?.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {

            }

            override fun onAnimationEnd(animation: Animator) {
                // Ends the chain instead of building a new animator when there is no context.
                context ?: return
                if (reverse) {
                    animateFile(false)
                } else {
                    animateFile(true)
                }
            }

            override fun onAnimationCancel(animation: Animator) {

            }

            override fun onAnimationRepeat(animation: Animator) {

            }
        })
        fileAnimator?.interpolator = LinearInterpolator()
        // Each segment lasts 600 ms, so one forward-and-back round takes 1.2 s.
        fileAnimator?.setDuration(600)?.start()
    }
}
