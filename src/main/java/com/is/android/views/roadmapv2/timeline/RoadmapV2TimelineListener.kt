package com.`is`.android.views.roadmapv2.timeline

import com.calberio.instantbase.model.trip.results.step.Step

/**
 * The timeline's screen, told of the user's actions on a step.
 */
interface RoadmapV2TimelineListener {
    fun onStepClicked(step: Step)

    fun onStepOptionsClicked(step: Step)
}
