package com.`is`.android.views.roadmapv2.timeline

import com.calberio.instantbase.model.trip.results.step.Step

/**
 * What the user changed on the timeline: the steps whose intermediate stops are shown.
 */
class TimelineStates {
    private val expandedSteps = mutableSetOf<String>()

    fun isExpanded(step: Step) = step.id in expandedSteps

    fun toggle(step: Step) {
        if (!expandedSteps.remove(step.id)) expandedSteps += step.id
    }
}
