/*
 * Wraps the default tag delegate so that events and user properties are also sent to Batch, all
 * gated by one in-memory consent flag. The flag is read from the stored opt-in answer at
 * construction, and Batch starts at once if tracking is allowed. optIn and optOut flip the flag,
 * start or wipe Batch, and persist the opt-out preference. Queries and instance registration are
 * forwarded to defaultSDKTagDelegate.
 */
package com.calberio.batchcollector

import android.content.Context
import android.content.SharedPreferences
import androidx.core.content.edit
import com.batch.android.Batch
import com.batch.android.BatchEventData
import com.calberio.core.feature.PrivacyPolicy
import com.calberio.core.koin.ActivityProvider
import com.calberio.core.util.hasFeature
import com.calberio.sdktagmanager.DefaultSDKTagDelegate
import com.calberio.sdktagmanager.SDKTagDelegate
import com.calberio.sdktagmanager.tags.ISTag

class BatchDelegate(
    val defaultSDKTagDelegate: DefaultSDKTagDelegate,
    private val context: Context,
    private val prefs: SharedPreferences,
    private val activityProvider: ActivityProvider,
) : SDKTagDelegate by defaultSDKTagDelegate {

    /**
     * Single source of consent for every Batch call in this class. It is not re-read from prefs
     * after construction.
     */
    private var trackingAllowed = true

    init {
        trackingAllowed = hasUserChosenOptIn(
            "com.calberio.tracking.tagManager.didBatchExplicitlyAcceptOrDeny",
            "com.calberio.tracking.tagManager.batchOptedOut",
            hasUserChosenPrivacy()
        )
        if (trackingAllowed) {
            Batch.optIn(context)
            // The active activity may be absent, in which case null is passed to onStart.
            Batch.onStart(activityProvider.getActiveActivity()?.get())
        }
    }

    override fun hasUserChosenPrivacy(): Boolean = context.hasFeature(PrivacyPolicy)

    override fun optIn() {
        // The guard makes repeated calls no-ops. Note that only the opt-out key is written here,
        // not the explicit-answer key.
        if (trackingAllowed) return
        trackingAllowed = true
        Batch.optIn(context)
        Batch.onStart(activityProvider.getActiveActivity()?.get())

        prefs.edit {
            putBoolean("com.calberio.tracking.tagManager.batchOptedOut", false)
        }
    }

    override fun optOut() {
        if (!trackingAllowed) return
        trackingAllowed = false
        // Unlike optIn, this also wipes the data Batch has already collected.
        Batch.optOutAndWipeData(context)

        prefs.edit {
            putBoolean("com.calberio.tracking.tagManager.batchOptedOut", true)
        }
    }

    override fun isOptedOut(): Boolean = !trackingAllowed

    override fun track(
        event: String,
        type: String?,
        tags: List<ISTag<*>>
    ) {
        if (!trackingAllowed) return

        // Hyphens become underscores; for example, "trip-search" is sent as "trip_search".
        val formattedEvent = event.replace("-", "_")

        val data = BatchEventData()
        // Every tag value is stringified, so any typing is lost in the Batch event data.
        tags.map {
            // Todo check tag prefix
            data.put(it.key, it.value.toString())
        }
        Batch.User.trackEvent(formattedEvent, null, data)
    }

    /**
     * Each key's tag collection is cleared first, so a call replaces the previous values rather
     * than appending to them.
     */
    override fun updateUserProperties(value: Map<String, Any>) {
        val editor = Batch.User.editor()
        value.forEach { (key, value) ->
            editor.clearTagCollection(key)
            // Only an ArrayList is split into one tag per element. Any other value, including
            // other list types, becomes a single tag from its toString.
            if (value is ArrayList<*>) {
                value.forEach { tag ->
                    editor.addTag(key, tag.toString())
                }
            } else {
                // Todo check tag prefix
                editor.addTag(key, value.toString())
            }
        }
        // All changes are saved in one batch after the loop.
        editor.save()
    }

    override fun getDeviceId(): String = defaultSDKTagDelegate.getDeviceId()

    override fun getMode(mapped: String): String = defaultSDKTagDelegate.getMode(mapped)

    override fun getUserProperties(): Map<String, Any?> = defaultSDKTagDelegate.getUserProperties()

    override fun hasUserChosenOptIn(
        explicitAnswerKey: String,
        optOutKey: String,
        hasUserChosenPrivacy: Boolean
    ): Boolean =
        defaultSDKTagDelegate.hasUserChosenOptIn(explicitAnswerKey, optOutKey, hasUserChosenPrivacy)

    override fun registerAdditionalInstance(key: String) =
        defaultSDKTagDelegate.registerAdditionalInstance(key)

    override fun removeAdditionalInstances() = defaultSDKTagDelegate.removeAdditionalInstances()
}
