package com.`is`.android.views.schedules.base

/**
 * A schedules list item that carries only its view type (headers, empty rows...); line and stop
 * items extend it.
 */
open class ScheduleAdapterItem(override val type: Int) : IScheduleAdapterItem
