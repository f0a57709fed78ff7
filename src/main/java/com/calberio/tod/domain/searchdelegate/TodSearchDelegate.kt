package com.calberio.tod.domain.searchdelegate

import android.content.Context
import androidx.lifecycle.LiveData
import com.calberio.model.core.data.place.Poi
import com.calberio.model.core.data.transport.Direction
import com.calberio.model.maas.data.tod.TodForm
import com.calberio.sdk.result.Event
import com.calberio.tod.data.TodDataState
import com.calberio.tod.data.TodState
import com.calberio.tod.data.TodTripQuote
import com.ncapdevi.fragnav.NavController
import java.util.Date
import kotlinx.coroutines.flow.StateFlow

/**
 * Drives a transport-on-demand search screen: its steps ([state]), one-time outcomes
 * ([dataState]), the points offered for a departure or arrival ([searchItems]) and the form.
 */
interface TodSearchDelegate {
    val state: StateFlow<TodState>
    val dataState: LiveData<Event<TodDataState>>
    val searchItems: StateFlow<List<Poi>>
    val todForm: StateFlow<TodForm?>

    suspend fun init(
        from: Poi? = null,
        to: Poi? = null,
        bookingId: String? = null,
        lineId: String? = null,
        date: String? = null,
        lineDirection: Direction.DirectionType? = null,
        fresh: Boolean = false,
    )

    fun setFrom(poi: Poi)
    fun setTo(to: Poi)
    fun addDate(date: Date)
    fun removeDate(date: Date)
    fun editDate(initialDate: Date, newDate: Date)
    fun selectQuote(quoteId: String, time: Long)
    fun getAlternatives(time: Long): List<TodTripQuote>
    fun selectAlternative(quoteId: String, time: Long)
    fun setTime(date: Date)
    fun setPassengers(passengers: Int)
    fun resetZone()
    suspend fun launchSearch(context: Context, navController: NavController, onRerun: () -> Unit)
    suspend fun book(context: Context, navController: NavController, onRerun: () -> Unit)

    /**
     * Goes back one step; true when already on the first step (the screen then closes).
     */
    fun toPreviousStep(): Boolean
    suspend fun toNextStep(fresh: Boolean = false)
    fun initPointsSearch()
    fun searchPointsByText(textValue: String)
    suspend fun initTodForm()
}
