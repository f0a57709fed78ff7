/*
 * Looks up one stored journey by uuid, from recent journeys when isRecent is true and from
 * favorites otherwise, and parses its JSON into a Journey.
 */
package com.`is`.android.domain.usecases.favoritejourney

import com.google.gson.Gson
import com.calberio.instantbase.model.trip.Journey
import com.calberio.repository.journey.data.JourneyRepository

class GetJourneyLocalUseCase(private val repository: JourneyRepository, private val gson: Gson) {

    suspend operator fun invoke(uuid: String, isRecent: Boolean) : Journey? {
        val local = if (!isRecent) repository.getFavoriteJourney(uuid) else repository.getRecentJourney(uuid)
        return local?.journey?.let {
            // Returns null when nothing is stored or parsing throws; here the error is not logged.
            return@let try {
                gson.fromJson(it, Journey::class.java)
            } catch (throwable: Throwable) {
                null
            }
        }
    }
}
