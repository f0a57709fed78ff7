// Stand-in for the Matomo SDK (org.matomo.sdk), which no Maven registry serves: one instance per app,
// holding the trackers built on it.
package org.matomo.sdk

import android.content.Context

class Matomo private constructor(val context: Context) {

    val trackers = mutableListOf<Tracker>()

    companion object {
        private var instance: Matomo? = null

        @JvmStatic
        @Synchronized
        fun getInstance(context: Context): Matomo =
            instance?.takeIf { it.context == context.applicationContext }
                ?: Matomo(context.applicationContext).also { instance = it }
    }
}
