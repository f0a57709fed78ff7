/*
 * Loads every stored favorite journey and parses each one's JSON into a Journey, paired with its
 * uuid.
 */
package com.`is`.android.domain.usecases.favoritejourney

import com.google.gson.Gson
import com.calberio.instantbase.model.trip.Journey
import com.calberio.log.Timber
import com.calberio.repository.journey.data.JourneyRepository

class GetFavoriteJourneysLocalUseCase(private val repository: JourneyRepository, private val gson: Gson) {

    suspend operator fun invoke() : List<Pair<String, Journey>> {
        val local = repository.getFavoriteJourneys()
        return local.mapNotNull {
            // Entries whose JSON throws while parsing are logged and dropped by mapNotNull, so the
            // result can be shorter than the stored list.
            return@mapNotNull try {
                Pair(it.uuid, gson.fromJson(it.journey, Journey::class.java))
            } catch (throwable: Throwable) {
                Timber.d(throwable)
                null
            }
        }
    }
}
