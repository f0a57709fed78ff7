package com.calberio.sdk.data.commons

/**
 * A value being loaded: its [status], the [data] once loaded, the [error] when it failed.
 */
data class Resource<out T>(val status: Status, val data: T? = null, val error: Throwable? = null)
