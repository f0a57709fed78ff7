package com.calberio.feature.interop.instantbase.alerting

/**
 * What other features need from the alerting manager: registering a subscriber.
 */
interface AlertingManagerInterop {
    /** Registers a new subscriber with the device's push token and returns its id. */
    suspend fun createSubscriber(): String
}
