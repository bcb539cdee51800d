/*
 * The list and currentPosition are the shared state. onMeasure sizes the view from the widest item
 * text and five rows. onDraw lays rows out around the middle, shifted by dragOffset. onTouchEvent
 * turns drag distance into whole-row steps of currentPosition and carries the remainder in
 * dragOffset. The listener hears only on release, and only when the position differs from the one
 * at touch-down.
 */
package com.cylerix.android.battery.widget.picker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.text.Format;
import java.util.ArrayList;
import java.util.List;

/**
 * A vertical wheel of items: the selected one sits in the middle row, dragging moves the
 * selection row by row, and the listener hears the item the wheel settles on. Rows fade from the
 * selected colour to grey with their distance from the middle.
 */
public class WheelPicker<T> extends View {
    /**
     * The number of rows the measured height holds; it also sets the reach of the colour fade,
     * which is two and a half rows from the middle.
     */
    private static final int VISIBLE_ROWS = 5;

    private List<T> dataList = new ArrayList<>();
    private int currentPosition;
    private Format dataFormat;
    private String itemMaximumWidthText;
    private OnWheelChangeListener listener;

    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * onDraw queries this colour ramp with a row's distance from the middle: 0 for the middle row,
     * 1 at two and a half rows away or more.
     */
    private final LinearGradient gradient = new LinearGradient(Color.parseColor("#1E88E5"), Color.parseColor("#BDBDBD"));
    private final int itemHeight;
    private float lastY;
    /**
     * How many pixels the wheel is dragged past currentPosition. onTouchEvent keeps it within
     * about half a row, and it is reset to 0 on release and by setCurrentPosition.
     */
    private float dragOffset;
    /**
     * The position at touch-down, compared on release so that a drag ending where it began fires
     * no callback.
     */
    private int downPosition;

    public WheelPicker(Context context) {
        this(context, null);
    }

    public WheelPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        textPaint.setTextSize(18 * density);
        textPaint.setTextAlign(Paint.Align.CENTER);
        itemHeight = (int) (36 * density);
    }

    public void setDataList(List<T> dataList) {
        this.dataList = dataList;
        // Pulls the position back onto the new list's last item; for an empty list it becomes 0,
        // and both onDraw and the release check then skip reading any item.
        if (currentPosition >= dataList.size()) {
            currentPosition = Math.max(0, dataList.size() - 1);
        }
        // Asks for a new layout because the measured width depends on the item texts.
        requestLayout();
        invalidate();
    }

    public List<T> getDataList() {
        return dataList;
    }

    public int getCurrentPosition() {
        return currentPosition;
    }

    public void setCurrentPosition(int currentPosition) {
        setCurrentPosition(currentPosition, true);
    }

    /** Moves the wheel to the position; out-of-range positions are ignored. */
    public void setCurrentPosition(int currentPosition, boolean smoothScroll) {
        if (currentPosition < 0 || currentPosition >= dataList.size()) {
            return;
        }
        this.currentPosition = currentPosition;
        dragOffset = 0;
        invalidate();
    }

    public void setItemMaximumWidthText(String text) {
        itemMaximumWidthText = text;
        requestLayout();
    }

    public void setDataFormat(Format dataFormat) {
        this.dataFormat = dataFormat;
        invalidate();
    }

    public void setOnWheelChangeListener(OnWheelChangeListener listener) {
        this.listener = listener;
    }

    private String text(T item) {
        return dataFormat != null ? dataFormat.format(item) : String.valueOf(item);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // When set, the sample text alone decides the width, so the width does not depend on the
        // items. Otherwise every item is measured in its formatted form.
        float width = itemMaximumWidthText != null ? textPaint.measureText(itemMaximumWidthText) : 0;
        if (itemMaximumWidthText == null) {
            for (T item : dataList) {
                width = Math.max(width, textPaint.measureText(text(item)));
            }
        }
        // Adds one row height as side margin. With widest text 80 px, 72 px rows and no padding,
        // the width is 152 px and the height 5 × 72 = 360 px.
        int w = (int) width + getPaddingLeft() + getPaddingRight() + itemHeight;
        int h = itemHeight * VISIBLE_ROWS + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(w, widthMeasureSpec), resolveSize(h, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float centerY = getHeight() / 2f;
        // ascent is negative, so this is the offset from the baseline to the text's vertical
        // centre; drawing at y - baseline centres each row's text on y.
        float baseline = (textPaint.descent() + textPaint.ascent()) / 2f;
        // Draws three rows on each side of the middle, one more than fit, so a row sliding in
        // during a drag is drawn before it is fully inside the view.
        int half = VISIBLE_ROWS / 2 + 1;
        for (int i = currentPosition - half; i <= currentPosition + half; i++) {
            if (i < 0 || i >= dataList.size()) {
                continue;
            }
            // For position 10, row 12, 72 px rows and a dragOffset of -20, the row sits at centreY
            // + 144 - 20.
            float y = centerY + (i - currentPosition) * itemHeight + dragOffset;
            // A row 72 px from the centre with 72 px rows gives 72 / 180 = 0.4. Anything beyond
            // 2.5 rows is clamped to 1.
            float distance = Math.min(1f, Math.abs(y - centerY) / (itemHeight * (VISIBLE_ROWS / 2f)));
            textPaint.setColor(gradient.interpolate(distance));
            canvas.drawText(text(dataList.get(i)), getWidth() / 2f, y - baseline, textPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Keeps a parent such as a scrolling container from taking over the vertical drag.
                getParent().requestDisallowInterceptTouchEvent(true);
                lastY = event.getY();
                downPosition = currentPosition;
                return true;
            case MotionEvent.ACTION_MOVE:
                dragOffset += event.getY() - lastY;
                lastY = event.getY();
                // Dragging down past half a row selects the previous item and moves the offset
                // back by a row: an offset of 50 with 72 px rows leaves the position one lower and
                // the offset at -22. The loops cover a fast move across several rows. At either
                // end the offset keeps growing while the position stays put.
                while (dragOffset > itemHeight / 2f && currentPosition > 0) {
                    currentPosition--;
                    dragOffset -= itemHeight;
                }
                while (dragOffset < -itemHeight / 2f && currentPosition < dataList.size() - 1) {
                    currentPosition++;
                    dragOffset += itemHeight;
                }
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // On release the selected row snaps back to the middle, with no animation.
                dragOffset = 0;
                invalidate();
                // Both callbacks fire, in this order, with the same item; the size check keeps an
                // empty list from being read.
                if (listener != null && currentPosition != downPosition && currentPosition < dataList.size()) {
                    T item = dataList.get(currentPosition);
                    listener.onItemSelected(item, currentPosition);
                    listener.onWheelChanged(item, currentPosition);
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    /** Hears the item the wheel settles on; implement either name. */
    public interface OnWheelChangeListener {
        /**
         * Both methods have empty defaults, so an implementer overrides whichever name it uses.
         */
        default void onItemSelected(Object item, int position) {
        }

        default void onWheelChanged(Object item, int position) {
        }
    }
}
