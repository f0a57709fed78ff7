package com.calberio.maas.domain.form.providers

import com.dropbox.android.external.store4.StoreRequest
import com.dropbox.android.external.store4.StoreResponse
import com.calberio.log.Timber
import com.calberio.maas.R
import com.calberio.maas.data.service.model.ServiceItem
import com.calberio.maas.data.service.model.toBasicProvider
import com.calberio.model.maas.data.ExternalService
import com.calberio.model.maas.data.Provider
import com.calberio.model.maas.data.Providers
import com.calberio.repository.maas.data.providers.ProviderRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.mapNotNull

/**
 * [GetProvidersUseCase] allows to get basic providers information and determine which ones are already linked to
 * your account. It provides these information using a structure with section header, used
 * for the providers list screen.
 *
 * @param repository The [ProviderRepository] that allows to retrieve provider information.
 */
class GetProvidersUseCase(
    private val repository: ProviderRepository,
) {

    /**
     * refresh = true lets the cached list emit first and then fetches from the network; each Data
     * emission is rebuilt into sectioned items, while other responses pass through as they are.
     */
    operator fun invoke(): Flow<StoreResponse<List<ServiceItem>>> =
        repository.providers
            .stream(StoreRequest.cached(key = Unit, refresh = true))
            .mapNotNull { response ->
                when (response) {
                    is StoreResponse.Data -> {
                        StoreResponse.Data(
                            value = toServiceItems(response.value),
                            origin = response.origin,
                        )
                    }
                    is StoreResponse.Loading,
                    is StoreResponse.NoNewData,
                    is StoreResponse.Error,
                    -> response
                }
            }

    /**
     * Transforms flat providers data structure into a structure that contains [ServiceItem] elements,
     * used to display the providers screen.
     *
     * @param providers The flat [Providers] data structure.
     *
     * @return A list of [ServiceItem] that contains [ServiceItem.Header] elements allowing to display
     * the provider list sections.
     */
    private fun toServiceItems(providers: Providers): List<ServiceItem> = buildList {
        val basicProviders = providers.providers.mapNotNull { provider ->
            try {
                // A provider that fails conversion is logged and dropped, so one malformed entry
                // does not hide the rest of the list.
                provider.toBasicProvider()
            } catch (ex: Exception) {
                Timber.parser(Provider::class.simpleName ?: "Unknown", provider, Exception(ex))
                null
            }
        }

        // Sorting by descending isLinked puts linked providers first, and groupBy keeps that
        // order, so the linked section always comes before the "all" section. A header is added
        // only for a group with at least one provider, so an empty provider list produces no
        // section headers.
        basicProviders
            .sortedByDescending(ServiceItem.Provider.Basic::isLinked)
            .groupBy(ServiceItem.Provider.Basic::isLinked)
            .forEach { (isAuthorized, providers) ->
                if (isAuthorized) {
                    add(
                        ServiceItem.Header(
                            id = R.string.maas_services_section_linked.toString(),
                            title = R.string.maas_services_section_linked,
                        )
                    )
                } else {
                    add(
                        ServiceItem.Header(
                            id = R.string.maas_services_section_all.toString(),
                            title = R.string.maas_services_section_all,
                            subtitle = R.string.maas_services_section_all_description,
                        )
                    )
                }
                addAll(providers)
            }

        // This checks the raw list, so the external header is still added if every entry fails
        // conversion and no items follow it.
        if (providers.externalServices.isNotEmpty()) {
            val externalServices = providers.externalServices.mapNotNull {
                try {
                    it.toBasicProvider()
                } catch (ex: Exception) {
                    Timber.parser(ExternalService::class.simpleName ?: "Unknown", it, Exception(ex))
                    null
                }
            }
            add(
                ServiceItem.Header(
                    id = com.calberio.core.R.string.maas_services_section_external.toString(),
                    title = com.calberio.core.R.string.maas_services_section_external,
                    subtitle = com.calberio.core.R.string.maas_services_section_external_description,
                )
            )
            addAll(externalServices)
        }
    }
}
