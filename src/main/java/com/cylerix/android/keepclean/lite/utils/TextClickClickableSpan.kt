/*
 * A clickable text span that logs the clicked view, forwards the click to an optional listener,
 * and paints its text in the given color with no underline.
 */
package com.cylerix.android.keepclean.lite.utils

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import com.pelrivik.android.base.utils.L

class TextClickClickableSpan(private val color: Int, private val listener: View.OnClickListener?) : ClickableSpan() {
    override fun onClick(widget: View) {
        L.logInfo("$widget")
        listener?.onClick(widget)
    }

    override fun updateDrawState(ds: TextPaint) {
        super.updateDrawState(ds)
        ds.color = color
        ds.isUnderlineText = false
    }
}
