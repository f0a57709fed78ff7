package com.calberio.model.core.data.transport

import com.calberio.model.core.data.place.Poi

/**
 * One direction of a line, with its stop points in travel order.
 */
data class Direction(
    val direction: DirectionType,
    val stopPoints: List<StopPoint> = emptyList(),
) {
    enum class DirectionType {
        FORWARD,
        BACKWARD,
    }
}

data class StopPoint(
    val id: String,
    val name: String,
    val lat: Double,
    val lon: Double,
)

fun List<StopPoint>.toPoiList(): List<Poi> = map { Poi(it.id, it.name, it.lat, it.lon) }
