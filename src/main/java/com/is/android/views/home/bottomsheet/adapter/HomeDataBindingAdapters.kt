package com.`is`.android.views.home.bottomsheet.adapter

import android.view.View
import android.widget.TextView
import androidx.databinding.BindingAdapter
import com.`is`.android.R
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Binding adapters of the home bottom sheet's journey items.
 */
object HomeDataBindingAdapters {

    /** "Departure: Thu 2 May, 08:15"; the view is hidden without a date. */
    @JvmStatic
    @BindingAdapter("departureDate")
    fun departureDate(view: TextView, date: Date?) {
        view.visibility = if (date == null) View.GONE else View.VISIBLE
        view.text = date?.let {
            view.context.getString(
                R.string.home_journey_departure,
                SimpleDateFormat("EEE d MMM, HH:mm", Locale.getDefault()).format(it)
            )
        }
    }

    /** "02/05 08:15", empty without a date. */
    @JvmStatic
    @BindingAdapter("departureDateV2")
    fun departureDateV2(view: TextView, date: Date?) {
        view.text = date?.let { SimpleDateFormat("dd/MM HH:mm", Locale.getDefault()).format(it) }.orEmpty()
    }
}
