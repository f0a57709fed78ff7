package com.calberio.sdktagmanager

import com.calberio.sdktagmanager.tags.ISTag

/**
 * One tracking service as [SDKTagManager] sees it.
 */
interface SDKTagDelegate {

    /** Whether the app asks the user's consent (privacy policy feature). */
    fun hasUserChosenPrivacy(): Boolean

    fun optIn()

    fun optOut()

    fun isOptedOut(): Boolean

    fun track(event: String, type: String?, tags: List<ISTag<*>>)

    fun updateUserProperties(value: Map<String, Any>)

    fun getUserProperties(): Map<String, Any?>

    fun getDeviceId(): String

    fun getMode(mapped: String): String

    /**
     * Whether tracking is allowed at start, from the stored explicit-answer and opted-out keys.
     */
    fun hasUserChosenOptIn(explicitAnswerKey: String, optOutKey: String, hasUserChosenPrivacy: Boolean): Boolean

    fun registerAdditionalInstance(key: String)

    fun removeAdditionalInstances()
}
