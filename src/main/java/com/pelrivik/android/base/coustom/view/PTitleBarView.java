/*
 * Lays out the page title bar in code: a fixed-size left icon, a title that takes the remaining
 * width, and a right container holding an icon and a text that both start hidden. Pages set texts,
 * icons and colours through the setters, and each tap is forwarded to the ITitleBar given to
 * setTitleBar; the icon and the text on the right share one handler. Pages may also add their own
 * views to the container returned by getRightParentView.
 */
package com.pelrivik.android.base.coustom.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelrivik.android.base.R;

/**
 * The title bar of every page: a back button on the left, the page title, and a right button
 * (icon or text) inside a container that pages may also fill with their own views. Taps go to
 * the ITitleBar set with setTitleBar.
 */
public class PTitleBarView extends LinearLayout {
    private final ImageView leftView;
    private final TextView titleView;
    private final FrameLayout rightParentView;
    private final ImageView rightIconView;
    private final TextView rightTextView;
    /**
     * Null until setTitleBar is called; taps made before then, or after setting null, are ignored.
     */
    private ITitleBar titleBar;

    public PTitleBarView(Context context) {
        this(context, null);
    }

    public PTitleBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        // 48dp converted by dp(), e.g. 96px at density 2; used for the button squares and as the
        // minimum bar height.
        int size = dp(48);
        leftView = new ImageView(context);
        leftView.setId(R.id.title_bar_left);
        leftView.setScaleType(ImageView.ScaleType.CENTER);
        addView(leftView, new LayoutParams(size, size));
        titleView = new TextView(context);
        titleView.setId(R.id.title_bar_title);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        titleView.setSingleLine(true);
        // Zero width with weight 1 gives the title all space left between the two sides; being
        // single-line, a long title is cut rather than wrapped.
        addView(titleView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        rightParentView = new FrameLayout(context);
        rightIconView = new ImageView(context);
        rightIconView.setId(R.id.title_bar_right_icon);
        // Both right views start GONE, so the wrap-content container takes no width until
        // setPageRightBtn shows one of them.
        rightIconView.setVisibility(GONE);
        rightParentView.addView(rightIconView, new FrameLayout.LayoutParams(size, size, Gravity.CENTER));
        rightTextView = new TextView(context);
        rightTextView.setId(R.id.title_bar_right_text);
        rightTextView.setGravity(Gravity.CENTER);
        rightTextView.setPadding(dp(12), 0, dp(12), 0);
        rightTextView.setVisibility(GONE);
        rightParentView.addView(rightTextView, new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT, size, Gravity.CENTER));
        addView(rightParentView, new LayoutParams(LayoutParams.WRAP_CONTENT, size));
        setMinimumHeight(size);
        leftView.setOnClickListener(v -> {
            if (titleBar != null) titleBar.onTitleLeftTipPressed();
        });
        titleView.setOnClickListener(v -> {
            if (titleBar != null) titleBar.onTitlePressed();
        });
        OnClickListener right = v -> {
            if (titleBar != null) titleBar.onTitleRightTipPressed();
        };
        rightIconView.setOnClickListener(right);
        rightTextView.setOnClickListener(right);
    }

    private int dp(int dp) {
        // Rounds to the nearest pixel, e.g. 12dp at density 1.5 becomes 18px.
        return Math.round(dp * getResources().getDisplayMetrics().density);
    }

    public void setTitleBar(ITitleBar titleBar) {
        this.titleBar = titleBar;
    }

    public void setSubPageTitle(CharSequence title) {
        titleView.setText(title);
    }

    public void setSubPageTitle(int resId) {
        titleView.setText(resId);
    }

    public void setSubTitleColor(int color) {
        titleView.setTextColor(color);
    }

    public void setSubPageTitleSize(float sp) {
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
    }

    /** The back icon; -1 keeps the default one. */
    public void setPageLeftBackDrawable(Context context, int drawableRes) {
        leftView.setImageResource(drawableRes == -1 ? R.drawable.base_ic_back : drawableRes);
    }

    /** The right button: an icon, or else a text (-1 for the part not used). */
    public void setPageRightBtn(Context context, int drawableRes, int textRes) {
        // Shown again even after setPageRightInVisible. Passing both ids shows the icon and the
        // text together; -1 leaves that part as it was, so a part shown earlier is never hidden
        // here.
        rightParentView.setVisibility(VISIBLE);
        if (drawableRes != -1) {
            rightIconView.setImageResource(drawableRes);
            rightIconView.setVisibility(VISIBLE);
        }
        if (textRes != -1) {
            rightTextView.setText(textRes);
            rightTextView.setVisibility(VISIBLE);
        }
    }

    public void setPageRightInVisible() {
        // INVISIBLE keeps the container's width, so the title does not shift.
        rightParentView.setVisibility(INVISIBLE);
    }

    /** Takes a colour value (not a resource id), as the callers pass resolved colours. */
    public void setBackgroundColorResource(int color) {
        setBackgroundColor(color);
    }

    public void setGone() {
        setVisibility(GONE);
    }

    public FrameLayout getRightParentView() {
        return rightParentView;
    }
}
