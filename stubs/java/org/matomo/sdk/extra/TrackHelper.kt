// Stand-in for the Matomo SDK's TrackHelper (org.matomo.sdk.extra, not served by any registry): builds
// event and screen hits and hands them to a Tracker.
package org.matomo.sdk.extra

import org.matomo.sdk.Tracker

class TrackHelper private constructor() {

    fun event(category: String, action: String) = EventBuilder(category, action)

    fun screen(path: String) = Screen(path)

    class EventBuilder internal constructor(private val category: String, private val action: String) {
        private var name: String? = null

        fun name(name: String?) = apply { this.name = name }

        fun with(tracker: Tracker) {
            tracker.track(mapOf("e_c" to category, "e_a" to action, "e_n" to name))
        }
    }

    class Screen internal constructor(private val path: String) {
        fun with(tracker: Tracker) {
            val base = tracker.builder.applicationBaseUrl.orEmpty().trimEnd('/')
            tracker.track(mapOf("url" to "$base/${path.trimStart('/')}", "action_name" to path))
        }
    }

    companion object {
        @JvmStatic
        fun track() = TrackHelper()
    }
}
