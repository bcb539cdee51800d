/*
 * Draws a scatter chart of records: battery percent runs along the x axis from 0 to 100 and an mAh
 * value runs up the y axis from 0 to a maximum taken from the device's battery capacity.
 * onSizeChanged fixes the whole-view and padded plot rectangles and the number of horizontal grid
 * steps. onDraw then paints the vertical percent grid, the horizontal value grid, the unit and
 * scope labels, and finally the data points supplied through setData. Both grid passes add their
 * lines to the same shared path.
 */
package com.cylerix.android.battery.widget.chart;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.cylerix.android.battery.R;
import com.cylerix.android.battery.widget.chart.data.ChartData;
import com.cylerix.android.battery.widget.chart.utils.Utils;
import com.blankj.utilcode.util.ConvertUtils;
import com.pelrivik.android.base.utils.L;

import java.util.ArrayList;
import java.util.List;

public class RecordChart extends Chart {
    /**
     * Whole view bounds; used as the clip area for every drawing pass.
     */
    private RectF contentRect = new RectF();

    /**
     * Plot area inset by the four paddings; all grid lines and points are positioned relative to
     * it.
     */
    private RectF plotRect = new RectF();

    private int paddingTop = ConvertUtils.dp2px(26.0F);

    private int paddingBottom = ConvertUtils.dp2px(40.0F);

    private int paddingRight = ConvertUtils.dp2px(24.0F);

    private int paddingLeft = ConvertUtils.dp2px(30.0F);

    private int labelSpacing = ConvertUtils.dp2px(6.0F);

    private int yLabelOffset = ConvertUtils.dp2px(6.0F);

    private int unitOffset = ConvertUtils.dp2px(6.0F);

    /**
     * Read once per instance when the fields are initialised; it sets the top of the y axis and
     * the number of grid steps.
     */
    private float maxValue = Utils.getMaxScale();

    private int valueStep = 500;

    /**
     * Zero until the first size change, so no horizontal lines are drawn before the view has been
     * laid out.
     */
    private int stepCount = 0;

    private String unitLabel = "mAh";

    private String scopeLabel = getContext().getString(R.string.BatteryProtection_Consume_Charge_Scope);

    private List<ChartData> chartData = new ArrayList<>();

    private Paint gridPaint;

    private Path gridPath;

    private Paint textPaint;

    private Paint dotPaint;

    public RecordChart(Context context) {
        super(context);
    }

    public RecordChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RecordChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    private void drawLabels(Canvas canvas) {
        // Centres the unit text on the plot's left edge and places it unitOffset above the plot
        // top.
        float x = this.plotRect.left - Utils.measureText(this.textPaint, String.valueOf(this.unitLabel)) / 2.0F;
        float y = this.plotRect.top - this.unitOffset;
        canvas.drawText(String.valueOf(this.unitLabel), x, y, this.textPaint);
        // Centres the scope caption across the full view width, two text rows plus two spacings
        // below the plot, leaving room for the percent labels.
        x = (this.contentRect.right - this.contentRect.left) / 2.0F - Utils.measureText(this.textPaint, this.scopeLabel) / 2.0F;
        y = this.plotRect.bottom + (this.labelSpacing * 2) + Utils.getTextHeight(this.textPaint) * 2;
        canvas.drawText(this.scopeLabel, x, y, this.textPaint);
    }

    @Override
    protected void init(Context context, AttributeSet attrs) {
        super.init(context, attrs);
        initPaints();
        this.gridPath = new Path();
    }

    /**
     * Draw order puts the grid first and the points last, so points sit on top of the lines.
     */
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawPercentGrid(canvas);
        drawValueGrid(canvas, this.stepCount);
        drawLabels(canvas);
        drawDataPoints(canvas, this.chartData);
    }

    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        this.contentRect.set(0.0F, 0.0F, w, h);
        this.plotRect.set(this.paddingLeft, this.paddingTop, w - this.paddingRight, h - this.paddingBottom);
        // Number of horizontal grid steps, e.g. a 4000 maximum with 500 per step gives 8 steps and
        // 9 lines.
        this.stepCount = (int)(this.maxValue / this.valueStep);
    }

    /**
     * Stores the given list itself and requests a redraw.
     */
    public void setData(ArrayList<ChartData> data) {
        this.chartData = data;
        invalidate();
    }

    private void initPaints() {
        // Flag 1 is anti-aliasing; grid lines and text share a translucent white.
        this.gridPaint = new Paint(1);
        this.gridPaint.setStrokeWidth(ConvertUtils.dp2px(1.0F));
        this.gridPaint.setStyle(Paint.Style.STROKE);
        this.gridPaint.setColor(Color.parseColor("#4dffffff"));
        this.textPaint = new Paint(1);
        this.textPaint.setColor(Color.parseColor("#4dffffff"));
        this.textPaint.setTextSize(ConvertUtils.sp2px(8.0F));
        this.dotPaint = new Paint(1);
        // -1 is opaque white.
        this.dotPaint.setColor(-1);
        this.dotPaint.setStyle(Paint.Style.FILL);
    }

    private void drawDataPoints(Canvas canvas, List<ChartData> data) {
        canvas.save();
        canvas.clipRect(this.contentRect);
        for (ChartData datum : data) {
            // unitX is read as a percentage: 50 lands halfway across the plot width.
            float x = this.plotRect.left + (this.plotRect.right - this.plotRect.left) * (datum.getUnitX() / 100.0F);

            // unitY is scaled against maxValue from the bottom up, e.g. a 200px-high plot, a 4000
            // maximum and unitY 1000 puts the dot 50px above the bottom.
            float y = this.plotRect.bottom - (this.plotRect.bottom - this.plotRect.top) * (datum.getUnitY() / this.maxValue);
            L.logDebug("drawChart >>> getUnitY " + datum.getUnitY() + " unitP " + (datum.getUnitY() / this.maxValue));
            canvas.drawCircle(x, y, ConvertUtils.dp2px(1.0F), this.dotPaint);
        }
        canvas.restore();
    }

    private void drawPercentGrid(Canvas canvas) {
        canvas.save();
        canvas.clipRect(this.contentRect);
        int batteryPercentValue = 0;
        // Eleven vertical lines at 0, 10, …, 100 percent, each labelled just below the plot
        // bottom.
        for (int i = 0; i <= 10; i++) {
            float x = i * (this.plotRect.right - this.plotRect.left) / 10.0F;
            this.gridPath.moveTo(this.plotRect.left + x, this.plotRect.bottom);
            this.gridPath.lineTo(this.plotRect.left + x, this.plotRect.top);
            // Centres each percent label horizontally on its line.
            float textX = this.plotRect.left + x - Utils.measureText(this.textPaint, String.valueOf(batteryPercentValue)) / 2.0F;
            float textY = this.plotRect.bottom + this.labelSpacing + Utils.getTextHeight(this.textPaint);
            canvas.drawText(String.valueOf(batteryPercentValue), textX, textY, this.textPaint);
            batteryPercentValue += 10;
        }
        canvas.drawPath(this.gridPath, this.gridPaint);
        canvas.restore();
    }

    private void drawValueGrid(Canvas canvas, int stepCount) {
        canvas.save();
        canvas.clipRect(this.contentRect);
        int value = 0;
        for (int i = 0; i <= stepCount; i++) {
            // Distance above the plot bottom for step i, spacing lines evenly over the plot
            // height.
            float y = i * (this.plotRect.bottom - this.plotRect.top) / stepCount;
            this.gridPath.moveTo(this.plotRect.left, this.plotRect.bottom - y);
            this.gridPath.lineTo(this.plotRect.right, this.plotRect.bottom - y);
            // Labels only every other line, e.g. 0, 1000, 2000 with 500 per step, so labels do not
            // crowd.
            if (i % 2 == 0) {
                // Right-aligns the label so it ends yLabelOffset to the left of the plot.
                float textX = this.plotRect.left - this.yLabelOffset - Utils.measureText(this.textPaint, String.valueOf(value));
                // Moves the baseline down by two-thirds of the text height so the label sits
                // roughly centred on its line.
                float textY = this.plotRect.bottom + Utils.getTextHeight(this.textPaint) / 1.5F - y;
                canvas.drawText(String.valueOf(value), textX, textY, this.textPaint);
            }
            value += this.valueStep;
        }
        canvas.drawPath(this.gridPath, this.gridPaint);
        canvas.restore();
    }
}
