package com.`is`.android

import android.content.Context

/**
 * The app's configuration, read from resources (res/values/core.xml).
 */
object Parameters {

    /** Id of the app's transport network. */
    @JvmStatic
    fun getNetwork(context: Context): Int = context.resources.getInteger(R.integer.network_id)

    /** Line alerts (push subscriptions to lines). */
    @JvmStatic
    fun hasAlerting(context: Context): Boolean = context.resources.getBoolean(R.bool.has_alerting)

    /** Line alerts limited to chosen time slots. */
    @JvmStatic
    fun hasTimeSlotAlerting(context: Context): Boolean = context.resources.getBoolean(R.bool.has_time_slot_alerting)

    /** Alerts about disruptions. */
    @JvmStatic
    fun hasAlertDisruption(context: Context): Boolean = context.resources.getBoolean(R.bool.has_alert_disruption)
}
