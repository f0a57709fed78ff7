// Stand-in for the Matomo SDK's tracker builder (org.matomo.sdk, not served by any registry).
package org.matomo.sdk

class TrackerBuilder(val apiUrl: String, val siteId: Int) {

    var applicationBaseUrl: String? = null
        private set

    fun setApplicationBaseUrl(url: String?) = apply { applicationBaseUrl = url }

    fun build(matomo: Matomo): Tracker = Tracker(this).also { matomo.trackers += it }

    companion object {
        @JvmStatic
        fun createDefault(apiUrl: String, siteId: Int) = TrackerBuilder(apiUrl, siteId)
    }
}
