/*
 * Converts the web-service trip planner preferences into the domain TripPlanner. Missing bike and
 * walk profiles become NORMAL, and missing accessibility flags become false.
 */
package com.calberio.authentication.webservice.data.user

import com.calberio.log.Timber
import com.calberio.model.core.data.journey.Profile
import com.calberio.model.core.data.journey.TripPlanner
import com.calberio.model.core.data.transport.Modes

fun UserPreferencesResponse.TripPlanner.toTripPlannerModel(): TripPlanner =
    TripPlanner(
        Profile.valueOf(bikeProfile ?: "NORMAL"),
        Profile.valueOf(walkProfile ?: "NORMAL"),
        excludedModes.mapNotNull { name ->
            try {
                // A mode name that throws during lookup is logged and dropped instead of failing
                // the whole conversion. mapNotNull discards that case along with any null lookup
                // result.
                Modes.fromEnumNullable(name)
            } catch (e: Exception) {
                Timber.parser(String::class.simpleName ?: "Unknown", name, Exception(e))
                null
            }
        },
        showAccessibility ?: false,
        wheelchairAccessible ?: false,
    )
