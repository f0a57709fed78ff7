/*
 * Checks the Batch consent handling of BatchDelegate. Opting out or in is written to shared
 * preferences and mirrored to Batch. A delegate built the way the next app start builds it reads
 * that choice back, and an opted-out delegate records no event. The second test walks through
 * hasUserChosenOptIn, which combines an explicit-answer key, the opted-out key and a boolean flag.
 */
package com.calberio.batchcollector

import android.content.SharedPreferences
import androidx.core.content.edit
import com.batch.android.Batch
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class BatchDelegateTest {

    private val koin = GlobalContext.get()
    private val prefs: SharedPreferences = koin.get()

    /** The delegate of the next app start, reading the stored choice. */
    private fun nextStart() = BatchDelegate(koin.get(), RuntimeEnvironment.getApplication(), prefs, koin.get())

    @Test
    fun consentIsStoredReadBackAtStartAndAnOptedOutDelegateSendsNothing() {
        // Batch.User is static state shared across tests, so events left by earlier tests are
        // cleared first.
        Batch.User.events.clear()
        val delegate = koin.get<BatchDelegate>()
        assertFalse(delegate.isOptedOut())

        delegate.optOut()
        delegate.track("trip-search", null, emptyList())
        assertTrue(prefs.getBoolean(OPTED_OUT, false))
        assertTrue(Batch.isOptedOut)
        assertTrue(Batch.User.events.isEmpty())
        assertTrue(nextStart().isOptedOut())

        delegate.optIn()
        delegate.track("trip-search", null, emptyList())
        assertFalse(prefs.getBoolean(OPTED_OUT, true))
        // track turns the name trip-search into trip_search before it reaches Batch.
        assertEquals(listOf("trip_search"), Batch.User.events.map { it.name })
        assertFalse(nextStart().isOptedOut())
    }

    @Test
    fun withThePrivacyPolicyOnlyAnExplicitAnswerAllowsTracking() {
        val delegate = koin.get<BatchDelegate>()
        // With the flag set and no stored answer, tracking is refused. With the flag clear, the
        // absence of an opt-out is enough.
        assertFalse(delegate.hasUserChosenOptIn(EXPLICIT, OPTED_OUT, true))
        assertTrue(delegate.hasUserChosenOptIn(EXPLICIT, OPTED_OUT, false))

        prefs.edit { putBoolean(EXPLICIT, true) }
        assertTrue(delegate.hasUserChosenOptIn(EXPLICIT, OPTED_OUT, true))

        prefs.edit { putBoolean(OPTED_OUT, true) }
        // Once the opted-out key is true, both flag values give false, even with an explicit
        // answer stored.
        assertFalse(delegate.hasUserChosenOptIn(EXPLICIT, OPTED_OUT, true))
        assertFalse(delegate.hasUserChosenOptIn(EXPLICIT, OPTED_OUT, false))
    }

    private companion object {
        const val EXPLICIT = "com.calberio.tracking.tagManager.didBatchExplicitlyAcceptOrDeny"
        const val OPTED_OUT = "com.calberio.tracking.tagManager.batchOptedOut"
    }
}
