package com.calberio.sdktagmanager.trackbuilder

import com.calberio.sdktagmanager.SDKTagDelegate
import com.calberio.sdktagmanager.tags.ISTag

class ContentsquareTrackBuilder(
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
     * Always passes null as type, so only the event and tags reach the delegate.
     */
    internal fun executeTracking(delegate: SDKTagDelegate) {
        delegate.track(event, null, tags)
    }
}
