/*
 * Robolectric tests for MatomoDelegate, which passes screen and click tags to a Matomo tracker and
 * keeps the user's opt-out choice in SharedPreferences. The tests use the Koin-provided delegate
 * and build a fresh one with nextStart() to check that the stored choice is read back at start.
 * They inspect the hits recorded by the Matomo instance's trackers.
 */
package com.calberio.matomocollector

import android.content.Context
import android.content.SharedPreferences
import com.calberio.sdktagmanager.tags.ISTag
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.matomo.sdk.Matomo
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class MatomoDelegateTest {

    private val koin = GlobalContext.get()
    private val context: Context = RuntimeEnvironment.getApplication()
    private val prefs: SharedPreferences = koin.get()
    /**
     * All trackers created on the shared Matomo instance. The last one is the most recently set
     * up.
     */
    private val trackers get() = Matomo.getInstance(context).trackers

    /** The delegate of the next app start, reading the stored choice. */
    private fun nextStart() = MatomoDelegate(context, prefs, koin.get())

    @Test
    fun consentIsStoredReadBackAtStartAndAnOptedOutTrackerSendsNothing() {
        val delegate = koin.get<MatomoDelegate>()
        // Taken before any nextStart(), so this is the Koin delegate's tracker.
        val tracker = trackers.last()
        assertFalse(delegate.isOptedOut())

        // After opting out, a tracked screen adds no hit, and the choice is stored under the
        // preference key.
        delegate.optOut()
        delegate.track("home-screen", null, emptyList())
        assertTrue(prefs.getBoolean(OPTED_OUT, false))
        assertTrue(tracker.hits.isEmpty())
        assertTrue(nextStart().isOptedOut())
        // The tracker set up by the new delegate must already be opted out.
        assertTrue(trackers.last().isOptOut)

        delegate.optIn()
        // After opting back in, exactly one hit exists. The screen tracked while opted out was
        // never queued.
        delegate.track("home-screen", null, emptyList())
        assertFalse(prefs.getBoolean(OPTED_OUT, true))
        // Hyphens in the screen name become underscores in the hit's URL path.
        assertTrue(tracker.hits.single()["url"]!!.endsWith("/home_screen"))
        assertFalse(nextStart().isOptedOut())
        assertFalse(trackers.last().isOptOut)
    }

    @Test
    fun clickWithoutANameTagHasNoName() {
        val delegate = koin.get<MatomoDelegate>()
        // A click event whose tags hold no name tag.
        delegate.track("popup-ok", "clic", listOf(ISTag("other", "x")))

        // The category and action come from the arguments, with "popup-ok" turned into "popup_ok".
        // The event name is null and the site id is 1.
        assertEquals(mapOf("e_c" to "clic", "e_a" to "popup_ok", "e_n" to null, "idsite" to "1"), trackers.last().hits.single())
    }

    private companion object {
        /**
         * The preference key under which the opt-out flag is stored.
         */
        const val OPTED_OUT = "com.calberio.tracking.tagManager.MatomoOptedOut"
    }
}
