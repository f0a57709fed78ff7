@file:JvmName("LineKt")

package com.calberio.model.core.data.transport

/**
 * Returns the first direction with that type, or null when none matches.
 */
fun Line.getDirection(directionType: Direction.DirectionType): Direction? {
    return directions.find { it.direction == directionType }
}
