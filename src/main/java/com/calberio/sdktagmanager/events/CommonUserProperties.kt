package com.calberio.sdktagmanager.events

/**
 * User property keys sent to every service.
 */
enum class CommonUserProperties(val value: String) {
    LINE_SUBSCRPTIONS("line_subscriptions")
}
