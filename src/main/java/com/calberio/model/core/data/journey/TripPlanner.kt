package com.calberio.model.core.data.journey

import com.calberio.model.core.data.transport.Modes

/** The user's trip planner preferences. */
data class TripPlanner(
    val bikeProfile: Profile,
    val walkProfile: Profile,
    val excludedModes: List<Modes>,
    val showAccessibility: Boolean,
    val wheelchairAccessible: Boolean,
)
