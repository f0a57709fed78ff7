/*
 * Sends analytics to Matomo as an SDKTagDelegate, and hands every non-overridden member to the
 * given default delegate. Construction settles the opt-in flag first, then builds a tracker only
 * when the configured API URL is not blank. The flag gates track, is mirrored into the tracker's
 * own opt-out setting, and optIn/optOut persist it under the same preference key that init passes
 * in.
 */
package com.calberio.matomocollector

import android.content.Context
import android.content.SharedPreferences
import androidx.core.content.edit

import com.calberio.core.feature.PrivacyPolicy
import com.calberio.core.util.hasFeature
import com.calberio.sdktagmanager.DefaultSDKTagDelegate
import com.calberio.sdktagmanager.SDKTagDelegate
import com.calberio.sdktagmanager.events.MatomoEvents
import com.calberio.sdktagmanager.tags.ISTag
import com.`is`.android.sharedextensions.isBuiltForProduction

import org.matomo.sdk.Matomo
import org.matomo.sdk.Tracker
import org.matomo.sdk.TrackerBuilder
import org.matomo.sdk.extra.TrackHelper

class MatomoDelegate(
    private val context: Context,
    private val prefs: SharedPreferences,
    private val defaultSDKTagDelegate: DefaultSDKTagDelegate
) : SDKTagDelegate by defaultSDKTagDelegate {

    /**
     * Stays null when the URL is blank or build returns null, so every use is null-checked.
     */
    private var tracker: Tracker? = null
    private var trackingAllowed = true

    init {
        // Must run before the tracker is built, because the tracker's opt-out state is taken from
        // this flag.
        trackingAllowed = hasUserChosenOptIn(
            "com.calberio.tracking.tagManager.didMatomoExplicitlyAcceptOrDeny",
            "com.calberio.tracking.tagManager.MatomoOptedOut",
            hasUserChosenPrivacy()
        )
        val url = context.getString(R.string.matomo_api_url)
        val siteId = context.resources.getInteger(R.integer.matomo_site_id)

        if (url.isNotBlank()) {
            tracker = TrackerBuilder.createDefault(url, siteId)
                .setApplicationBaseUrl(getServerAddress())
                .build(Matomo.getInstance(context))
                ?.apply {
                    setOptOut(!trackingAllowed)

                    // Outside production builds, events are dispatched right away
                    if (!context.isBuiltForProduction()) {
                        setDispatchTimeout(0)
                        setDispatchInterval(0L)
                    }
                }
        }
    }

    override fun hasUserChosenPrivacy(): Boolean {
        return hasFeature(context, PrivacyPolicy)
    }

    override fun isOptedOut() = !trackingAllowed

    override fun optIn() {
        trackingAllowed = true
        tracker?.setOptOut(false)
        prefs.edit {
            putBoolean("com.calberio.tracking.tagManager.MatomoOptedOut", false)
        }
    }

    override fun optOut() {
        trackingAllowed = false
        tracker?.setOptOut(true)
        prefs.edit {
            putBoolean("com.calberio.tracking.tagManager.MatomoOptedOut", true)
        }
    }

    private fun getServerAddress(): String? {
        // Used when no custom address is stored under the key below.
        val addressDefaultValue = context.getString(com.calberio.repository.core.R.string.server_address_initial)
        return prefs.getString("KEY_ADDRESS_IP_CUSTOM_2", addressDefaultValue)
    }

    override fun track(event: String, type: String?, tags: List<ISTag<*>>) {
        // The local copy lets the nullable property be smart-cast for the calls below.
        val tracker = tracker
        if (trackingAllowed && tracker != null) {
            @Suppress("MoveVariableDeclarationIntoWhen")
            when (type) {
                // For a click, the event becomes the action and the name comes from the first tag
                // keyed by the click-name key, or null if none; e.g. "home-tap" becomes
                // "home_tap". Any other type, null included, tracks a screen view.
                MatomoEvents.EVENT_CLIC.value -> {
                    val metadata = tags.firstOrNull { it.key == MatomoEvents.EVENT_CLIC_NAME.value }?.value?.toString()
                    TrackHelper.track().event(MatomoEvents.EVENT_CLIC.value, event.replace("-", "_"))
                        .name(metadata)
                        .with(tracker)
                }

                else -> TrackHelper.track().screen(event.replace("-", "_")).with(tracker)
            }
        }
    }
}
