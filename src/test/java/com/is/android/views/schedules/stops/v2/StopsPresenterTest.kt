/*
 * Drives the stops screen, and extra stops presenters attached to it, against the stub backend. It
 * checks what the screen shows and the number and form of the requests the stub received. The
 * presenters differ by context type and by whether server search is enabled. The adapter test
 * checks local filtering and section names.
 */
package com.`is`.android.views.schedules.stops.v2

import com.calberio.instantbase.model.stop.StopArea
import com.hannesdorfmann.adapterdelegates4.AdapterDelegatesManager
import com.`is`.android.stubbackend.StubBackend
import com.`is`.android.views.schedules.base.IScheduleAdapterItem
import com.`is`.android.views.schedules.openScreen
import com.`is`.android.views.schedules.passDebounce
import com.`is`.android.views.schedules.shown
import com.`is`.android.views.schedules.type
import com.`is`.android.views.schedules.waitUntil
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.parameter.parametersOf
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class StopsPresenterTest {

    private val app = RuntimeEnvironment.getApplication()
    private lateinit var backend: StubBackend

    @Before
    fun setUp() {
        backend = StubBackend.start(app)
    }

    @After
    fun tearDown() = backend.stop()

    /** A presenter of [contextType] driving [screen] (the screen's own one has no server search on this network). */
    private fun presenter(screen: StopsFragment, contextType: String, searchEnabled: Boolean) =
        GlobalContext.get().get<StopsPresenter> { parametersOf(contextType, searchEnabled, app) }.also { it.attachView(screen) }

    /**
     * A null search starts the presenter with init, and any other text filters; the debounce is
     * then passed and loading waited out before the shown text is returned.
     */
    private fun StopsFragment.answer(presenter: StopsPresenter, search: String?): String {
        if (search == null) presenter.init() else presenter.filter(search)
        passDebounce()
        waitUntil { shown() != "loading" }
        return shown()
    }

    @Test
    fun `the stops screen shows the stub's stop areas, a typed search narrows them`() {
        val screen = openScreen<StopsFragment>("SCHEDULES_V2")
        assertEquals("rows Gare Centrale, Université, Hôtel de Ville", screen.shown())
        screen.type("hotel")
        waitUntil { screen.shown() == "rows Hôtel de Ville" }
        screen.type("zzz")
        waitUntil { screen.shown() == "No results." }
        // Only the initial load reached the stub, so the typed searches were filtered locally.
        assertEquals(1, backend.received.size)
    }

    @Test
    fun `with search enabled stop areas are searched through the stop area manager`() {
        val screen = openScreen<StopsFragment>("SCHEDULES_V2")
        backend.received.clear()
        val presenter = presenter(screen, "SCHEDULES_STOPAREAS", searchEnabled = true)
        // The prompt is already shown once the presenter is attached, before init runs.
        assertEquals("Type a name to search.", screen.shown())
        assertEquals("rows Gare Centrale, Université, Hôtel de Ville", screen.answer(presenter, null))
        assertEquals("rows Hôtel de Ville", screen.answer(presenter, "hotel"))
        // Blank text brings the prompt back without sending a request.
        assertEquals("Type a name to search.", screen.answer(presenter, "  "))
        assertEquals("No results.", screen.answer(presenter, "zzz"))
        // Three requests were sent: the initial list, "hotel" and "zzz"; the blank search sent
        // none.
        assertEquals(3, backend.received.size)
        // The server search carries the context type, the text and a limit of 20.
        assertEquals("GET /schedules/stopareas?contextType=SCHEDULES_STOPAREAS&search=hotel&limit=20", backend.received[1])
    }

    @Test
    fun `without search no filtering, errors give the train error, network failures the no-connection error`() {
        val screen = openScreen<StopsFragment>("SCHEDULES_V2")
        backend.received.clear()
        val presenter = presenter(screen, "TER_SCHEDULES_STOPAREAS_V1", searchEnabled = false)
        assertEquals("rows Gare Centrale, Gare du Nord", screen.answer(presenter, null))
        presenter.filter("gare")
        passDebounce()
        // With search disabled, filtering sends no request, so the count stays at the initial
        // load.
        assertEquals(1, backend.received.size)
        val unknown = presenter(screen, "UNKNOWN", searchEnabled = false)
        // An unknown context type ends in the stations error, with the state image shown.
        assertEquals("error The stations could not be loaded.", screen.answer(unknown, null))
        // A further stub is started and stopped here, and the next load then fails as a network
        // error.
        StubBackend.start(app).stop()
        assertEquals("error No network connection.", screen.answer(presenter, null))
    }

    @Test
    fun `the stops adapter filters by name, keeps items on no match, and names sections`() {
        val screen = openScreen<StopsFragment>("SCHEDULES_V2")
        val adapter = GlobalContext.get().get<StopsAdapter<IScheduleAdapterItem>> {
            parametersOf(AdapterDelegatesManager<List<IScheduleAdapterItem>>(), screen, app)
        }
        val gare = StopsAdapterItem(0, StopArea("SA1", "gare Centrale"))
        val hotel = StopsAdapterItem(0, StopArea("SA3", "Hôtel de Ville"))
        val empty = StopsAdapterItem(1, null)
        adapter.setStopsAdapterItems(listOf(gare, hotel, empty))
        // The section name is the upper-cased first letter of the name, so "gare" gives "G"; the
        // item with no stop area gives "".
        assertEquals(listOf("G", "H", ""), (0..2).map { adapter.getSectionName(it) })
        assertEquals(listOf(empty), adapter.itemsSrc(1))
        fun filterBy(text: String) {
            var done = false
            // The callback fires only after the main looper publishes the result, hence the wait.
            adapter.filter.filter(text) { done = true }
            waitUntil { done }
        }
        filterBy("hotel")
        assertEquals(listOf(hotel), adapter.items)
        filterBy("zzz")
        // No match keeps the previous items and shows "No results." on the screen.
        assertEquals(listOf(hotel), adapter.items)
        assertEquals("No results.", screen.shown())
        filterBy("")
        // Empty text brings back the full list in its original order.
        assertEquals(listOf(gare, hotel, empty), adapter.items)
    }
}
