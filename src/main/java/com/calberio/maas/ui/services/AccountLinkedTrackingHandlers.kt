package com.calberio.maas.ui.services

import com.calberio.sdktagmanager.trackbuilder.ContentsquareTrackBuilder
import com.calberio.sdktagmanager.trackbuilder.MatomoTrackBuilder

/** Batch extras of a successful account link: the provider. */
internal class MspAssociateSuccessBatch(private val providerId: String) : (MutableMap<String, Any>) -> Unit {
    override fun invoke(extras: MutableMap<String, Any>) {
        extras["operator"] = providerId
    }
}

/** Batch extras of a failed account link: the provider. */
internal class MspAssociateFailureBatch(private val providerId: String) : (MutableMap<String, Any>) -> Unit {
    override fun invoke(extras: MutableMap<String, Any>) {
        extras["operator"] = providerId
    }
}

/** Mixpanel extras of a successful account link: the provider. */
internal class MenuServicesSuccessMixpanel(private val providerId: String) : (MutableMap<String, Any>) -> Unit {
    override fun invoke(extras: MutableMap<String, Any>) {
        extras["operator"] = providerId
    }
}

/** The success popup is tracked as a screen: its name already carries the provider, no tags are added. */
internal object ContentsquareSuccessHandler : (ContentsquareTrackBuilder) -> Unit {
    override fun invoke(builder: ContentsquareTrackBuilder) = Unit
}

/** The failure popup is tracked as a screen, like the success one. */
internal object ContentsquareFailureHandler : (ContentsquareTrackBuilder) -> Unit {
    override fun invoke(builder: ContentsquareTrackBuilder) = Unit
}

/** Matomo gets the success popup as a screen view (no click type). */
internal object MatomoSuccessHandler : (MatomoTrackBuilder) -> Unit {
    override fun invoke(builder: MatomoTrackBuilder) = Unit
}

/** Matomo gets the failure popup as a screen view (no click type). */
internal object MatomoFailureHandler : (MatomoTrackBuilder) -> Unit {
    override fun invoke(builder: MatomoTrackBuilder) = Unit
}
