package com.calberio.sdktagmanager.tags

/**
 * One key/value extra sent with a tracked event.
 */
data class ISTag<T>(val key: String, val value: T)
