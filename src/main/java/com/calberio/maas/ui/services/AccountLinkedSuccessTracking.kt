/*
 * Records a successful account link for one provider on the given TrackBuilder: Mixpanel and batch
 * events carrying the provider id, plus a provider-suffixed popup event for Contentsquare and
 * Matomo.
 */
package com.calberio.maas.ui.services

import com.calberio.sdktagmanager.TrackBuilder
import com.calberio.sdktagmanager.events.ContentsquareEvents
import com.calberio.sdktagmanager.events.Events

internal class AccountLinkedSuccessTracking(private val providerId: String) : (TrackBuilder) -> Unit {

    override fun invoke(track: TrackBuilder) {
        track.apply {
            mixpanel(Events.MENU_SERVICES_SUCCESS.value, MenuServicesSuccessMixpanel(providerId))
            batch(Events.MSP_ASSOCIATE_SUCCESS.value, MspAssociateSuccessBatch(providerId))
            // Contentsquare and Matomo receive the identical suffixed name.
            contentsquare(ContentsquareEvents.MAAS_POPUP_ACCOUNT_LINKED_SUCCESS.value + providerId, ContentsquareSuccessHandler)
            matomo(ContentsquareEvents.MAAS_POPUP_ACCOUNT_LINKED_SUCCESS.value + providerId, MatomoSuccessHandler)
        }
    }
}
