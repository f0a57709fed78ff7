/*
 * Stores four journeys in the journey database, three as favourites and one as recent, and reads
 * them back through the two local use cases; rows whose JSON does not parse are skipped in the
 * list and give null on lookup.
 */
package com.`is`.android.domain.usecases.favoritejourney

import com.calberio.instantbase.model.trip.Journey
import com.calberio.repository.journey.data.JourneyDatabase
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class JourneyLocalUseCasesTest {

    private val koin = GlobalContext.get()

    @Test
    fun `stored favourite and recent journeys are read back, rows that do not parse are dropped`() = runBlocking {
        koin.get<JourneyDatabase>().apply {
            save("f1", """{"from":"Gare","to":"Port","departureDate":"2024-05-02T08:00:00","duration":1500}""", recent = false)
            // Here "duration" holds a string, so this row does not parse.
            save("bad", """{"from":"Gare","duration":"long"}""", recent = false)
            save("f2", """{"from":"Stade","to":"Centre"}""", recent = false)
            save("r1", """{"from":"Musée","to":"Plage"}""", recent = true)
        }

        val favorites = koin.get<GetFavoriteJourneysLocalUseCase>()()
        // Favourites come back as (id, journey) pairs in stored order, without the bad row and
        // without the recent one.
        assertEquals(listOf("f1", "f2"), favorites.map { it.first })
        assertEquals(Journey("Gare", "Port", "2024-05-02T08:00:00", null, 1500), favorites[0].second)

        val getJourney = koin.get<GetJourneyLocalUseCase>()
        assertEquals("Plage", getJourney("r1", isRecent = true)?.to)
        // Lookups are keyed by the id and the recent flag together, so r1 is not found among the
        // favourites.
        assertNull(getJourney("r1", isRecent = false))
        assertNull(getJourney("bad", isRecent = false))
        assertEquals("Centre", getJourney("f2", isRecent = false)?.to)
    }
}
