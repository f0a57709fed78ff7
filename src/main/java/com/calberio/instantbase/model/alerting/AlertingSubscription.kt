package com.calberio.instantbase.model.alerting

import com.calberio.instantbase.model.line.Line

/**
 * One subscription of an alerting subscriber: a line (with its time slots) or a sub-network.
 * The id of a LINE subscription is its line's id, that of a SUB_NETWORK one the sub-network's id.
 */
data class AlertingSubscription(
    val id: String,
    val type: Type? = null,
    val status: Status? = null,
    val line: Line? = null,
    val schedules: List<AlertingSchedule>? = null,
) {
    enum class Type { LINE, SUB_NETWORK }

    enum class Status { ENABLED, DISABLED }

    enum class Action { ADD, UPDATE, DELETE, ENABLE, DISABLE }
}

/**
 * A subscriber as the alerting service returns it: its id and its subscriptions.
 */
data class AlertingSubscriberResponse(
    val id: String? = null,
    val subscriptions: List<AlertingSubscription> = emptyList(),
)

/**
 * The device a subscriber is alerted on: its push token and the ids other push libraries gave it.
 */
data class AlertingMedia(
    val deviceToken: String? = null,
    val externalLibIds: Map<String, String> = emptyMap(),
)

/**
 * Body of the subscriber calls: the media to set and the subscription changes to apply.
 */
data class AlertingRequestBody(
    val media: AlertingMedia? = null,
    val subscriptions: List<AlertingRequestBodySubscription>? = null,
)

/**
 * One subscription change: what [action] to apply to the subscription [id] of [type].
 */
class AlertingRequestBodySubscription(
    lineId: String? = null,
    var action: AlertingSubscription.Action? = null,
    var type: AlertingSubscription.Type? = null,
    var status: AlertingSubscription.Status? = null,
    var schedules: List<AlertingSchedule>? = null,
) {
    var id: String? = lineId
}

/**
 * A daily time slot ("HH:mm") in which a line's alerts are sent.
 */
data class AlertingSchedule(
    var startTime: String? = null,
    var endTime: String? = null,
) {
    fun setDefaultValuesMorning() {
        startTime = "07:00"
        endTime = "09:30"
    }

    fun setDefaultValuesAfternoon() {
        startTime = "16:30"
        endTime = "19:00"
    }
}

/**
 * A subscribed line with its time slots.
 */
data class AlertingLineSchedules(
    val line: Line,
    val schedules: List<AlertingSchedule>,
)
