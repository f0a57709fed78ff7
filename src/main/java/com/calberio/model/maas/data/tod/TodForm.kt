package com.calberio.model.maas.data.tod

/**
 * The transport-on-demand booking form: passengers and luggage allowed, and how far ahead (in
 * minutes) a trip can be booked at the earliest.
 */
data class TodForm(
    val id: Int? = null,
    val nbPerson: Int = 1,
    val luggage: Int? = null,
    val timeShiftInMinutes: Int? = null,
)
