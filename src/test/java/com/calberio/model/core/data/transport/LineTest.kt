/*
 * Robolectric tests for Line helpers: the mode image name built from the commercial mode, and
 * looking up a direction by type. One line comes from the StubBackend through the Koin-provided
 * GetLineWithDirectionsUseCase; the other is built by hand and copied with different modes and
 * directions.
 */
package com.calberio.model.core.data.transport

import com.calberio.feature.interop.schedules.domain.GetLineWithDirectionsUseCase
import com.calberio.ktulu.schedules.model.CommercialMode
import com.dropbox.android.external.store4.StoreResponse
import com.`is`.android.stubbackend.StubBackend
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class LineTest {

    @Test
    fun `a line from the server gives its mode image name and its directions by type`() = runBlocking {
        val backend = StubBackend.start(RuntimeEnvironment.getApplication())
        val getLine = GlobalContext.get().get<GetLineWithDirectionsUseCase>()
        // Loading responses are skipped and the first Data is taken. The backend is stopped once
        // the line is in hand.
        val line = getLine("line:TAD1", true).filterIsInstance<StoreResponse.Data<Line>>().first().value
        backend.stop()

        // The server line's commercial mode gives "mode_bus".
        assertEquals("mode_bus", line.getModeImageName())
        // The backward direction keeps the server's stop-point order.
        assertEquals(listOf("sp:3", "sp:1"), line.getDirection(Direction.DirectionType.BACKWARD)?.stopPoints?.map { it.id })
    }

    @Test
    fun `no commercial mode gives no image name, accents are dropped, and a missing direction gives null`() {
        // The line is built with no commercial mode and no directions.
        val line = Line("op", "l", "L", null, null, null, Modes.BUS, "#000000", null, emptyList(), emptyList(), emptyList(), false)
        assertNull(line.getModeImageName())
        // The name is lowercased, ':' becomes '_' and accents are dropped: "Mode:Téléphérique"
        // gives "mode_telepherique".
        assertEquals("mode_telepherique", line.copy(commercialMode = CommercialMode("Mode:Téléphérique", "T", "#000000")).getModeImageName())
        val forward = Direction(Direction.DirectionType.FORWARD, emptyList())
        // With only a forward direction, asking for backward gives null, and asking for forward
        // returns that same direction.
        assertNull(line.copy(directions = listOf(forward)).getDirection(Direction.DirectionType.BACKWARD))
        assertEquals(forward, line.copy(directions = listOf(forward)).getDirection(Direction.DirectionType.FORWARD))
    }
}
