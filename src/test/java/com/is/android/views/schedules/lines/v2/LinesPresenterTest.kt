/*
 * Drives the lines screen and its presenter against the stub backend, reading results from what
 * the screen shows and checking the requests the stub received. Each answer step passes the search
 * debounce and then waits for loading to end. Extra presenters are taken from Koin and attached to
 * the open screen.
 */
package com.`is`.android.views.schedules.lines.v2

import android.widget.CheckBox
import android.widget.LinearLayout
import com.calberio.instantbase.model.line.Line
import com.`is`.android.R
import com.`is`.android.stubbackend.StubBackend
import com.`is`.android.views.schedules.openScreen
import com.`is`.android.views.schedules.passDebounce
import com.`is`.android.views.schedules.shown
import com.`is`.android.views.schedules.stifContext
import com.`is`.android.views.schedules.type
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

    @Before
    fun setUp() {
        backend = StubBackend.start(app)
    }

    @After
    fun tearDown() = backend.stop()

    private fun linesRequests() = backend.received.filter { it.startsWith("GET /schedules/lines") }

    private fun LinesFragment.answer(): String {
        passDebounce()
        waitUntil { shown() != "loading" }
        return shown()
    }

    private fun LinesFragment.mode(index: Int) =
        requireView().requireViewById<LinearLayout>(R.id.schedulesModes).getChildAt(index) as CheckBox

    @Test
    fun `the lines screen shows the stub's lines, a typed search narrows them, modes choose them`() {
        val screen = openScreen<LinesFragment>("LINES")
        assertEquals("rows 1 Gare - Université, 2 Hôpital - Centre, A Tram A Nord - Sud", screen.shown())
        screen.type("gare")
        // Only 100 ms pass before the next text, which is less than the 300 ms that passDebounce
        // advances, so only the "univ" search is sent, as single() checks.
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
        screen.type("univ")
        screen.answer()
        waitUntil { linesRequests().any { "search=" in it } }
        assertEquals("rows 1 Gare - Université", screen.shown())
        val search = linesRequests().filter { "search=" in it }.single()
        // The pipe between the modes is URL-encoded as %7C, and this search request carries no
        // limit.
        listOf("modes=BUS%7CTRAMWAY", "contextType=SCHEDULES", "search=univ", "scholar=false")
            .forEach { assertTrue(search, search.contains(it)) }
        assertFalse(search.contains("limit"))
        screen.type("zzz")
        assertEquals("No results.", screen.answer())

        screen.type("")
        screen.answer()
        screen.mode(0).isChecked = false
        // Unchecking BUS leaves only the tram line, fetched with modes=TRAMWAY.
        assertEquals("rows A Tram A Nord - Sud", screen.answer())
        assertTrue(linesRequests().last().contains("modes=TRAMWAY&"))
    }

    @Test
    fun `an answer for an older query is ignored, locality lines, server and network errors`() {
        val screen = openScreen<LinesFragment>("LINES")
        val presenter = screen.presenter
        presenter.filter("hopital")
        assertEquals("rows 2 Hôpital - Centre", screen.answer())
        // An answer for "gare" arriving while "hopital" is the current query is dropped, and the
        // rows stay as they were.
        presenter.onAPISuccess(listOf(Line().apply { id = "L1"; sname = "1" }), "gare")
        assertEquals("rows 2 Hôpital - Centre", screen.shown())

        presenter.getLinesFromLocalityAPI("LOC2")
        // The locality's lines are added after the rows already shown.
        assertEquals("rows 2 Hôpital - Centre, S10 Collège Jean Moulin", screen.answer())
        presenter.getLinesFromLocalityAPI("nowhere")
        assertEquals("error The lines could not be loaded.", screen.answer())
        // A further stub is started and stopped here, and the next request then fails as a network
        // error rather than a server error.
        StubBackend.start(app).stop()
        presenter.filter("gare")
        assertEquals("error No network connection.", screen.answer())
    }

    @Test
    fun `on Stif a bus search needs text and goes through the lines with disruptions`() {
        val screen = openScreen<LinesFragment>("LINES")
        // With TRAMWAY unchecked, only BUS stays selected for the next presenter's request.
        screen.mode(1).isChecked = false
        screen.answer()
        backend.received.clear()
        val presenter = GlobalContext.get().get<LinesPresenter> { parametersOf("SCHEDULES", false, stifContext(app)) }
        // A second presenter on the Stif context drives the same screen; with no text, it asks for
        // a name instead of loading lines.
        presenter.attachView(screen)
        presenter.init()
        assertEquals("Type a name to search.", screen.answer())
        presenter.filter("gare")
        assertEquals("rows 1 Gare - Université", screen.answer())
        // The text search goes to the lines-with-disruptions endpoint and is the only request
        // since the clear.
        assertEquals(listOf("GET /schedules/lines/disruptions?modes=BUS&search=gare"), backend.received)
    }
}
