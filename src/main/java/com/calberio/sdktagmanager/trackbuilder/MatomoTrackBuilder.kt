package com.calberio.sdktagmanager.trackbuilder

import com.calberio.sdktagmanager.SDKTagDelegate
import com.calberio.sdktagmanager.events.MatomoEvents
import com.calberio.sdktagmanager.tags.ISTag

class MatomoTrackBuilder(
    /**
     * Event as sent into the tracking service
     */
    var event: String,
    /**
     * List of tags, depending of the service, this parameter might be mandatory or not
     */
    var tags: List<ISTag<*>>
) {

    /**
     * Event type, set to [MatomoEvents.EVENT_CLIC] by [click]
     */
    var type: String? = null

    /**
     * @param name Pattern is page screen / action
     */
    fun click(name: String) {
        // Replaces every tag given to the constructor with a single name extra, and type stays set
        // for all later tracking.
        type = MatomoEvents.EVENT_CLIC.value
        val builder = ExtrasBuilder()
        builder.extra(MatomoEvents.EVENT_CLIC_NAME.value to name)
        tags = builder.build()
    }

    /**
     * type is null unless click ran first.
     */
    internal fun executeTracking(delegate: SDKTagDelegate) {
        delegate.track(event, type, tags)
    }
}
