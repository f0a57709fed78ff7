/*
 * Fills one step card from a Step and wires its taps to the listener. Expansion is kept in the
 * shared TimelineStates, keyed by step id, not in the view, so a recycled holder shows each step
 * as the user left it. Each optional part is shown or hidden on every bind, so nothing carries
 * over from the step bound before.
 */
package com.`is`.android.views.roadmapv2.timeline.view.steps.basic

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.calberio.instantbase.model.trip.results.step.Step
import com.`is`.android.R
import com.`is`.android.databinding.GuidingRoadmapV2TimelineItemStepViewBinding
import com.`is`.android.views.roadmapv2.timeline.RoadmapV2TimelineListener
import com.`is`.android.views.roadmapv2.timeline.TimelineStates

/**
 * One step card of the roadmap timeline. Tapping the stops and duration row shows or hides the
 * intermediate stops.
 */
class TimelineBasicStepViewHolder(
    parent: ViewGroup,
    private val binding: GuidingRoadmapV2TimelineItemStepViewBinding =
        GuidingRoadmapV2TimelineItemStepViewBinding.inflate(LayoutInflater.from(parent.context), parent, false),
) : RecyclerView.ViewHolder(binding.root) {

    fun bindItem(step: Step, timelineStates: TimelineStates, timelineListener: RoadmapV2TimelineListener) {
        val context = binding.root.context
        binding.stepHeaderTitle.text = step.title
        binding.stepSubtitle.text = step.subtitle
        binding.stepDuration.text = context.getString(R.string.timeline_step_duration, step.duration / 60)
        binding.stepIntermediateStepsLayout.setStops(step.stops)
        binding.stepIntermediateStepsLayout.visibility = visibleIf(timelineStates.isExpanded(step))
        binding.timelineStepStopsAndDurationLayout.setOnClickListener {
            timelineStates.toggle(step)
            // Only this view's visibility is updated, with no rebind of the item, and only after
            // toggle has recorded the new state.
            binding.stepIntermediateStepsLayout.visibility = visibleIf(timelineStates.isExpanded(step))
            timelineListener.onStepClicked(step)
        }
        binding.extendedInfo.visibility = visibleIf(step.occupancy != null)
        step.occupancy?.let {
            binding.extendedInfoThermo.percent = it
            binding.extendedInfoPercent.text = context.getString(R.string.timeline_step_occupancy, it)
        }
        binding.exitDirectionLayout.root.visibility = visibleIf(step.exitDirection != null)
        // The text is set even when null, which clears the text of the step bound before.
        binding.exitDirectionLayout.exitDirectionText.text = step.exitDirection
        binding.trafficSlowdown.visibility = visibleIf(step.trafficSlowdown)
        binding.guidingItineraryButton.visibility = View.GONE
        binding.stepOverflow.setOnClickListener { timelineListener.onStepOptionsClicked(step) }
    }

    private fun visibleIf(visible: Boolean) = if (visible) View.VISIBLE else View.GONE
}
