package com.calberio.instantbase.model.trip.results.step

import com.calberio.instantbase.model.roadmapv2.timeline.TimelineAdapterItem

/**
 * One step of a journey (a walk, a ride...) as the roadmap timeline shows it: [duration] in seconds,
 * the [stops] passed on the way, how full the vehicle is ([occupancy] percent), the station exit to
 * take and whether traffic is slow.
 */
open class Step(
    val id: String,
    val title: String? = null,
    val subtitle: String? = null,
    val duration: Int = 0,
    val stops: List<String> = emptyList(),
    val occupancy: Int? = null,
    val exitDirection: String? = null,
    val trafficSlowdown: Boolean = false,
) : TimelineAdapterItem
