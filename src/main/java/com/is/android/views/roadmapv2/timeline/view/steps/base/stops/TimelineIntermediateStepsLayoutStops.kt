/*
 * Stacks one plain TextView per stop name vertically, rebuilt on each setStops call.
 */
package com.`is`.android.views.roadmapv2.timeline.view.steps.base.stops

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.TextView

/**
 * The intermediate stops of a timeline step, one line each.
 */
class TimelineIntermediateStepsLayoutStops @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {

    init {
        orientation = VERTICAL
    }

    fun setStops(stops: List<String>) {
        // Clearing first keeps a reused view from keeping the previous step's stops.
        removeAllViews()
        stops.forEach { addView(TextView(context).apply { text = it }) }
    }
}
