package com.calberio.maps.model

/**
 * A geographic position in degrees.
 */
data class LatLng(
    val latitude: Double,
    val longitude: Double,
)
