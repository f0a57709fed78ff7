package com.calberio.feature.interop.instantbase.alerting

/**
 * What is left of a line's alert subscription after a change: some time slots, or nothing.
 */
enum class LineSubscriptionsStatus {
    Active,
    None,
}
