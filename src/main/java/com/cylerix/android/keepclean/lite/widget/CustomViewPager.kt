/*
 * A ViewPager whose swiping can be switched off. While the flag is false, it neither intercepts
 * nor consumes touch events, and the parent implementation is skipped, so touches reach children
 * or pass back to parents.
 */
package com.cylerix.android.keepclean.lite.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.viewpager.widget.ViewPager

class CustomViewPager(context: Context, attrs: AttributeSet?) :
        ViewPager(context, attrs) {
    private var isCanScroll = true

    override fun onInterceptTouchEvent(event: MotionEvent?): Boolean {
        return isCanScroll && super.onInterceptTouchEvent(event)
    }

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        return isCanScroll && super.onTouchEvent(event)
    }

    /**
     * 设置是否可以滚动
     */
    fun setScanScroll(isCanScroll: Boolean) {
        this.isCanScroll = isCanScroll
    }
}
