/*
 * Implements SDKTagDelegate for a service without its own SDK: track only logs, and does nothing
 * while opted out. The opt-out flag, the user properties and the extra instance keys live in
 * memory only. The device id and the consent answers are read from SharedPreferences. getDeviceId
 * creates and stores a random UUID on its first call, and later calls return that stored value.
 */
package com.calberio.sdktagmanager

import android.content.Context
import android.content.SharedPreferences
import androidx.core.content.edit
import com.calberio.core.feature.PrivacyPolicy
import com.calberio.core.util.hasFeature
import com.calberio.log.Timber
import com.calberio.sdktagmanager.tags.ISTag
import java.util.Locale
import java.util.UUID

/**
 * Shared behaviour of the service delegates, and the delegate of a service without its own SDK
 * (its events are only logged).
 */
class DefaultSDKTagDelegate(
    private val context: Context,
    private val prefs: SharedPreferences
) : SDKTagDelegate {

    /**
     * Starts false in each new instance; the stored opt-out key is read only by
     * hasUserChosenOptIn.
     */
    private var optedOut = false
    private val userProperties = mutableMapOf<String, Any?>()
    private val additionalInstances = mutableSetOf<String>()

    override fun hasUserChosenPrivacy(): Boolean = context.hasFeature(PrivacyPolicy)

    override fun optIn() {
        optedOut = false
    }

    override fun optOut() {
        optedOut = true
    }

    override fun isOptedOut(): Boolean = optedOut

    override fun track(event: String, type: String?, tags: List<ISTag<*>>) {
        if (optedOut) return
        // Tags are joined as "key=value" with ", ": ISTag("line", "A") and ISTag("count", 2) give
        // "line=A, count=2".
        Timber.d("track %s type=%s %s", event, type, tags.joinToString { "${it.key}=${it.value}" })
    }

    override fun updateUserProperties(value: Map<String, Any>) {
        // New values overwrite keys already present, and no key is ever removed.
        userProperties.putAll(value)
    }

    /**
     * Returns a copy, so callers cannot change the held map.
     */
    override fun getUserProperties(): Map<String, Any?> = userProperties.toMap()

    override fun getDeviceId(): String =
        prefs.getString(KEY_DEVICE_ID, null)
            ?: UUID.randomUUID().toString().also { prefs.edit { putString(KEY_DEVICE_ID, it) } }

    /**
     * Locale.ROOT keeps the result independent of the device language, e.g. "TRAMWAY" always gives
     * "tramway".
     */
    override fun getMode(mapped: String): String = mapped.lowercase(Locale.ROOT)

    /**
     * With the privacy policy feature, tracking needs an explicit answer and no opt-out; without
     * it, only an opt-out stops tracking.
     */
    override fun hasUserChosenOptIn(
        explicitAnswerKey: String,
        optOutKey: String,
        hasUserChosenPrivacy: Boolean
    ): Boolean {
        val optedOut = prefs.getBoolean(optOutKey, false)
        // With privacy on, nothing stored gives false, and only an explicit yes without an opt-out
        // gives true. With privacy off, nothing stored gives true.
        return if (hasUserChosenPrivacy) prefs.getBoolean(explicitAnswerKey, false) && !optedOut else !optedOut
    }

    override fun registerAdditionalInstance(key: String) {
        additionalInstances += key
    }

    override fun removeAdditionalInstances() {
        additionalInstances.clear()
    }

    private companion object {
        const val KEY_DEVICE_ID = "com.calberio.tracking.tagManager.deviceId"
    }
}
