/*
 * Draws a bar whose grey track fills the whole view and whose fill covers a left part proportional
 * to percent.
 */
package com.`is`.android.views.roadmapv2.timeline.view.steps.extendedinfo

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View

/**
 * A bar filled to a percentage (e.g. how full a vehicle is): grey track, coloured fill.
 */
class ExtendedInfoThermometer @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    View(context, attrs) {

    private val track = Paint().apply { color = Color.LTGRAY }
    private val fill = Paint().apply { color = Color.rgb(0, 121, 107) }

    var percent: Int = 0
        set(value) {
            // Out-of-range values are clamped, e.g. 130 draws full and -5 draws empty. invalidate
            // schedules a redraw.
            field = value.coerceIn(0, 100)
            invalidate()
        }

    override fun onDraw(canvas: Canvas) {
        canvas.drawRect(0f, 0f, width.toFloat(), height.toFloat(), track)
        // With a width of 200 at 45 percent, 9000 / 100f fills 0 to 90 pixels.
        canvas.drawRect(0f, 0f, width * percent / 100f, height.toFloat(), fill)
    }
}
