/*
 * ImageView measured with its width constraint for both dimensions, so its height follows the same
 * limits as its width.
 */
package com.cylerix.android.keepclean.lite.widget

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

/**
 * 高度与宽度保持一致的ImageView
 */
class WEqualsHImageView : AppCompatImageView {
    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // The width spec is passed twice, so heightMeasureSpec never takes part.
        super.onMeasure(widthMeasureSpec,widthMeasureSpec)
    }
}
