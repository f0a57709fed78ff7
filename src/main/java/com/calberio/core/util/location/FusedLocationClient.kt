package com.calberio.core.util.location

import android.content.Context
import android.location.Location
import android.location.LocationManager

/**
 * The device position from the Android location service: the most recent last-known fix of its
 * providers, or null when there is none or location is not permitted.
 */
class FusedLocationClient(context: Context) {
    private val manager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager

    suspend fun requestExactLocation(): Location? = try {
        manager.getProviders(true).mapNotNull { manager.getLastKnownLocation(it) }.maxByOrNull { it.time }
    } catch (e: SecurityException) {
        null
    }
}
