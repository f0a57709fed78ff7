/*
 * Looks up one Pro service by its identifier in the provider list from the repository store, using
 * cached data without forcing a refresh. Data responses are narrowed to the matching service,
 * while loading, no-new-data and error responses pass through unchanged.
 */
package com.calberio.maas.domain.form.providers

import com.dropbox.android.external.store4.StoreRequest
import com.dropbox.android.external.store4.StoreResponse
import com.calberio.model.maas.data.Provider
import com.calberio.repository.maas.data.providers.ProviderRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.mapNotNull

/**
 * [GetProServiceUseCase] allows to retrieve the Pro service information from a MSP identifier.
 *
 * @param repository The [ProviderRepository] that allows to retrieve provider information.
 */
class GetProServiceUseCase(
    val repository: ProviderRepository,
) {

    operator fun invoke(mspId: String): Flow<StoreResponse<Provider?>> =
        repository.providers
            .stream(StoreRequest.cached(key = Unit, refresh = false))
            .mapNotNull { response ->
                when (response) {
                    is StoreResponse.Data -> {
                        // Takes the first Pro service whose id equals mspId; if none matches, the
                        // emitted value is null and the response is still emitted.
                        val proService = response.value.proServices.firstOrNull { it.id == mspId }

                        // Keeps the original response origin so callers can still tell where the
                        // data came from.
                        StoreResponse.Data(
                            value = proService,
                            origin = response.origin,
                        )
                    }
                    is StoreResponse.Loading,
                    is StoreResponse.NoNewData,
                    is StoreResponse.Error,
                    -> response
                }
            }
}
