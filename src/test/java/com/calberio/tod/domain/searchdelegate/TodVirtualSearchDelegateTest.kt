/*
 * Drives the virtual on-demand search delegate from the Koin container against a stub backend,
 * started before and stopped after each test. The delegate posts one-shot data events and keeps a
 * step state that moves from departure to arrival to search. The tests call init to load a line
 * and initTodForm to fetch the form, then pick stop points by text and move between steps. Data
 * events land on the main looper, so nextEvent idles it while polling. The tests cover the full
 * flow, backend failures, step rules without a line and accent-insensitive search.
 */
package com.calberio.tod.domain.searchdelegate

import com.calberio.model.core.data.place.Poi
import com.calberio.model.core.data.transport.Direction
import com.calberio.tod.data.TodDataState
import com.calberio.tod.data.TodState
import com.`is`.android.stubbackend.StubBackend
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper
import kotlin.math.abs

@RunWith(RobolectricTestRunner::class)
class TodVirtualSearchDelegateTest {

    private lateinit var backend: StubBackend
    private lateinit var delegate: TodVirtualSearchDelegate

    @Before
    fun setUp() {
        backend = StubBackend.start(RuntimeEnvironment.getApplication())
        delegate = GlobalContext.get().get()
    }

    @After
    fun tearDown() = backend.stop()

    /** Waits (idling the main looper, where posted events land) for the next data event. */
    private fun nextEvent(): TodDataState {
        // Up to 100 tries 20 ms apart, about two seconds in all; getContentIfNotHandled consumes
        // the event, so a later call does not return it again.
        repeat(100) {
            ShadowLooper.idleMainLooper()
            delegate.dataState.value?.getContentIfNotHandled()?.let { return it }
            Thread.sleep(20)
        }
        error("no event")
    }

    /** The search step proposes one date, [minutes] from now. */
    private fun assertOneDateIn(minutes: Int, state: TodState) {
        // Fails unless the state is the search step with exactly one date lying within one minute
        // of now plus minutes; for 30, the date must be between 29 and 31 minutes ahead.
        val date = (state as TodState.TodSearch).dates.single()
        assertTrue(abs((date.time - System.currentTimeMillis()) / 60_000.0 - minutes) < 1)
    }

    @Test
    fun `a line loads, its stop points are searched, and the steps lead to a search with the form's shift`() = runBlocking {
        delegate.init(lineId = "line:TAD1", lineDirection = Direction.DirectionType.FORWARD)
        assertEquals(TodDataState.Success.LineSuccess, nextEvent())
        val state = delegate.state.value as TodState.TodFromAddress
        assertEquals("TAD1", state.line?.sName)
        // preloadData false marks the line as loaded; in the unknown-line test it stays true.
        assertFalse(state.preloadData)

        delegate.initTodForm()
        // The form arrives asynchronously; once it is set, the remaining rounds no longer sleep.
        repeat(100) { if (delegate.todForm.value == null) Thread.sleep(20) }
        // The line's form gives a 30 minute shift, against the 120 minute default seen in the test
        // without a line.
        assertEquals(30, delegate.todForm.value?.timeShiftInMinutes)

        delegate.initPointsSearch()
        assertEquals(listOf("Gare Saint-Étienne", "Hôtel de Ville", "Pont-Neuf"), delegate.searchItems.value.map { it.name })
        // A query without accents or hyphens still narrows the list to one stop point, Gare
        // Saint-Étienne.
        delegate.searchPointsByText("Saint Etienne")
        val from = delegate.searchItems.value.single()
        delegate.searchPointsByText("pont neuf")
        val to = delegate.searchItems.value.single()

        delegate.setFrom(from)
        delegate.toNextStep()
        delegate.setTo(to)
        delegate.toNextStep()
        val search = delegate.state.value as TodState.TodSearch
        assertEquals(listOf("sp:1", "sp:3"), listOf(search.from.id, search.to.id))
        assertOneDateIn(30, search)
        // Going back from the search step returns false and lands on the arrival step, keeping the
        // departure and the line.
        assertFalse(delegate.toPreviousStep())
        assertEquals(TodState.TodToAddress(from = from, line = search.line), delegate.state.value)
    }

    @Test
    fun `an unknown line or an unreachable form posts the default error and the line stays in preload`() = runBlocking {
        delegate.init(lineId = "line:NONE", lineDirection = Direction.DirectionType.FORWARD)
        assertEquals(TodDataState.Activity.DisplayDefaultActivityError, nextEvent())
        // On failure the state is reset to the departure step, still marked as preloading.
        assertEquals(TodState.TodFromAddress(preloadData = true), delegate.state.value)

        // With the backend stopped, the form request fails, posting the same default error and
        // leaving the form null.
        backend.stop()
        delegate.initTodForm()
        assertEquals(TodDataState.Activity.DisplayDefaultActivityError, nextEvent())
        assertEquals(null, delegate.todForm.value)
    }

    @Test
    fun `steps need a departure and an arrival, go back one at a time and default to a 120 minutes shift`() = runBlocking {
        val from = Poi("a", "A", 1.0, 1.0)
        val to = Poi("b", "B", 2.0, 2.0)
        // Without a departure, toNextStep stays on the departure step: an arrival alone does not
        // advance.
        delegate.setTo(to)
        delegate.toNextStep()
        assertEquals(TodState.TodFromAddress(), delegate.state.value)
        // On the departure step toPreviousStep returns true; from later steps it steps back and
        // returns false, as at the end of this test.
        assertTrue(delegate.toPreviousStep())

        delegate.setFrom(from)
        delegate.toNextStep()
        // A second toNextStep with no arrival set stays on the arrival step.
        delegate.toNextStep()
        assertEquals(TodState.TodToAddress(from = from), delegate.state.value)
        delegate.setTo(to)
        delegate.toNextStep()
        // With no form loaded the search date falls back to 120 minutes from now.
        assertOneDateIn(120, delegate.state.value)

        assertFalse(delegate.toPreviousStep())
        assertFalse(delegate.toPreviousStep())
        assertEquals(TodState.TodFromAddress(), delegate.state.value)
        assertTrue(delegate.toPreviousStep())
    }

    @Test
    fun `the text search matches names and queries without accents, with hyphens as spaces, in the given direction only`() = runBlocking {
        // Loaded in the BACKWARD direction, where Hôtel de Ville is not matched even though the
        // forward search lists it.
        delegate.init(lineId = "line:TAD1", lineDirection = Direction.DirectionType.BACKWARD)
        nextEvent()
        assertEquals(listOf("sp:1"), delegate.filterPointsByText("GARE SAINT ETIENNE").map { it.id })
        assertEquals(listOf("sp:3"), delegate.filterPointsByText("pont neuf").map { it.id })
        // Matching ignores case and accents and treats hyphens as spaces: Étienne and
        // Saint-Étienne both give sp:1, and pont-neuf gives sp:3.
        assertEquals(listOf("sp:1", "sp:1", "sp:3"), listOf("Étienne", "Saint-Étienne", "pont-neuf").flatMap { text -> delegate.filterPointsByText(text).map { it.id } })
        assertEquals(emptyList<Poi>(), delegate.filterPointsByText("hotel"))
    }
}
