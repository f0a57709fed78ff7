/*
 * Gives Java and Kotlin callers one static entry point to alerting, forwarding each request to the
 * AlertingManager obtained from the passed Context. Most methods first check
 * AlertingManager.isAlertingEnabled. When alerting is off they return a neutral value (false,
 * null, an empty list or Unit), report success for deletion, or report a NoDataException when
 * fetching. Line subscription calls split on NetworkIds.isStif: that network gets request bodies
 * built from AlertingSchedule lists, while other networks call the manager without schedules. Two
 * suspend functions wrap the callback-based delete and fetch calls into a single Result for
 * coroutine callers.
 */
package com.`is`.android.domain.alerting

import android.content.Context
import com.calberio.core.utilities.result.Result
import com.calberio.feature.interop.instantbase.alerting.LineSubscriptionsStatus
import com.calberio.instantbase.model.alerting.AlertingLineSchedules
import com.calberio.instantbase.model.alerting.AlertingRequestBody
import com.calberio.instantbase.model.alerting.AlertingRequestBodySubscription
import com.calberio.instantbase.model.alerting.AlertingSchedule
import com.calberio.instantbase.model.alerting.AlertingSubscriberResponse
import com.calberio.instantbase.model.alerting.AlertingSubscription
import com.calberio.instantbase.model.line.Line
import com.calberio.log.Timber
import com.calberio.sdk.data.commons.NoDataException
import com.`is`.android.Parameters
import com.`is`.android.domain.network.NetworkIds
import kotlinx.coroutines.suspendCancellableCoroutine
import retrofit2.Call
import retrofit2.Response
import kotlin.coroutines.resume

object AlertingCompat {
    /**
     * The manager is looked up from the context on every call, so this object keeps no state of
     * its own between calls.
     */
    private fun Context.alertingManager() = AlertingManager.getInstance(this)

    @JvmStatic
    fun hasAlertingOrStifMonitoringEnabled(context: Context): Boolean = AlertingManager.isAlertingEnabled(context)

    @JvmStatic
    fun hasAlertingOrStifMonitoringEnabledForLines(context: Context): Boolean = AlertingManager.isLinesAlertingEnabled(context)

    @JvmStatic
    fun hasTimeSlotAlertingEnabled(context: Context): Boolean = AlertingManager.isTimeSlotAlertingEnabled(context)

    @JvmStatic
    fun hasSubscribed(appContext: Context): Boolean = when {
        // The flag is checked before the manager is asked, so a disabled setup never reaches
        // hasSubscribed and simply answers false.
        AlertingManager.isAlertingEnabled(appContext) -> {
            appContext.alertingManager().hasSubscribed()
        }
        else -> false
    }

    /**
     * Unlike its neighbours, this reads Parameters directly and is not gated by the alerting flag.
     */
    @JvmStatic
    fun hasAlertDisruption(context: Context): Boolean = Parameters.hasAlertDisruption(context)

    @JvmStatic
    fun getSubscriberId(context: Context): String? = when {
        AlertingManager.isAlertingEnabled(context) -> {
            context.alertingManager().getSubscriberId()
        }
        else -> null
    }

    @JvmStatic
    fun hasLineEnabledSubscriptions(context: Context): Boolean = when {
        AlertingManager.isAlertingEnabled(context) -> {
            context.alertingManager().hasLineEnabledSubscriptions()
        }
        else -> false
    }

    @JvmStatic
    fun updateSubscriber(refreshedToken: String, context: Context) = when {
        AlertingManager.isAlertingEnabled(context) -> {
            // The null callback means the outcome of the token update is not reported back to the
            // caller.
            context.alertingManager().updateSubscriber(deviceToken = refreshedToken, callback = null)
        }
        else -> Unit
    }

    @JvmStatic
    fun getSubscriptionsOrInitSubscriber(context: Context, successCallback: (() -> Unit)? = null) {
        // The flag is logged before branching, so isAlertingEnabled is evaluated twice per call.
        Timber.d("getSubscriptionsOrInitSubscriber ${AlertingManager.isAlertingEnabled(context)}")
        when {
            AlertingManager.isAlertingEnabled(context) -> {
                context.alertingManager().getSubscriptionsOrAddSubscriber(successCallback)
            }
            else -> Unit
        }
    }

    /**
     * Bridges the callback version of deleteSubscriber into a suspend call: exactly one of the two
     * lambdas resumes the continuation, with Success(Unit) or Error carrying the exception.
     */
    suspend fun deleteSubscriber(context: Context): Result<Unit> = suspendCancellableCoroutine { continuation ->
        deleteSubscriber(context,
                { continuation.resume(Result.Success(Unit)) },
                { continuation.resume(Result.Error(it)) })
    }

    /**
     * Same bridge over fetchSubscriptions; with alerting disabled the caller receives Error
     * wrapping a NoDataException with the message "Alerting is disabled".
     */
    suspend fun getSubscriptions(context: Context): Result<AlertingSubscriberResponse> = suspendCancellableCoroutine { continuation ->
        fetchSubscriptions(
                context,
                { continuation.resume(Result.Success(it)) },
                { continuation.resume(Result.Error(it)) }
        )
    }

    /**
     * "Nothing to delete" counts as success: the success callback runs when alerting is off or no
     * subscriber exists, so the failure callback can only fire from an actual deletion request.
     */
    @JvmStatic
    fun deleteSubscriber(context: Context, successCallback: (() -> Unit)? = null, failureCallback: ((Exception) -> Unit)? = null) {
        when {
            AlertingManager.isAlertingEnabled(context) -> {
                when {
                    context.alertingManager().hasSubscribed() -> context.alertingManager().deleteSubscriber(successCallback, failureCallback)
                    else -> successCallback?.invoke()
                }
            }
            else -> successCallback?.invoke()
        }
    }

    /**
     * Maps Retrofit outcomes onto the two callbacks. A transport failure becomes a new Exception
     * carrying only the throwable's message, a non-successful HTTP response becomes
     * Exception(response.message()), and a successful response with a null body becomes
     * NoDataException.
     */
    @JvmStatic
    fun fetchSubscriptions(
            context: Context,
            successCallback: ((AlertingSubscriberResponse) -> Unit)? = null,
            failureCallback: ((Exception) -> Unit)? = null
    ) = when {
        AlertingManager.isAlertingEnabled(context) -> {
            context.alertingManager().getSubscriptions(object : retrofit2.Callback<AlertingSubscriberResponse> {
                override fun onFailure(call: Call<AlertingSubscriberResponse?>, t: Throwable) {
                    failureCallback?.invoke(Exception(t.message))
                }

                override fun onResponse(call: Call<AlertingSubscriberResponse?>, response: Response<AlertingSubscriberResponse?>) {
                    // isSuccessful covers HTTP codes 200 to 299; a body is only read in that case.
                    if (response.isSuccessful) {
                        val body = response.body()
                        if (body != null) {
                            successCallback?.invoke(body)
                        } else {
                            failureCallback?.invoke(NoDataException())
                        }
                    } else {
                        failureCallback?.invoke(Exception(response.message()))
                    }
                }
            })
        }
        // With alerting off there are no subscriptions to fetch.
        else -> failureCallback?.invoke(NoDataException("Alerting is disabled"))
    }

    @JvmStatic
    fun getCachedSubscriptionsLines(context: Context): List<Line> = when {
        AlertingManager.isAlertingEnabled(context) -> {
            context.alertingManager().getSubscriptionsLines()
        }
        else -> emptyList()
    }

    @JvmStatic
    fun getCachedSubscriptionsLineSchedules(context: Context): List<AlertingLineSchedules> = when {
        AlertingManager.isAlertingEnabled(context) -> {
            context.alertingManager().getSubscriptionsLineSchedules()
        }
        else -> emptyList()
    }

    @JvmStatic
    fun getCachedSubscriptionsSchedulesForLine(id: String, context: Context): AlertingLineSchedules? = when {
        AlertingManager.isAlertingEnabled(context) -> {
            context.alertingManager().getSubscriptionsSchedulesForLine(id)
        }
        else -> null
    }

    @JvmStatic
    fun isLineSubscribedForAlerting(lineId: String, context: Context): Boolean = when {
        AlertingManager.isAlertingEnabled(context) -> {
            context.alertingManager().isLineSubscribedForAlerting(lineId)
        }
        else -> false
    }

    @JvmStatic
    fun removeSubscriptionForLineId(
            lineId: String,
            context: Context,
            schedule: AlertingSchedule? = null,
            successCallback: ((LineSubscriptionsStatus) -> Unit)? = null,
            failureCallback: ((Exception) -> Unit)? = null
    ) = when {
        AlertingManager.isAlertingEnabled(context) -> {
            when {
                NetworkIds.isStif(context) -> {
                    // toMutableList makes a fresh copy, so the removeAll below edits only this
                    // request list and not the list held by the manager's schedules object.
                    val schedules = context.alertingManager().getSubscriptionsSchedulesForLine(lineId)?.schedules
                            ?.toMutableList()
                    // A missing schedule list counts as size 0, which falls through to full
                    // removal.
                    if (schedule != null && (schedules?.size ?: 0) > 1) {
                        context.alertingManager().updateSubscriptionsForLine(
                                lineId = lineId,
                                requestBody = AlertingRequestBodySubscription(
                                        schedules = schedules?.apply {
                                            // keep others, remove the current edited
                                            removeAll { it.startTime == schedule.startTime && it.endTime == schedule.endTime }
                                        }
                                ),
                                successCallback = { successCallback?.invoke(LineSubscriptionsStatus.Active) },
                                failureCallback = failureCallback
                        )
                    } else {
                        context.alertingManager().removeSubscriptionsForLineId(
                                lineId = lineId,
                                successCallback = { successCallback?.invoke(LineSubscriptionsStatus.None) },
                                failureCallback = failureCallback
                        )
                    }
                }
                else -> {
                    // Outside STIF the schedule argument is ignored and the whole line
                    // subscription is always removed.
                    context.alertingManager().removeSubscriptionsForLineId(lineId = lineId,
                            successCallback = { successCallback?.invoke(LineSubscriptionsStatus.None) },
                            failureCallback = failureCallback)
                }
            }
        }
        else -> Unit
    }

    /**
     * On STIF, a line that already has schedules gets the new one merged in through an update,
     * unless addSubscriptionOnly forces a fresh add. Other networks add the line without any
     * schedule body, ignoring schedule and addSubscriptionOnly.
     */
    @JvmStatic
    fun addSubscriptionForLine(
            line: Line,
            context: Context,
            schedule: AlertingSchedule? = null,
            addSubscriptionOnly: Boolean = false,
            successCallback: (() -> Unit)? = null,
            failureCallback: ((Exception) -> Unit)? = null
    ) = when {
        AlertingManager.isAlertingEnabled(context) -> {
            when {
                NetworkIds.isStif(context) -> {
                    val schedules = context.alertingManager().getSubscriptionsSchedulesForLine(line.id)?.schedules
                    when {
                        // isNullOrEmpty treats a null list and an empty list the same, so both
                        // take the add path below.
                        schedules.isNullOrEmpty().not() && addSubscriptionOnly.not() -> {
                            context.alertingManager().updateSubscriptionsForLine(
                                    lineId = line.id,
                                    requestBody = schedule?.let {
                                        AlertingRequestBodySubscription(
                                                schedules = listOf(it) + schedules.orEmpty()
                                        )
                                    },
                                    successCallback = successCallback,
                                    failureCallback = failureCallback
                            )
                        }
                        else -> {
                            context.alertingManager().addSubscriptionsForLine(
                                    line, requestBody = AlertingRequestBodySubscription(
                                    schedules = schedule?.let { listOf(it) } ?: listOf(AlertingSchedule().apply {
                                        setDefaultValuesMorning()
                                    }, AlertingSchedule().apply {
                                        setDefaultValuesAfternoon()
                                    })
                            ), successCallback = successCallback, failureCallback = failureCallback)
                        }
                    }
                }
                else -> {
                    context.alertingManager().addSubscriptionsForLine(line = line,
                            successCallback = successCallback,
                            failureCallback = failureCallback)
                }
            }
        }
        else -> Unit
    }

    /**
     * On STIF the given list is sent as the line's complete schedule set, so a caller that wants
     * to keep existing windows must include them; a null list sends a null body. Other networks
     * send no schedules at all.
     */
    @JvmStatic
    fun updateSubscriptionForLine(
            line: Line,
            context: Context,
            schedules: List<AlertingSchedule>? = null,
            successCallback: (() -> Unit)? = null,
            failureCallback: ((Exception) -> Unit)? = null
    ) = when {
        AlertingManager.isAlertingEnabled(context) -> {
            when {
                NetworkIds.isStif(context) -> {
                    context.alertingManager().updateSubscriptionsForLine(
                            lineId = line.id,
                            requestBody = schedules?.let {
                                AlertingRequestBodySubscription(
                                        schedules = it
                                )
                            },
                            successCallback = successCallback,
                            failureCallback = failureCallback
                    )
                }
                else -> {
                    context.alertingManager().updateSubscriptionsForLine(
                            lineId = line.id,
                            successCallback = successCallback,
                            failureCallback = failureCallback
                    )
                }
            }
        }
        else -> Unit
    }

    @JvmStatic
    fun toggleLinesSubscriptionsStatus(
            enabled: Boolean,
            context: Context,
            successCallback: (() -> Unit)? = null,
            failureCallback: ((Exception) -> Unit)? = null
    ) = when {
        AlertingManager.isAlertingEnabled(context) -> {
            // One global call: enabled maps to Status.ENABLED, otherwise Status.DISABLED, with no
            // line id involved.
            context.alertingManager().toggleLinesSubscriptionsStatus(
                    status = when {
                        enabled -> AlertingSubscription.Status.ENABLED
                        else -> AlertingSubscription.Status.DISABLED
                    },
                    successCallback = successCallback,
                    failureCallback = failureCallback
            )
        }
        else -> Unit
    }

    /**
     * Builds a single-subscription request body for one line. The on/off choice travels in action
     * (ENABLE or DISABLE), while status is always sent as ENABLED. Schedules are passed through as
     * given, including null.
     */
    @JvmStatic
    fun toggleLineSubscriptionsStatus(
            lineId: String,
            enabled: Boolean,
            context: Context,
            schedules: List<AlertingSchedule>? = null,
            successCallback: (() -> Unit)? = null,
            failureCallback: ((Exception) -> Unit)? = null
    ) = when {
        AlertingManager.isAlertingEnabled(context) -> {
            context.alertingManager().toggleLinesSubscriptionsStatus(
                    requestBody = AlertingRequestBody(
                            subscriptions = listOf(
                                    AlertingRequestBodySubscription(
                                            lineId = lineId,
                                            action = when {
                                                enabled -> AlertingSubscription.Action.ENABLE
                                                else -> AlertingSubscription.Action.DISABLE
                                            },
                                            type = AlertingSubscription.Type.LINE,
                                            status = AlertingSubscription.Status.ENABLED,
                                            schedules = schedules
                                    )
                            )
                    ),
                    successCallback = successCallback,
                    failureCallback = failureCallback
            )
        }
        else -> Unit
    }
}
