/*
 * Each DSL call records a pair of a service key and a lambda, and nothing is sent while building.
 * SDKTagManager.track then runs each lambda, in call order, on the delegate registered under that
 * key. tagsOf turns an extras block into tags.
 */
package com.calberio.sdktagmanager

import com.calberio.sdktagmanager.tags.ISTag
import com.calberio.sdktagmanager.trackbuilder.ContentsquareTrackBuilder
import com.calberio.sdktagmanager.trackbuilder.MatomoTrackBuilder

/**
 * Collects, per service, the event to send; [SDKTagManager.track] runs them on the services'
 * delegates.
 */
class TrackBuilder internal constructor() {

    internal val calls = mutableListOf<Pair<String, (SDKTagDelegate) -> Unit>>()

    fun batch(event: String, extras: MutableMap<String, Any>.() -> Unit = {}) {
        // The extras block runs now, so tags hold the values current when the builder runs.
        val tags = tagsOf(extras)
        calls += SDKTagManager.BATCH to { it.track(event, null, tags) }
    }

    fun mixpanel(event: String, extras: MutableMap<String, Any>.() -> Unit = {}) {
        val tags = tagsOf(extras)
        calls += SDKTagManager.MIXPANEL to { it.track(event, null, tags) }
    }

    fun contentsquare(event: String, block: ContentsquareTrackBuilder.() -> Unit = {}) {
        val builder = ContentsquareTrackBuilder(event, emptyList()).apply(block)
        calls += SDKTagManager.CONTENTSQUARE to builder::executeTracking
    }

    fun matomo(event: String, block: MatomoTrackBuilder.() -> Unit = {}) {
        val builder = MatomoTrackBuilder(event, emptyList()).apply(block)
        calls += SDKTagManager.MATOMO to builder::executeTracking
    }
}

/**
 * LinkedHashMap keeps first-insertion order and the last value: put("a", 1), put("b", 2), put("a",
 * 3) gives tags a=3, then b=2.
 */
internal fun tagsOf(extras: MutableMap<String, Any>.() -> Unit): List<ISTag<*>> =
    LinkedHashMap<String, Any>().apply(extras).map { (key, value) -> ISTag(key, value) }
