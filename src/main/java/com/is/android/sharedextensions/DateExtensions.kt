package com.`is`.android.sharedextensions

import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * Fields of a date that [add] can move.
 */
enum class CalendarType(val field: Int) {
    MINUTE(Calendar.MINUTE),
    HOUR_OF_DAY(Calendar.HOUR_OF_DAY),
}

/**
 * Formats this date with a SimpleDateFormat [pattern] in the default locale.
 */
fun Date.toString(pattern: String): String = SimpleDateFormat(pattern, Locale.getDefault()).format(this)

/**
 * Returns a new date moved by [amount] units of [type] (negative goes back).
 */
fun Date.add(type: CalendarType, amount: Int): Date =
    Calendar.getInstance().apply {
        time = this@add
        add(type.field, amount)
    }.time

fun Date.isToday(): Boolean = isSameDay(this, Date())

fun Date.isYesterday(): Boolean = isSameDay(this, Date().add(CalendarType.HOUR_OF_DAY, -24))

/**
 * Formats the day of this date in the default locale with a java.text.DateFormat [style]
 * (DateFormat.SHORT, MEDIUM, LONG or FULL).
 */
fun Date.toStandardDateString(style: Int): String =
    DateFormat.getDateInstance(style, Locale.getDefault()).format(this)

private fun isSameDay(first: Date, second: Date): Boolean {
    val a = Calendar.getInstance().apply { time = first }
    val b = Calendar.getInstance().apply { time = second }
    return a.get(Calendar.YEAR) == b.get(Calendar.YEAR) &&
        a.get(Calendar.DAY_OF_YEAR) == b.get(Calendar.DAY_OF_YEAR)
}
