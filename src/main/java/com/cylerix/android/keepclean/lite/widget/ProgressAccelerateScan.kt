/*
 * Image view that draws a white stroked arc over its image and grows it through setProgress. init
 * fixes the colour and sets the start angle to the accelerate_sector_angle resource plus 270.
 * onSizeChanged derives a circle from the view width, and onDraw strokes the arc with the current
 * sweep. onDraw needs onSizeChanged to have run first, since drawArc stays null until then.
 */
package com.cylerix.android.keepclean.lite.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import com.cylerix.android.keepclean.lite.utils.LogUtil
import com.cylerix.android.keepclean.lite.R
import com.pelrivik.android.base.utils.DeviceUtils

/**
 * 加速页面滑动喜动画
 */
class ProgressAccelerateScan : AppCompatImageView {

    constructor(context: Context) : super(context) {
        init(null)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        init(attrs)
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        init(attrs)
    }

    //进度圆弧
    private val progressPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    //进度条宽度
    private val strokeWidth = DeviceUtils.dpToPx(5f)
    //开始角度
    private var startAngle = 0f
    //扫过角度
    private var sweepAngle = 0f

    //进度条颜色
    private var progressColor = 0
    //扇形圆心(x)
    private var centerX = 0
    //扇形圆心(y)
    private var centerY = 0
    //圆弧半径
    private var radius = 0
    //扇形直径
    private var diameter = 0
    //偏移量
    private var offset = 0
    //绘制区域
    private var drawArc: RectF? = null

    /**
     * Called from the constructor bodies, which in Kotlin run after the property initializers, so
     * progressPaint and strokeWidth already exist here.
     */
    private fun init(attrs: AttributeSet?) {
        progressColor = context.resources.getColor(R.color.white)
        startAngle = (context.resources.getInteger(com.cylerix.android.keepclean.lite.R.integer.accelerate_sector_angle) + 270).toFloat()
        resetPaint()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        canvas.drawArc(drawArc!!, startAngle, sweepAngle, false, progressPaint)
        LogUtil.logInfo("ProgressCircleNotification", "startAngle为:$startAngle;sweepAngle为:$sweepAngle")
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        diameter = w
        // Half the stroke is subtracted so the stroke stays inside the width, and height is
        // ignored. With w = 200 and a 10 px stroke, radius is 95, the centre is (100, 110) and the
        // rect spans 5,15 to 195,205.
        radius = diameter / 2 - strokeWidth / 2
        centerX = diameter / 2
        centerY = diameter / 2 +strokeWidth + offset
        drawArc = RectF((centerX - radius).toFloat(),
            (centerY - radius).toFloat(),
            (centerX + radius).toFloat(),
            (centerY + radius).toFloat()
        )
    }

    fun resetPaint() {
        progressPaint.color = progressColor
        progressPaint.strokeWidth = strokeWidth.toFloat()
        progressPaint.style = Paint.Style.STROKE
    }



    /**
     * 外部调用接口,告知进度
     */
    fun setProgress(progress: Float) {
        // progress is a percentage. At 100 the arc ends at 540 minus startAngle, the mirror of
        // startAngle across 270 degrees, so the full arc is centred on the top of the circle. For
        // example, startAngle 300 gives a sweep of -60, drawn counterclockwise to 240.
        sweepAngle = (360 - (startAngle - 90f)*2) * progress / 100.0f
        postInvalidate() //刷新重绘
    }

}
