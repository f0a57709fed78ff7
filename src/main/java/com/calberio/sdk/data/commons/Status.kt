package com.calberio.sdk.data.commons

/**
 * State of a loaded resource.
 */
enum class Status {
    SUCCESS,
    ERROR,
    LOADING,
}
