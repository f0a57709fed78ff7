package com.calberio.sdktagmanager.trackbuilder

import com.calberio.sdktagmanager.tags.ISTag

/**
 * Collects the extras of an event as tags, in the order they are given.
 */
class ExtrasBuilder {

    private val tags = mutableListOf<ISTag<*>>()

    fun <T> extra(pair: Pair<String, T>) {
        tags += ISTag(pair.first, pair.second)
    }

    fun build(): List<ISTag<*>> = tags.toList()
}
