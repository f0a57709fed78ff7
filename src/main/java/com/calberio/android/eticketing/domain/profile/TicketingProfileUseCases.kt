package com.calberio.android.eticketing.domain.profile

import com.calberio.android.eticketing.data.profile.TicketingProfileChooseItem
import com.calberio.android.eticketing.data.profile.TicketingProfileItem
import com.calberio.android.eticketing.repositories.TicketingSettings
import com.calberio.android.eticketing.request.TicketService
import com.calberio.log.Timber
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * The user's ticketing profiles from the server, the chosen one marked. A failed request is logged
 * and gives an empty list; a profile without id is left out.
 */
class GetTicketingProfilesFlowUseCase(
    private val service: TicketService,
    private val settings: TicketingSettings,
) {
    operator fun invoke(): Flow<List<TicketingProfileItem>> = flow {
        val profiles = try {
            service.getProfiles(settings.networkId, null).body()?.profiles.orEmpty()
        } catch (e: Exception) {
            Timber.e(e, "Failed to load the ticketing profiles")
            emptyList()
        }
        emit(profiles.mapNotNull { profile ->
            profile.id?.let {
                TicketingProfileChooseItem(it, profile.firstName.orEmpty(), profile.lastName.orEmpty(), it == settings.profileId)
            }
        })
    }
}

/** Saves the chosen profile: later contract requests are made for it. */
class ChooseNewProfileUseCase(private val settings: TicketingSettings) {
    suspend operator fun invoke(item: TicketingProfileChooseItem) {
        settings.profileId = item.id
    }
}
