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
    private val tracker get() = Matomo.getInstance(context).trackers.last()

    @Test
    fun optOutIsStoredReadBackAtStartAndSendsNothing() {
        val delegate = koin.get<MatomoDelegate>()
        delegate.optOut()
        delegate.track("home", null, emptyList())
        assertTrue(prefs.getBoolean(OPTED_OUT, false))
        assertTrue(tracker.isOptOut)
        assertTrue(tracker.hits.isEmpty())

        val next = MatomoDelegate(context, prefs, koin.get())
        assertTrue(next.isOptedOut())
        assertTrue(tracker.isOptOut)
        next.optIn()
        next.track("home-screen", null, emptyList())
        assertFalse(prefs.getBoolean(OPTED_OUT, true))
        assertTrue(tracker.hits.single()["url"]!!.endsWith("/home_screen"))
    }

    @Test
    fun clickWithoutANameTagHasNoName() {
        val delegate = koin.get<MatomoDelegate>()
        delegate.track("popup-ok", "clic", listOf(ISTag("other", "x")))

        assertEquals(mapOf("e_c" to "clic", "e_a" to "popup_ok", "e_n" to null, "idsite" to "1"), tracker.hits.single())
    }

    private companion object {
        const val OPTED_OUT = "com.calberio.tracking.tagManager.MatomoOptedOut"
    }
}
