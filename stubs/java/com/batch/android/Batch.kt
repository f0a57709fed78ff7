// Stand-in for the Batch SDK (com.batch.android), which no Maven registry serves: it keeps what the app
// gives it (config, events, user data, deeplink interceptor) so a run can read it; opted out, it drops it all.
package com.batch.android

import android.app.Activity
import android.content.Context
import android.content.Intent
import java.util.UUID

object Batch {

    var config: Config? = null
        private set
    var isOptedOut = false
        private set
    var startedActivity: Activity? = null
        private set
    var lastIntent: Intent? = null
        private set

    /** Called once per app start: what this object keeps in memory starts afresh, as in a new process. */
    @JvmStatic
    fun setConfig(config: Config) {
        this.config = config
        isOptedOut = false
        startedActivity = null
        lastIntent = null
        User.wipe()
    }

    @JvmStatic
    fun optIn(context: Context) {
        isOptedOut = false
    }

    @JvmStatic
    fun optOutAndWipeData(context: Context) {
        isOptedOut = true
        startedActivity = null
        User.wipe()
    }

    @JvmStatic
    fun onStart(activity: Activity?) {
        if (!isOptedOut) startedActivity = activity
    }

    @JvmStatic
    fun onNewIntent(activity: Activity, intent: Intent?) {
        if (!isOptedOut) lastIntent = intent
    }

    data class TrackedEvent(val name: String, val label: String?, val data: BatchEventData?)

    object User {
        val events = mutableListOf<TrackedEvent>()
        val tagCollections = mutableMapOf<String, Set<String>>()
        var identifier: String? = null
            internal set
        private var installationId: String? = null

        @JvmStatic
        fun trackEvent(event: String, label: String?, data: BatchEventData?) {
            if (!isOptedOut) events += TrackedEvent(event, label, data)
        }

        @JvmStatic
        fun editor() = BatchUserDataEditor()

        @JvmStatic
        fun getInstallationID(): String =
            installationId ?: UUID.randomUUID().toString().also { installationId = it }

        internal fun wipe() {
            events.clear()
            tagCollections.clear()
            identifier = null
            installationId = null
        }
    }

    object Debug {
        var debugViewsShown = 0
            private set

        @JvmStatic
        fun startDebugActivity(context: Context) {
            debugViewsShown++
        }
    }

    object Actions {
        var deeplinkInterceptor: BatchDeeplinkInterceptor? = null
            private set

        @JvmStatic
        fun setDeeplinkInterceptor(interceptor: BatchDeeplinkInterceptor?) {
            deeplinkInterceptor = interceptor
        }
    }
}
