/*
 * Checks the two disruption-board use cases, both taken from Koin and run against a stub backend
 * that is started before each test and stopped after it. Favourite lines are stored as JSON in
 * shared preferences before each run. Each use case runs through pumping, so its work off the main
 * thread can finish while the main looper is drained. Results are turned into strings so that a
 * whole board is compared in one assertion.
 */
package com.`is`.android.domain.disruptions.boards

import android.content.SharedPreferences
import android.os.Looper
import com.calberio.core.utilities.result.Result
import com.calberio.sdk.result.CoroutinesDispatcherProvider
import com.`is`.android.data.disruptions.boards.BoardDisruptionItem
import com.`is`.android.domain.disruptions.boards.v2.BoardV2UseCase
import com.`is`.android.favorites.domain.favorites.FavoritesManagerImpl
import com.`is`.android.stubbackend.StubBackend
import com.`is`.android.views.disruptions.states.DisruptionsBoardAdapterItem
import com.batch.android.Batch
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class BoardUseCasesTest {

    private val koin = GlobalContext.get()
    private lateinit var backend: StubBackend

    @Before
    fun start() {
        backend = StubBackend.start(RuntimeEnvironment.getApplication())
    }

    @After
    fun stop() = backend.stop()

    /**
     * Stores any string under the favourites manager's key, readable or not; commit writes
     * synchronously, so the value is in place before the use case reads it.
     */
    private fun favorites(json: String) =
        koin.get<SharedPreferences>().edit().putString(FavoritesManagerImpl.KEY_FAVORITE_LINES, json).commit()

    /** Runs [block] off the main thread while this (main) thread runs the main looper's tasks. */
    private fun <T> pumping(block: suspend () -> T): T {
        // The block starts at once on the IO dispatcher, which leaves this thread free to run
        // main-looper tasks the block may wait on.
        @Suppress("OPT_IN_USAGE")
        val result = GlobalScope.async(Dispatchers.IO) { block() }
        // Each pass runs the tasks queued on the main looper and then sleeps 5 ms; there is no
        // time limit, so a block that never completes keeps the test looping.
        while (!result.isCompleted) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(5)
        }
        // The deferred is already complete here; await returns its value or rethrows the block's
        // exception.
        return runBlocking { result.await() }
    }

    @Test
    fun `board v2 lists favourite lines then modes, current then future`() {
        // L2 has both names and A only a short name, which gives the titles "2 - Hôpital - Centre"
        // (short, dash, long) and just "A".
        favorites("""[{"id":"L2","sname":"2","lname":"Hôpital - Centre"},{"id":"A","sname":"A"}]""")
        val result = pumping { koin.get<BoardV2UseCase>()(CoroutinesDispatcherProvider()) }
        val rows = (result as Result.Success).data.map { item ->
            listOf(if (item.isCurrent) "now" else "later", item.type.name, item.title, item.disruptions.joinToString { it.id })
        }
        // All current rows come before future ones, and within each group the favourites come in
        // stored order before the mode rows; a favourite with no disruptions still gets a row (A
        // later, ids "").
        assertEquals(
            listOf(
                listOf("now", "FAVORITE", "2 - Hôpital - Centre", "d3"),
                listOf("now", "FAVORITE", "A", "d1"),
                listOf("now", "MODE", "BUS", "d3"),
                listOf("now", "MODE", "TRAMWAY", "d1"),
                listOf("later", "FAVORITE", "2 - Hôpital - Centre", "d2"),
                listOf("later", "FAVORITE", "A", ""),
                listOf("later", "MODE", "BUS", "d2"),
            ),
            rows
        )
        assertEquals(BoardDisruptionItem.Type.MODE, result.data.last().type)
    }

    /**
     * Prints "#" for a header, "*" for a favourite line with its disruption ids, and "-" for a
     * disruption with its lines' short names, a missing short name printing as empty.
     */
    private fun rows(items: List<DisruptionsBoardAdapterItem>) = items.map { item ->
        when (item) {
            is DisruptionsBoardAdapterItem.Header -> "# ${item.title}"
            is DisruptionsBoardAdapterItem.FavoriteLine -> "* ${item.name}: ${item.disruptions.joinToString { it.id }}"
            is DisruptionsBoardAdapterItem.Disruption -> "- ${item.disruption.id}: ${item.lines.joinToString { it.sname.orEmpty() }}"
        }
    }

    private fun board() = pumping {
        koin.get<BoardUseCase>()(CoroutinesDispatcherProvider(), RuntimeEnvironment.getApplication())
    }.let { (it as Result.Success).data }

    @Test
    fun `board sections hold the favourite lines with their disruptions, then the board's`() {
        favorites("""[{"id":"L2","sname":"2","lname":"Hôpital - Centre"}]""")
        val board = board()
        // d3 is listed both under the favourite in "My lines" and in the board's own section.
        assertEquals(
            listOf("# My lines", "* 2 - Hôpital - Centre: d3", "# Current disruptions", "- d3: 1, 2", "- d1: A"),
            rows(board.currentDisruptions)
        )
        assertEquals(
            listOf("# My lines", "* 2 - Hôpital - Centre: d2", "# Upcoming disruptions", "- d2: 2"),
            rows(board.futureDisruptions)
        )
        // The run also records the favourite titles as Batch user tags under "line_subscriptions".
        assertEquals(setOf("2 - Hôpital - Centre"), Batch.User.tagCollections["line_subscriptions"])
    }

    @Test
    fun `a failing favourites disruptions call leaves the favourite sections empty`() {
        favorites("""[{"id":"L404","sname":"404"}]""")
        // The future list then has no "My lines" header at all rather than an empty section.
        assertEquals(listOf("# Upcoming disruptions", "- d2: 2"), rows(board().futureDisruptions))
    }

    @Test
    fun `unreadable favourite lines give a board without favourites`() {
        // Text that is not JSON still gives a board, with no "My lines" section.
        favorites("not json")
        assertEquals(listOf("# Current disruptions", "- d3: 1, 2", "- d1: A"), rows(board().currentDisruptions))
    }
}
