/*
 * An empty-state layout that inflates a view holding a text view and shows a drawable above the
 * text. The constructor reads the pic and txt XML attributes and applies them only when both are
 * present. setPicAndTxt can replace them afterwards.
 */
package com.cylerix.android.keepclean.lite.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.cylerix.android.keepclean.lite.R
import com.pelrivik.android.base.utils.CommonUtil

class EmptyView(context: Context?, private val attrs: AttributeSet? = null) : RelativeLayout(context, attrs) {

    private var picRes: Int? = null
    private var textRes: Int? = null

    init {
        initAttrs()
    }

    private fun initAttrs() {
        LayoutInflater.from(context).inflate(R.layout.layout_empty_view, this)
        val ta = context.obtainStyledAttributes(attrs, R.styleable.EmptyView)
        ta?.let {
            for (index in 0 until it.indexCount) {
                val typeIndex = it.getIndex(index)
                when (typeIndex) {
                    // The loop visits only attributes actually set in XML, so this default applies
                    // only if the value is not a resource reference.
                    R.styleable.EmptyView_pic -> picRes = it.getResourceId(typeIndex, R.drawable.empty_history)
                    R.styleable.EmptyView_txt -> textRes = it.getResourceId(typeIndex, R.string.history_title_empty)
                }
            }
            picRes?.let { pic ->
                textRes?.let { txt ->
                    setPicAndTxt(pic, txt)
                }
            }
            it.recycle()
        }
    }

    fun setPicAndTxt(@DrawableRes picRes: Int, @StringRes textRes: Int) {
        findViewById<TextView>(R.id.tv_content)?.setText(textRes)
        // Placed in the top slot. setCompoundDrawables draws with the drawable's existing bounds,
        // so it must be given a drawable whose bounds are already set.
        findViewById<TextView>(R.id.tv_content)?.setCompoundDrawables(null, CommonUtil.getBoundedDrawable(context, picRes), null, null)
    }
}
