package com.calberio.sdktagmanager

/**
 * Sends events and user properties to the tracking services, each through its delegate.
 */
class SDKTagManager(private val delegates: Map<String, SDKTagDelegate>) {

    /** Sends each event of [block] to the delegate of the service it names. */
    fun track(block: TrackBuilder.() -> Unit) {
        TrackBuilder().apply(block).calls.forEach { (service, call) -> delegates[service]?.let(call) }
    }

    /** Sends [event] with the extras of [extras] to every service. */
    fun track(event: String, extras: MutableMap<String, Any>.() -> Unit) {
        val tags = tagsOf(extras)
        delegates.values.forEach { it.track(event, null, tags) }
    }

    /** Sends [value], plus the properties [extras] adds, to every service. */
    fun updateUserProperties(value: Map<String, Any>, extras: MutableMap<String, Any>.() -> Unit) {
        val properties = LinkedHashMap(value).apply(extras)
        delegates.values.forEach { it.updateUserProperties(properties) }
    }

    companion object {
        const val BATCH = "batch"
        const val CONTENTSQUARE = "contentsquare"
        const val MATOMO = "matomo"
        const val MIXPANEL = "mixpanel"
    }
}
