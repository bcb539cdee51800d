/*
 * Attaches a colored clickable span to every match of a pattern inside the string.
 */
@file:JvmName("TextClickClickableSpanKt")

package com.cylerix.android.keepclean.lite.utils

import android.text.Spannable
import android.text.SpannableString
import android.view.View
import java.util.regex.Pattern

fun SpannableString.addTextClick(text: String, color: Int, listener: View.OnClickListener?) {
    // text is compiled as a regular expression, so characters such as . or ( act as pattern syntax
    // rather than literal text.
    val pattern = Pattern.compile(text)
    val matcher = pattern.matcher(this)
    while (matcher.find()) {
        val start = matcher.start()
        val end = matcher.end()
        setSpan(TextClickClickableSpan(color, listener),
                start,
                end,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
    }
}
