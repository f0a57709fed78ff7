package com.calberio.authentication.webservice.data.user

/**
 * The user's preferences as the account server sends them. Their conversion is in
 * UserPreferencesResponse.kt.
 */
data class UserPreferencesResponse(val tripPlanner: TripPlanner? = null) {

    /** Trip planner preferences: profile names, excluded mode names, accessibility flags. */
    data class TripPlanner(
        val bikeProfile: String? = null,
        val walkProfile: String? = null,
        val excludedModes: List<String> = emptyList(),
        val showAccessibility: Boolean? = null,
        val wheelchairAccessible: Boolean? = null,
    )
}
