/*
 * Records a failed account-link attempt for one provider on the given TrackBuilder: a batch event
 * carrying the provider id, plus a popup event whose name is suffixed with that id, sent to
 * Contentsquare and Matomo.
 */
package com.calberio.maas.ui.services

import com.calberio.sdktagmanager.TrackBuilder
import com.calberio.sdktagmanager.events.ContentsquareEvents
import com.calberio.sdktagmanager.events.Events

internal class AccountLinkedFailureTracking(private val providerId: String) : (TrackBuilder) -> Unit {

    override fun invoke(track: TrackBuilder) {
        track.apply {
            batch(Events.MSP_ASSOCIATE_FAILURE.value, MspAssociateFailureBatch(providerId))
            contentsquare(ContentsquareEvents.MAAS_POPUP_ACCOUNT_LINKED_FAILURE.value + providerId, ContentsquareFailureHandler)
            matomo(ContentsquareEvents.MAAS_POPUP_ACCOUNT_LINKED_FAILURE.value + providerId, MatomoFailureHandler)
        }
    }
}
