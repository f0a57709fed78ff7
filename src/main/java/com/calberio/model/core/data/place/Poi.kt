package com.calberio.model.core.data.place

/**
 * A named point (stop point, address...) chosen as a departure or an arrival.
 */
data class Poi(
    val id: String,
    val name: String,
    val lat: Double,
    val lon: Double,
)
