/*
 * Checks the mapping of a trip planner preferences response to the TripPlanner model. A lower-case
 * mode still maps, an unknown mode is dropped with a log line naming it, and the profile that is
 * not given comes out as NORMAL.
 */
package com.calberio.authentication.webservice.data.user

import com.calberio.model.core.data.journey.Profile
import com.calberio.model.core.data.journey.TripPlanner
import com.calberio.model.core.data.transport.Modes
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
class UserPreferencesResponseTest {

    @Test
    fun `trip planner preferences drop and log a bad excluded mode, missing profiles are normal`() {
        val response = UserPreferencesResponse.TripPlanner(
            walkProfile = "FAST", excludedModes = listOf("bus", "SPACESHIP", "TRAMWAY"), wheelchairAccessible = true
        )
        // "bus" maps to BUS, so the match ignores case. SPACESHIP is left out of the list without
        // failing the mapping.
        assertEquals(
            TripPlanner(Profile.NORMAL, Profile.FAST, listOf(Modes.BUS, Modes.TRAMWAY), false, true),
            response.toTripPlannerModel()
        )
        assertTrue(ShadowLog.getLogs().any { it.msg.contains("SPACESHIP") })
    }
}
