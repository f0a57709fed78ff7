/*
 * Describes a transit line with its display data, codes and directions; an extension function
 * picks one of its directions by type.
 */
package com.calberio.model.core.data.transport

import com.calberio.ktulu.schedules.model.CommercialMode
import com.`is`.android.sharedextensions.stripAccents

data class Line(
    val operatorId: String,
    val id: String,
    val sName: String,
    val lName: String?,
    val imageTimestamp: String?,
    val imageName: String?,
    val mode: Modes,
    val color: String,
    val textColor: String?,
    val scheduleSearchModes: List<String>,
    val favoriteModes: List<String>,
    val codes: List<Code>,
    val hasTwitter: Boolean,
    val disruptions: DisruptionRecap? = null,
    val commercialMode: CommercialMode? = null,
    val directions: List<Direction> = emptyList(),
    val stopPointsMinimal: List<StopPointMinimal> = emptyList(),
    val stopPointId: String? = null
) {

    /**
     * Returns null when there is no commercial mode or id; otherwise it lowercases the id and
     * turns colons into underscores, so "Mode:Tram" becomes "mode_tram".
     */
    fun getModeImageName(): String? {
        return commercialMode?.id?.stripAccents()?.lowercase()?.replace(":", "_")
    }

    data class StopPointMinimal(
        val direction: Direction.DirectionType,
        val stopPointId: String
    )
}

/**
 * Gives the first matching direction, or null when none matches.
 */
fun Line.getDirection(directionType: Direction.DirectionType): Direction? {
    return directions.find { it.direction == directionType }
}
