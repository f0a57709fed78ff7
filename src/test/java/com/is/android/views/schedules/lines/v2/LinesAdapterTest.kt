/*
 * Exercises the lines adapter taken from Koin, with the lines screen as its view and either the
 * app context or the Stif-network context. Each adapter starts from a fixed list: two line items,
 * an item with no line and a header. Filtering runs through the adapter's Filter, and the test
 * waits for its completion callback.
 */
package com.`is`.android.views.schedules.lines.v2

import android.content.Context
import com.calberio.instantbase.model.line.Line
import com.hannesdorfmann.adapterdelegates4.AdapterDelegatesManager
import com.`is`.android.stubbackend.StubBackend
import com.`is`.android.views.schedules.openScreen
import com.`is`.android.views.schedules.shown
import com.`is`.android.views.schedules.base.IScheduleAdapterItem
import com.`is`.android.views.schedules.base.ScheduleAdapterItem
import com.`is`.android.views.schedules.stifContext
import com.`is`.android.views.schedules.waitUntil
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.parameter.parametersOf
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class LinesAdapterTest {

    private val app = RuntimeEnvironment.getApplication()
    private lateinit var backend: StubBackend
    /**
     * Lazy, so the lines screen opens only on first use, after the stub backend has started.
     */
    private val screen by lazy { openScreen<LinesFragment>("LINES") }

    @Before
    fun setUp() {
        backend = StubBackend.start(app)
    }

    @After
    fun tearDown() = backend.stop()

    /**
     * A line with no short name gets the id "none".
     */
    private fun line(sname: String?, lname: String?) = Line().apply { id = sname ?: "none"; this.sname = sname; this.lname = lname }

    private val abc = LinesAdapterItem(0, line("abc", "Gare - Université"))
    private val two = LinesAdapterItem(0, line("2", "Hôpital"))
    private val noLine = LinesAdapterItem(1, null)
    private val header = ScheduleAdapterItem(1)
    private val all = listOf(abc, two, noLine, header)

    private fun adapter(context: Context = app) = GlobalContext.get().get<LinesAdapter<IScheduleAdapterItem>> {
        parametersOf(AdapterDelegatesManager<List<IScheduleAdapterItem>>(), screen, context)
    }.also { it.setLines(all) }

    private fun LinesAdapter<IScheduleAdapterItem>.filterBy(text: String) {
        var done = false
        // The callback runs only once the results are published on the main looper, so waitUntil
        // drives the looper until it fires.
        filter.filter(text) { done = true }
        waitUntil { done }
    }

    @Test
    fun `section names, item counts and itemsSrc keep to line items`() {
        val adapter = adapter()
        // The section name is the upper-cased first letter of the short name; items with no line
        // give "".
        assertEquals(listOf("A", "2", "", ""), (0..3).map { adapter.getSectionName(it) })
        assertEquals(listOf(abc, two), adapter.itemsSrc(0))
        assertEquals(listOf(noLine), adapter.itemsSrc(1))
        assertEquals(1, adapter.getItemCount(1))
        // A position out of range gives null rather than throwing.
        assertEquals(null, adapter.getItem(9))
    }

    @Test
    fun `filtering shows matches, keeps items on no match, restores or keeps the full list on empty text`() {
        val adapter = adapter()
        // "hopital" matches "Hôpital", so matching ignores both accents and case.
        adapter.filterBy("hopital")
        assertEquals(listOf(two), adapter.items)
        adapter.filterBy("zzz")
        // A query with no match keeps the previous items and shows the screen's "No results."
        // text.
        assertEquals(listOf(two), adapter.items)
        assertEquals("No results.", screen.shown())
        adapter.filterBy("")
        // Empty text restores the very list that was passed to setLines.
        assertSame(all, adapter.items)
        adapter.filterBy("univ")
        adapter.setLines(ArrayList())
        adapter.items = listOf(abc)
        adapter.filterBy("")
        // Once the source list is empty, empty text keeps the current items and leaves the
        // filtered list empty.
        assertEquals(listOf(abc), adapter.items)
        assertEquals(emptyList<IScheduleAdapterItem>(), adapter.filteredItems)
    }

    @Test
    fun `with remote stop areas an empty filter shows the empty search`() {
        val adapter = adapter(stifContext(app))
        adapter.filterBy("")
        assertEquals("Type a name to search.", screen.shown())
        assertSame(all, adapter.items)
    }
}
