/*
 * Draws a single circular progress arc with a blue sweep gradient inside a square view. The stroke
 * width comes from the ProgressBar styleable at index 0. onMeasure squares the view and sizes
 * arcRect. setProgressNum turns a 0–1 fraction into the sweep angle that onDraw paints, starting
 * at startAngle.
 */
package com.cylerix.android.keepclean.lite.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.SweepGradient;
import android.util.AttributeSet;
import android.view.View;

import com.cylerix.android.keepclean.lite.R;

public class AppSpecialDeleteProgressView extends View {

    //进度条画笔
    private Paint paint;
    //矩形
    private RectF arcRect;

    /**
     * In canvas coordinates 90 degrees points straight down, and the arc grows clockwise from
     * there.
     */
    private float startAngle = 90;
    private float sweepAngle = 0;
    /**
     * Field initializers run after the View constructor, so getContext() is already available to
     * dpToPx here.
     */
    private int defaultSize = dpToPx(100);//默认的大小
    private float strokeWidth = dpToPx(8);//进度条默认宽度

    public AppSpecialDeleteProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(context, attrs);
    }

    private void initAttributes(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ProgressBar);
        typedArray.getColor(2, Color.YELLOW);
        typedArray.getColor(1, Color.BLACK);
        // Without the attribute, the default 8 is passed to getDimension unconverted, so the
        // stroke is 8 px, unlike the dp-based field default.
        strokeWidth = typedArray.getDimension(0, 8);
        typedArray.recycle();
        arcRect = new RectF();
        paint = new Paint();
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND); //设置圆角
        paint.setAntiAlias(true);
        paint.setStrokeWidth(strokeWidth);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // 颜色渐变扫描
        SweepGradient localSweepGradient = new SweepGradient(getMeasuredWidth() / 2, getMeasuredHeight() / 2
                , new int[]{Color.parseColor("#0069d5"), Color.parseColor("#0069d5"), Color.parseColor("#2beeff")}
                , null);
        Matrix matrix = new Matrix();
        // SweepGradient starts at 3 o'clock. Rotating it 86 degrees puts the first color just
        // before the 90-degree arc start, so the arc runs from the darker blue toward the lighter
        // one.
        matrix.setRotate(86, getMeasuredWidth() / 2, getMeasuredHeight() / 2);
        localSweepGradient.setLocalMatrix(matrix); // 使用颜色渐变扫描矩阵
        paint.setShader(localSweepGradient); // 设置颜色渐变扫描Shader
        canvas.drawArc(arcRect, startAngle, sweepAngle, false, paint);//绘制内进度条
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int height = measureDimension(defaultSize, heightMeasureSpec);
        int width = measureDimension(defaultSize, widthMeasureSpec);
        int min = Math.min(height, width);
        setMeasuredDimension(min, min);
        // The rectangle is inset by half the stroke so the stroke stays inside the view. For
        // example, min 300 and stroke 24 give a rectangle from 12 to 288.
        arcRect.set((strokeWidth / 2), (strokeWidth / 2), min - strokeWidth / 2, min - strokeWidth / 2);
    }

    public void setProgressNum(double progress) {
        // Progress is a fraction: 0.25 gives 90 degrees and 1.0 gives a full circle.
        // postInvalidate lets this be called from a non-UI thread.
        sweepAngle = (float) (progress * 360);
        postInvalidate();
    }


    private int measureDimension(int size, int measureSpec) {
        int result = size;
        int specMode = MeasureSpec.getMode(measureSpec);
        int specSize =  MeasureSpec.getSize(measureSpec);

        // EXACTLY takes the spec size, AT_MOST caps the default by the spec size, and UNSPECIFIED
        // keeps the default. For example, a default of 200 px with AT_MOST 150 gives 150.
        if (specMode == MeasureSpec.EXACTLY) {
            result = specSize;
        } else if (specMode == MeasureSpec.AT_MOST) {
            result = Math.min(size, specSize);
        }

        return result;
    }

    private int dpToPx(float dp) {
        // Rounds half away from zero. For example, density 1.5 and 5 dp give 7.5 + 0.5 = 8.
        return (int) (getContext().getResources().getDisplayMetrics().density * dp + (dp >= 0 ? 1 : -1) * 0.5f);
    }
}
