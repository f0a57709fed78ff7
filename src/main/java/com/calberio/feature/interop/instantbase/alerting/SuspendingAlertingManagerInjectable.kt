/*
 * Declares the alerting operations other features call. Plain getters answer from what the
 * implementation already holds, while suspending calls reach the service and report failure
 * through Result rather than by throwing.
 */
package com.calberio.feature.interop.instantbase.alerting

import com.calberio.core.utilities.result.Result
import com.calberio.instantbase.model.SubNetwork
import com.calberio.instantbase.model.alerting.AlertingLineSchedules
import com.calberio.instantbase.model.alerting.AlertingRequestBody
import com.calberio.instantbase.model.alerting.AlertingRequestBodySubscription
import com.calberio.instantbase.model.alerting.AlertingSubscriberResponse
import com.calberio.instantbase.model.alerting.AlertingSubscription
import com.calberio.instantbase.model.line.Line

/**
 * The alerting manager in suspending form, as other features get it from Koin.
 */
interface SuspendingAlertingManagerInjectable {
    fun hasSubscribed(): Boolean
    fun getSubscriberId(): String?
    fun hasLineEnabledSubscriptions(): Boolean
    /**
     * Returns nothing, so callers read the outcome afterwards through the getters above.
     */
    suspend fun getSubscriptionsOrAddSubscriber()
    suspend fun createSubscriber(): String
    suspend fun getSubscriptions(): Result<AlertingSubscriberResponse>
    /**
     * Both values are nullable and are passed through as given.
     */
    suspend fun updateSubscriber(deviceToken: String?, customSubscriberId: String?): Result<AlertingSubscriberResponse>
    suspend fun deleteSubscriber(): Result<Unit>
    fun getSubscriptionsLines(): List<Line>
    fun getSubscriptionsLineSchedules(): List<AlertingLineSchedules>
    /**
     * Nullable result; callers must handle a line with no schedules entry.
     */
    fun getSubscriptionsSchedulesForLine(id: String): AlertingLineSchedules?
    fun isLineSubscribedForAlerting(lineId: String): Boolean
    /**
     * The line id is nullable in all three per-line calls.
     */
    suspend fun removeSubscriptionsForLineId(lineId: String?): Result<Unit>
    suspend fun addSubscriptionsForLine(lineId: String?, requestBody: AlertingRequestBodySubscription?): Result<Unit>
    suspend fun updateSubscriptionsForLine(lineId: String?, requestBody: AlertingRequestBodySubscription?): Result<Unit>
    /**
     * Status and body may both be null.
     */
    suspend fun toggleLinesSubscriptionsStatus(status: AlertingSubscription.Status?, requestBody: AlertingRequestBody?): Result<Unit>
    suspend fun updateSubNetworks(newSubNetworkList: List<SubNetwork>?): Result<Unit>
}
