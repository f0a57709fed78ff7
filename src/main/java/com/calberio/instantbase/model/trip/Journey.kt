package com.calberio.instantbase.model.trip

/**
 * A journey of a route result (dates in ISO 8601, duration in seconds), as stored for favourite
 * and recent journeys.
 */
data class Journey(
    val from: String? = null,
    val to: String? = null,
    val departureDate: String? = null,
    val arrivalDate: String? = null,
    val duration: Int = 0,
)
