package com.`is`.android.views.schedules.base

/**
 * An item of a schedules list (a line, a stop area...); [type] is its view type in the adapter.
 */
interface IScheduleAdapterItem {
    val type: Int
}
