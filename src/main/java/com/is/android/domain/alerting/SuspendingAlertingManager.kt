/*
 * Adapts a callback-based AlertingManager into suspending calls that return Result. Local queries,
 * getSubscriptionsOrAddSubscriber and createSubscriber delegate straight to the manager on the
 * caller's context. Network operations switch to Dispatchers.IO, start the manager call inside
 * suspendCoroutine and stay suspended until the manager invokes a callback. Retrofit-style calls
 * use callbackResumer to map responses; the others take a success lambda that resumes with
 * Result.Success(Unit) and an error lambda that wraps the exception. Each callback must fire at
 * most once per call, since resuming a continuation twice throws IllegalStateException.
 */
package com.`is`.android.domain.alerting

import com.calberio.core.utilities.result.Result
import com.calberio.feature.interop.instantbase.alerting.SuspendingAlertingManagerInjectable
import com.calberio.instantbase.model.SubNetwork
import com.calberio.instantbase.model.alerting.AlertingLineSchedules
import com.calberio.instantbase.model.alerting.AlertingRequestBody
import com.calberio.instantbase.model.alerting.AlertingRequestBodySubscription
import com.calberio.instantbase.model.alerting.AlertingSubscriberResponse
import com.calberio.instantbase.model.alerting.AlertingSubscription
import com.calberio.instantbase.model.line.Line
import com.calberio.sdk.data.commons.NoDataException
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import retrofit2.Call
import retrofit2.Callback
import retrofit2.HttpException
import retrofit2.Response

class SuspendingAlertingManager(private val manager: AlertingManager) :
    SuspendingAlertingManagerInjectable {

    // Bridges a Retrofit callback to this continuation.
    fun <T> Continuation<Result<T>>.callbackResumer(): Callback<T> {
        // The anonymous callback captures the receiver continuation, so each call to
        // callbackResumer serves exactly one request.
        return object : Callback<T> {
            /**
             * Retrofit calls onFailure when no usable response arrives, such as a network error;
             * the throwable is passed through unchanged inside Result.error.
             */
            override fun onFailure(call: Call<T>, t: Throwable) =
                resume(Result.error(t))

            override fun onResponse(call: Call<T>, response: Response<T>) {
                // An unsuccessful answer (e.g. 404 for an unknown subscriber) resumes as an error,
                // and so does a successful one without a body.
                if (!response.isSuccessful) return resume(Result.error(HttpException(response)))
                resume(response.body()?.let { Result.success(it) } ?: Result.error(NoDataException()))
            }
        }
    }

    /**
     * These three delegates neither suspend nor change dispatcher, so they run on the caller's
     * thread.
     */
    override fun hasSubscribed() = manager.hasSubscribed()

    override fun getSubscriberId() = manager.getSubscriberId()

    override fun hasLineEnabledSubscriptions() = manager.hasLineEnabledSubscriptions()

    /**
     * The manager's return value, if any, is dropped, so this always completes with Unit and no
     * dispatcher switch.
     */
    override suspend fun getSubscriptionsOrAddSubscriber() {
        manager.getSubscriptionsOrAddSubscriber()
    }

    /**
     * Unlike the other network calls, this returns the manager's result as is, on the caller's
     * context.
     */
    override suspend fun createSubscriber() = manager.createSubscriber()

    override suspend fun getSubscriptions(): Result<AlertingSubscriberResponse> =
        withContext(Dispatchers.IO) {
            // The continuation `it` becomes the Retrofit callback; for example, an HTTP 500
            // reaches onResponse, fails isSuccessful and resumes with Result.error(HttpException).
            suspendCoroutine { manager.getSubscriptions(it.callbackResumer()) }
        }

    override suspend fun updateSubscriber(
        deviceToken: String?,
        customSubscriberId: String?
    ): Result<AlertingSubscriberResponse> =
        withContext(Dispatchers.IO) {
            suspendCoroutine {
                // Only deviceToken is normalised, with null becoming ""; customSubscriberId is
                // forwarded as given, null included.
                manager.updateSubscriber(deviceToken.orEmpty(), customSubscriberId, it.callbackResumer())
            }
        }

    override suspend fun deleteSubscriber(): Result<Unit> =
        withContext(Dispatchers.IO) {
            suspendCoroutine {
                // The first lambda is the success path and the second is the failure path;
                // whichever the manager calls decides the Result.
                manager.deleteSubscriber(
                    {
                        it.resume(Result.Success(Unit))
                    },
                    { exception ->
                        it.resume(Result.error(exception))
                    }
                )
            }
        }

    /**
     * These queries are plain synchronous delegates that return whatever the manager currently
     * holds, with no network round trip here.
     */
    override fun getSubscriptionsLines(): List<Line> = manager.getSubscriptionsLines()

    override fun getSubscriptionsLineSchedules(): List<AlertingLineSchedules> =
        manager.getSubscriptionsLineSchedules()

    override fun getSubscriptionsSchedulesForLine(id: String) =
        manager.getSubscriptionsSchedulesForLine(id)

    override fun isLineSubscribedForAlerting(lineId: String) =
        manager.isLineSubscribedForAlerting(lineId)

    /**
     * A null line id is passed as "", which matches no subscription.
     */
    override suspend fun removeSubscriptionsForLineId(lineId: String?): Result<Unit> =
        withContext(Dispatchers.IO) {
            suspendCoroutine {
                // Uses the same pattern as deleteSubscriber, with the line id normalised by
                // orEmpty before the call.
                manager.removeSubscriptionsForLineId(
                    lineId.orEmpty(),
                    {
                        it.resume(Result.Success(Unit))
                    },
                    { exception ->
                        it.resume(Result.error(exception))
                    }
                )
            }
        }

    override suspend fun addSubscriptionsForLine(
        lineId: String?,
        requestBody: AlertingRequestBodySubscription?
    ): Result<Unit> =
        withContext(Dispatchers.IO) {
            suspendCoroutine {
                // Only lineId is normalised; a null requestBody is passed on to the manager
                // unchanged.
                manager.addSubscriptionsForLine(
                    lineId.orEmpty(),
                    requestBody,
                    {
                        it.resume(Result.Success(Unit))
                    },
                    { exception ->
                        it.resume(Result.error(exception))
                    }
                )
            }
        }

    override suspend fun updateSubscriptionsForLine(
        lineId: String?,
        requestBody: AlertingRequestBodySubscription?
    ): Result<Unit> =
        withContext(Dispatchers.IO) {
            suspendCoroutine {
                // This mirrors addSubscriptionsForLine argument for argument and differs only in
                // the manager method it calls.
                manager.updateSubscriptionsForLine(
                    lineId.orEmpty(),
                    requestBody,
                    {
                        it.resume(Result.Success(Unit))
                    },
                    { exception ->
                        it.resume(Result.error(exception))
                    }
                )
            }
        }

    override suspend fun toggleLinesSubscriptionsStatus(
        status: AlertingSubscription.Status?,
        requestBody: AlertingRequestBody?
    ): Result<Unit> =
        withContext(Dispatchers.IO) {
            suspendCoroutine {
                // Both status and requestBody may be null and are forwarded without checks, so any
                // validation is left to the manager.
                manager.toggleLinesSubscriptionsStatus(
                    status,
                    requestBody,
                    {
                        it.resume(Result.Success(Unit))
                    },
                    { exception ->
                        it.resume(Result.error(exception))
                    }
                )
            }
        }

    override suspend fun updateSubNetworks(newSubNetworkList: List<SubNetwork>?): Result<Unit> =
        withContext(Dispatchers.IO) {
            // Every failure, whatever its type, reaches the caller as Result.error rather than
            // being thrown, so callers must inspect the Result.
            suspendCoroutine {
                // A null list is sent as an empty one, so every sub-network subscription is
                // deleted.
                manager.updateSubNetworks(
                    newSubNetworkList.orEmpty(),
                    {
                        it.resume(Result.Success(Unit))
                    },
                    { exception ->
                        it.resume(Result.error(exception))
                    }
                )
            }
        }
}
