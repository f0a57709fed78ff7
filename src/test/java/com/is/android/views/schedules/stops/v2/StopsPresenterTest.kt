package com.`is`.android.views.schedules.stops.v2

import com.calberio.core.R
import com.calberio.instantbase.model.stop.StopArea
import com.hannesdorfmann.adapterdelegates4.AdapterDelegatesManager
import com.`is`.android.stubbackend.StubBackend
import com.`is`.android.views.schedules.RecordingView
import com.`is`.android.views.schedules.base.IScheduleAdapterItem
import com.`is`.android.views.schedules.passDebounce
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
    private val view = RecordingView()

    @Before
    fun setUp() {
        backend = StubBackend.start(app)
    }

    @After
    fun tearDown() = backend.stop()

    private fun presenter(contextType: String, searchEnabled: Boolean) =
        GlobalContext.get().get<StopsPresenter> { parametersOf(contextType, searchEnabled, app) }.also { it.attachView(view) }

    private fun StopsPresenter.answer(search: String?): String? {
        if (search == null) init() else filter(search)
        passDebounce()
        waitUntil { view.last() != "loading" }
        return view.last()
    }

    @Test
    fun `stop areas are loaded, then searched through the stop area manager`() {
        val presenter = presenter("SCHEDULES_STOPAREAS", searchEnabled = true)
        assertEquals("stops SA1, SA2, SA3", presenter.answer(null))
        assertEquals("stops SA3", presenter.answer("hotel"))
        assertEquals("emptySearch", presenter.answer("  "))
        assertEquals("emptyResults", presenter.answer("zzz"))
        assertEquals(3, backend.received.size)
        assertEquals("GET /schedules/stopareas?contextType=SCHEDULES_STOPAREAS&search=hotel&limit=20", backend.received[1])
    }

    @Test
    fun `without search no filtering, errors give the train error, network failures the no-connection error`() {
        val presenter = presenter("TER_SCHEDULES_STOPAREAS_V1", searchEnabled = false)
        assertEquals("stops SA1, SA4", presenter.answer(null))
        presenter.filter("gare")
        passDebounce()
        assertEquals(1, backend.received.size)
        val unknown = presenter("UNKNOWN", searchEnabled = false)
        assertEquals("error ${R.drawable.ic_mode_train} ${R.string.schedules_train_error_text}", unknown.answer(null))
        StubBackend.start(app).stop()
        assertEquals("error ${R.drawable.ic_no_connection} ${R.string.error_network_not_connected}", presenter.answer(null))
    }

    @Test
    fun `the stops adapter filters by name, keeps items on no match, and names sections`() {
        val adapter = GlobalContext.get().get<StopsAdapter<IScheduleAdapterItem>> {
            parametersOf(AdapterDelegatesManager<List<IScheduleAdapterItem>>(), view, app)
        }
        val gare = StopsAdapterItem(0, StopArea("SA1", "gare Centrale"))
        val hotel = StopsAdapterItem(0, StopArea("SA3", "Hôtel de Ville"))
        val empty = StopsAdapterItem(1, null)
        adapter.setStopsAdapterItems(listOf(gare, hotel, empty))
        assertEquals(listOf("G", "H", ""), (0..2).map { adapter.getSectionName(it) })
        assertEquals(listOf(empty), adapter.itemsSrc(1))
        fun filterBy(text: String) {
            var done = false
            adapter.filter.filter(text) { done = true }
            waitUntil { done }
        }
        filterBy("hotel")
        assertEquals(listOf(hotel), adapter.items)
        filterBy("zzz")
        assertEquals(listOf(hotel), adapter.items)
        assertEquals("emptyResults", view.last())
        filterBy("")
        assertEquals(listOf(gare, hotel, empty), adapter.items)
    }
}
