/*
 * Builds one SpannableStringBuilder by appending pieces. start marks where the last piece begins,
 * and each style call covers from there to the current end.
 */
package com.pelrivik.android.base.utils;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;

/**
 * Builds styled text piece by piece: each style call applies to the piece appended last.
 */
public class SpanUtils {
    private final SpannableStringBuilder builder = new SpannableStringBuilder();
    private int start;

    public SpanUtils append(CharSequence text) {
        // Example: append("Hi ") then append("there") sets start to 3, so setForegroundColor
        // colours only characters 3 to 8.
        start = builder.length();
        builder.append(text);
        return this;
    }

    public SpanUtils setForegroundColor(int color) {
        // Exclusive at both ends, so text inserted later right at an edge is not styled.
        builder.setSpan(new ForegroundColorSpan(color), start, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return this;
    }

    public SpanUtils setClickSpan(ClickableSpan span) {
        builder.setSpan(span, start, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return this;
    }

    public SpannableStringBuilder create() {
        // Returns the builder itself, so later appends still change the returned text.
        return builder;
    }
}
