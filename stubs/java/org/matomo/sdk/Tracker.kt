// Stand-in for the Matomo SDK's tracker (org.matomo.sdk, not served by any registry): instead of sending
// them to the Matomo server, it keeps the hits it is given; opted out, it drops them, as the SDK does.
package org.matomo.sdk

class Tracker internal constructor(val builder: TrackerBuilder) {

    /** Each hit: its query parameters (e_c, e_a, e_n for events, url for screens). */
    val hits = mutableListOf<Map<String, String?>>()
    var isOptOut = false
        private set
    var dispatchTimeout = 5000
        private set
    var dispatchInterval = 120_000L
        private set

    fun setOptOut(optOut: Boolean) {
        isOptOut = optOut
        if (optOut) hits.clear()
    }

    fun setDispatchTimeout(timeout: Int) {
        dispatchTimeout = timeout
    }

    fun setDispatchInterval(interval: Long) = apply { dispatchInterval = interval }

    fun track(hit: Map<String, String?>) = apply {
        if (!isOptOut) hits += hit + ("idsite" to builder.siteId.toString())
    }
}
