/*
 * Draws a round check mark sized to the smaller side of the view. Changing isChecked redraws it,
 * and onDraw picks a filled circle with a white tick or an empty white ring.
 */
package com.yy.mobile.photoselect

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import android.view.View

/**
 * 选中标记：未选中是白色圆圈，选中是实心圆加对勾。
 */
class CheckView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {

    private val mPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val mPath = Path()

    /**
     * The setter calls invalidate, so assigning a value is enough to repaint the mark.
     */
    var isChecked: Boolean = false
        set(value) {
            field = value
            invalidate()
        }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Worked example: size 48 gives stroke 4 and radius 20, so the ring's outer edge sits at
        // 22, inside the 24 half-size.
        val size = Math.min(width, height).toFloat()
        val stroke = size / 12
        val radius = size / 2 - stroke
        mPaint.strokeWidth = stroke
        if (isChecked) {
            mPaint.style = Paint.Style.FILL
            mPaint.color = CHECKED_COLOR
            canvas.drawCircle(size / 2, size / 2, radius, mPaint)
            mPaint.style = Paint.Style.STROKE
            mPaint.color = Color.WHITE
            // The path object is reused on every draw, so it must be cleared before the tick is
            // traced again.
            mPath.reset()
            // Tick points are fractions of size, so the tick scales with the view.
            mPath.moveTo(size * 0.28f, size * 0.5f)
            mPath.lineTo(size * 0.44f, size * 0.66f)
            mPath.lineTo(size * 0.72f, size * 0.36f)
            canvas.drawPath(mPath, mPaint)
        } else {
            mPaint.style = Paint.Style.STROKE
            mPaint.color = Color.WHITE
            canvas.drawCircle(size / 2, size / 2, radius, mPaint)
        }
    }

    companion object {
        const val CHECKED_COLOR = 0xFFFFC800.toInt()
    }
}
