/*
 * Routes each Step in the timeline list to TimelineBasicStepViewHolder, building holders from the
 * parent ViewGroup and binding every step with the same shared timeline states and listener.
 */
package com.`is`.android.views.roadmapv2.timeline.view.steps.basic

import android.view.ViewGroup
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate
import com.calberio.instantbase.model.roadmapv2.timeline.TimelineAdapterItem
import com.calberio.instantbase.model.trip.results.step.Step
import com.`is`.android.views.roadmapv2.timeline.RoadmapV2TimelineListener
import com.`is`.android.views.roadmapv2.timeline.TimelineStates

class TimelineBasicStepAdapterDelegate(
    private val timelineStates: TimelineStates,
    private val timelineListener: RoadmapV2TimelineListener
) : AbsListItemAdapterDelegate<Step, TimelineAdapterItem, TimelineBasicStepViewHolder>() {

    /**
     * Matches on runtime type alone, since items and position are ignored.
     */
    override fun isForViewType(
        item: TimelineAdapterItem,
        items: List<TimelineAdapterItem>,
        position: Int
    ): Boolean = item is Step

    override fun onCreateViewHolder(parent: ViewGroup): TimelineBasicStepViewHolder {
        return TimelineBasicStepViewHolder(parent)
    }

    override fun onBindViewHolder(
        step: Step,
        viewHolder: TimelineBasicStepViewHolder,
        payloads: List<Any>
    ) {
        // Payloads are ignored, so a partial change notification still rebinds the whole step.
        viewHolder.bindItem(step, timelineStates, timelineListener)
    }
}
