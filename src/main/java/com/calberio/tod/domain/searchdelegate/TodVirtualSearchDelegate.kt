/*
 * Drives a stepped on-demand trip form held in a state flow, moving from the departure address to
 * the arrival address, then to search and booking. init records the line direction, resets the
 * state to the first step and, when given a line id, loads that line on the IO dispatcher, storing
 * it in the state and posting a success or error event to dataState. setFrom, setTo, toNextStep
 * and toPreviousStep move between steps, carrying the loaded line along. Stop-point search needs
 * both the direction from init and a loaded line, while initTodForm supplies the time shift used
 * for the first search date.
 */
package com.calberio.tod.domain.searchdelegate

import android.content.Context
import androidx.lifecycle.MutableLiveData
import com.calberio.core.util.coroutines.task
import com.calberio.feature.interop.schedules.domain.GetLineWithDirectionsUseCase
import com.calberio.model.core.data.place.Poi
import com.calberio.model.core.data.transport.Direction
import com.calberio.model.core.data.transport.getDirection
import com.calberio.model.core.data.transport.toPoiList
import com.calberio.model.maas.data.tod.TodForm
import com.calberio.sdk.result.Event
import com.calberio.tod.data.TodDataState
import com.calberio.tod.data.TodState
import com.calberio.tod.data.TodTripQuote
import com.calberio.tod.domain.SearchTodFormUseCase
import com.`is`.android.sharedextensions.CalendarType
import com.`is`.android.sharedextensions.add
import com.`is`.android.sharedextensions.onEachData
import com.`is`.android.sharedextensions.onError
import com.`is`.android.tools.StringTools
import com.ncapdevi.fragnav.NavController
import java.util.Date
import kotlinx.collections.immutable.persistentListOf
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class TodVirtualSearchDelegate(
    private val getLine: GetLineWithDirectionsUseCase,
    private val searchTodForm: SearchTodFormUseCase,
) : TodSearchDelegate {

    /**
     * Fallback of 120 minutes, used when no form has loaded or the form gives no time shift.
     */
    private val DEFAULT_TIME_SHIFT_IN_MINUTES = 2 * 60

    override val state: MutableStateFlow<TodState> = MutableStateFlow(
        TodState.TodFromAddress()
    )

    /**
     * Holds one-shot events, posted with postValue because they are sent from background
     * coroutines.
     */
    override val dataState: MutableLiveData<Event<TodDataState>> = MutableLiveData()

    private val _searchItems: MutableStateFlow<List<Poi>> = MutableStateFlow(emptyList())
    override val searchItems: MutableStateFlow<List<Poi>>
        get() = _searchItems

    override val todForm: MutableStateFlow<TodForm?> =
        MutableStateFlow(null)

    /**
     * The SupervisorJob means a failure in one child, such as the line load, does not cancel the
     * form request or later launches.
     */
    private val scope = CoroutineScope(SupervisorJob())

    /**
     * Kept so that the next init call can cancel a line load still in flight.
     */
    private var getLineJob: Job? = null

    /**
     * Set only by init; until then initPointsSearch leaves the list unchanged and
     * filterPointsByText returns nothing.
     */
    private var lineDirection: Direction.DirectionType? = null

    /**
     * Initializes the TOD delegate with the given data.
     * When a line identifier is given, the line is loaded and set in the state.
     *
     * @param from The departure address.
     * @param to The arrival address.
     * @param bookingId The booking identifier
     * @param lineId The line identifier
     * @param date The date of the booking.
     * @param lineDirection The direction of the line used to list the stop points.
     * @param fresh true if the data should be fresh.
     */
    override suspend fun init(
        from: Poi?,
        to: Poi?,
        bookingId: String?,
        lineId: String?,
        date: String?,
        lineDirection: Direction.DirectionType?,
        fresh: Boolean,
    ) {
        this.lineDirection = lineDirection
        // Any earlier from, to and line are discarded here; when lineId is null nothing in this
        // method clears the preload flag.
        state.update { TodState.TodFromAddress(preloadData = true) }
        lineId?.let { lineIdNN ->
            // Cancelling the earlier load first, on the caller's thread, ensures only the most
            // recently requested line can update the state.
            getLineJob?.cancel()
            getLineJob = scope.launch(Dispatchers.IO) {
                // launchIn(this) collects inside the launched job, so cancelling getLineJob stops
                // collection. Each emitted line replaces the whole state, dropping any from
                // address chosen in the meantime.
                getLine(lineIdNN, fresh).onEachData { line ->
                    state.update { TodState.TodFromAddress(line = line, preloadData = false) }
                    dataState.postValue(Event(TodDataState.Success.LineSuccess))
                }.onError initLineError@{ throwable ->
                    todLog("initLine, throwable: $throwable, message: ${throwable.message}")
                    dataState.postValue(Event(TodDataState.Activity.DisplayDefaultActivityError))
                }.launchIn(this)
            }
        }
    }

    override fun setFrom(poi: Poi) {
        // Choosing a departure always returns to the first step, dropping any arrival and dates
        // but keeping the line.
        state.update { TodState.TodFromAddress(from = poi, line = it.line) }
    }

    override fun setTo(to: Poi) {
        // Ignored until a departure is set.
        val from = state.value.from ?: return
        state.update { TodState.TodToAddress(from = from, to = to, line = it.line) }
    }

    override fun addDate(date: Date) {
    }

    override fun removeDate(date: Date) {
    }

    override fun editDate(initialDate: Date, newDate: Date) {
    }

    override fun selectQuote(
        quoteId: String,
        time: Long,
    ) {
    }

    /**
     * Always returns an empty list.
     */
    override fun getAlternatives(time: Long): List<TodTripQuote> =
        listOf()

    override fun selectAlternative(quoteId: String, time: Long) {
    }

    override fun setTime(date: Date) {
    }

    override fun setPassengers(passengers: Int) {
    }

    override fun resetZone() {
        // Nothing to do
    }

    override suspend fun launchSearch(
        context: Context,
        navController: NavController,
        onRerun: () -> Unit,
    ) {
        // Nothing to do
    }

    override suspend fun book(context: Context, navController: NavController, onRerun: () -> Unit) {
        // Nothing to do
    }

    /**
     * Returns true only at the first step, meaning there is no earlier step to go back to.
     * Otherwise it moves back one step and returns false; the booking step stays where it is.
     */
    override fun toPreviousStep(): Boolean =
        when (val value = state.value) {
            is TodState.TodFromAddress -> {
                true
            }

            is TodState.TodToAddress -> {
                // Going back from the arrival step also clears the departure.
                state.update { TodState.TodFromAddress(line = value.line) }
                false
            }

            is TodState.TodSearch -> {
                // The departure is kept, but the arrival and dates are dropped.
                state.update { TodState.TodToAddress(line = value.line, from = value.from) }
                false
            }

            is TodState.TodBook -> {
                false
            }
        }

    override suspend fun toNextStep(fresh: Boolean) {
        when (val localState = state.value) {
            is TodState.TodFromAddress -> {
                state.update {
                    if (localState.from != null) {
                        // Advances only once a departure is set; otherwise the state is returned
                        // unchanged.
                        TodState.TodToAddress(from = localState.from, line = it.line, preloadData = false)
                    } else it
                }
            }

            is TodState.TodToAddress -> state.update {
                if (localState.to != null) {
                    // The single initial date is now plus the shift. For example, at 10:00 a form
                    // shift of 30 gives 10:30, and with no form it gives 12:00.
                    TodState.TodSearch(from = localState.from, to = localState.to, line = localState.line, dates = persistentListOf(
                        Date().add(CalendarType.MINUTE, todForm.value?.timeShiftInMinutes ?: DEFAULT_TIME_SHIFT_IN_MINUTES)))
                } else it
            }

            is TodState.TodSearch -> {
                // Nothing to do
            }

            is TodState.TodBook -> {
                // Nothing to do
            }
        }
    }

    override fun initPointsSearch() {
        // When the line is not loaded or lacks this direction, the list is emptied.
        lineDirection?.let { direction ->
            _searchItems.update { state.value.line?.getDirection(direction)?.stopPoints?.toPoiList() ?: listOf() }
        }
    }

    override fun searchPointsByText(textValue: String) {
        // Update from stop points
        _searchItems.update { filterPointsByText(textValue) }
    }

    /**
     * Returns stops of the loaded line, in the direction from init, whose normalized names contain
     * the normalized query.
     */
    fun filterPointsByText(textValue: String): List<Poi> {
        val stopItems = state.value.line?.let { line ->
            lineDirection?.let { direction -> line.getDirection(direction)?.stopPoints?.toPoiList() }
        } ?: emptyList()
        // Stop names and the query are both normalized and hyphens become spaces before the
        // substring match.
        val query = StringTools.normalize(textValue).replace("-", " ")
        // Because hyphens become spaces on both sides, a query typed with a space can match a
        // hyphenated stop name and the other way round.
        return stopItems.filter { poi ->
            StringTools.normalize(poi.name).replace("-", " ").contains(query)
        }
    }

    override suspend fun initTodForm() {
        // On success the form is stored so that toNextStep can read its time shift; on error the
        // default error event is posted and todForm keeps its previous value.
        scope.task<TodForm> {
            request {
                todLog("initTodForm, Requesting initTodForm")
                searchTodForm()
            }
            success {
                todLog("initTodForm, initTodForm success: $it")
                todForm.value = it
            }
            error {
                todLog("initTodForm, initTodForm error: $it, message: ${it.message}")
                dataState.postValue(Event(TodDataState.Activity.DisplayDefaultActivityError))
            }
        }
    }
}
