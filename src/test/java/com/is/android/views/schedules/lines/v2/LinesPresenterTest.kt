package com.`is`.android.views.schedules.lines.v2

import com.calberio.model.core.data.transport.Modes
import com.`is`.android.R
import com.`is`.android.stubbackend.StubBackend
import com.`is`.android.views.schedules.RecordingView
import com.`is`.android.views.schedules.passDebounce
import com.`is`.android.views.schedules.stifContext
import com.`is`.android.views.schedules.waitUntil
import java.util.concurrent.TimeUnit
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.parameter.parametersOf
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class LinesPresenterTest {

    private val app = RuntimeEnvironment.getApplication()
    private lateinit var backend: StubBackend
    private val view = RecordingView()

    @Before
    fun setUp() {
        backend = StubBackend.start(app)
    }

    @After
    fun tearDown() = backend.stop()

    private fun presenter(searchEnabled: Boolean, context: android.content.Context = app): LinesPresenter =
        GlobalContext.get().get<LinesPresenter> { parametersOf("SCHEDULES", searchEnabled, context) }
            .also { it.attachView(view) }

    private fun linesRequests() = backend.received.filter { it.startsWith("GET /schedules/lines") }

    @Test
    fun `typing sends one debounced search through the line manager and shows its lines`() {
        val presenter = presenter(searchEnabled = true)
        assertEquals(listOf("emptySearch"), view.shown)
        presenter.filter("gare")
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
        presenter.filter("univ")
        passDebounce()
        waitUntil { view.last()!!.startsWith("lines") }
        assertEquals("lines L1", view.last())
        val request = linesRequests().single()
        listOf("modes=BUS%7CTRAMWAY", "contextType=SCHEDULES", "search=univ", "scholar=false", "limit=20")
            .forEach { assertTrue(request, request.contains(it)) }
    }

    @Test
    fun `an answer for an older query is ignored, no match shows empty results`() {
        val presenter = presenter(searchEnabled = false)
        presenter.filter("gare")
        passDebounce()
        presenter.filter("hopital")
        passDebounce()
        waitUntil { view.last()!!.startsWith("lines") }
        assertEquals("lines L2", view.last())
        assertFalse(view.shown.contains("lines L1"))
        assertFalse(linesRequests().last().contains("limit"))
        presenter.filter("zzz")
        passDebounce()
        waitUntil { view.last() == "emptyResults" }
    }

    @Test
    fun `locality lines, server errors give the line error and network failures the no-connection error`() {
        val presenter = presenter(searchEnabled = false)
        presenter.getLinesFromLocalityAPI("LOC2")
        waitUntil { view.last()!!.startsWith("lines") }
        assertEquals("lines L2, S10", view.last())
        presenter.getLinesFromLocalityAPI("nowhere")
        waitUntil { view.last()!!.startsWith("error") }
        assertEquals("error ${R.drawable.ic_directions_bus_black_24dp} ${com.calberio.core.R.string.schedules_line_error_text}", view.last())
        StubBackend.start(app).stop()
        presenter.filter("gare")
        passDebounce()
        waitUntil { view.last()!!.startsWith("error") }
        assertEquals("error ${com.calberio.core.R.drawable.ic_no_connection} ${com.calberio.core.R.string.error_network_not_connected}", view.last())
    }

    @Test
    fun `on Stif a bus search needs text and goes through the lines with disruptions`() {
        view.modes = listOf(Modes.BUS)
        val presenter = presenter(searchEnabled = false, context = stifContext(app))
        presenter.init()
        passDebounce()
        assertEquals(listOf("loading", "emptySearch"), view.shown)
        presenter.filter("gare")
        passDebounce()
        waitUntil { view.last()!!.startsWith("lines") }
        assertEquals("lines L1", view.last())
        assertEquals(listOf("GET /schedules/lines/disruptions?modes=BUS&search=gare"), backend.received)
    }
}
