/*
 * Fetches all lines through the use case against the stub backend, first before and then after the
 * school-lines preference is set, and once more after the backend is stopped.
 */
package com.`is`.android.domain.usecases.lines

import android.content.SharedPreferences
import com.calberio.core.utilities.result.Result
import com.`is`.android.stubbackend.StubBackend
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class GetAllLinesUseCaseTest {

    private val koin = GlobalContext.get()

    /**
     * Maps a success to "id sname" strings; any other result fails on the cast.
     */
    private fun lineIds() = runBlocking { koin.get<GetAllLinesUseCase>()() }
        .let { (it as Result.Success).data.map { line -> "${line.id} ${line.sname}" } }

    @Test
    fun `all lines come fresh for the school-lines setting, errors pass through`() {
        val backend = StubBackend.start(RuntimeEnvironment.getApplication())
        assertEquals(listOf("L1 1", "L2 2", "A A", "TER1 TER"), lineIds())
        koin.get<SharedPreferences>().edit().putBoolean("pref_school_lines_general", true).commit()
        assertEquals(listOf("L1 1", "L2 2", "S10 S10", "A A", "TER1 TER"), lineIds())
        // Each call made its own request, first with scholar=0 and then with scholar=1 to match
        // the preference, so the second list is not served from the first.
        assertEquals(listOf("GET /schedules/lines/all?scholar=0", "GET /schedules/lines/all?scholar=1"), backend.received)
        backend.stop()
        // With the stub stopped, the failure comes back as Result.Error rather than as a thrown
        // exception.
        val result = runBlocking { koin.get<GetAllLinesUseCase>()() }
        assertTrue(result is Result.Error)
    }
}
