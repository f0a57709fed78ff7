/*
 * Runs the tag manager from the Koin container against the analytics SDKs and checks where each
 * tracked event ends up. setUp clears the recorded Batch events and tag collections and the log,
 * then opts both the Batch and Matomo delegates in. Each test therefore starts from empty records
 * with tracking allowed. One test checks routing and name rewriting per service; the other checks
 * how user properties become Batch tag collections.
 */
package com.calberio.sdktagmanager

import com.batch.android.Batch
import com.calberio.batchcollector.BatchDelegate
import com.calberio.matomocollector.MatomoDelegate
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.matomo.sdk.Matomo
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
class SDKTagManagerTest {

    private val tagManager: SDKTagManager get() = GlobalContext.get().get()
    /**
     * A getter, so each access reads the hits of the last Matomo tracker created for the
     * application.
     */
    private val matomoHits get() = Matomo.getInstance(RuntimeEnvironment.getApplication()).trackers.last().hits

    @Before
    fun setUp() {
        Batch.User.events.clear()
        Batch.User.tagCollections.clear()
        ShadowLog.clear()
        GlobalContext.get().get<BatchDelegate>().optIn()
        GlobalContext.get().get<MatomoDelegate>().optIn()
    }

    @Test
    fun trackSendsEachEventToTheDelegateOfItsService() {
        // Five events for four services: Batch and Matomo are read back from their SDKs, while
        // Contentsquare and Mixpanel are checked only through the log.
        tagManager.track {
            batch("trip-search") { put("operator", "bus-co") }
            contentsquare("services-msp-auth-p1") {}
            matomo("popup-ok") { click("home/popup ok") }
            matomo("trip-results") {}
            mixpanel("menu-services-success") { put("provider", "p1") }
        }

        val batchEvent = Batch.User.events.single()
        // Event names reach Batch and Matomo with hyphens turned into underscores, as trip-search
        // becomes trip_search.
        assertEquals("trip_search", batchEvent.name)
        assertEquals(mapOf("operator" to "bus-co"), batchEvent.data!!.attributes)
        // A Matomo event with a click becomes an event hit with category clic, the name as action
        // and the click label as name. The one without a click becomes a hit whose url ends with
        // the name.
        assertEquals(mapOf("e_c" to "clic", "e_a" to "popup_ok", "e_n" to "home/popup ok", "idsite" to "1"), matomoHits[0])
        assertTrue(matomoHits[1]["url"]!!.endsWith("/trip_results"))
        assertEquals(2, matomoHits.size)
        val logs = ShadowLog.getLogs().map { it.msg }
        assertTrue(logs.toString(), logs.any { "services-msp-auth-p1" in it })
        assertTrue(logs.toString(), logs.any { "menu-services-success" in it && "provider=p1" in it })
    }

    @Test
    fun userPropertiesReplaceEachBatchCollectionWithOneTagPerListValue() {
        tagManager.updateUserProperties(mapOf("line_subscriptions" to arrayListOf("12 - Centre", "A"), "city" to "Lyon")) {}
        // The second call replaces line_subscriptions with B and C but leaves city alone, and the
        // block's count value arrives as the string tag 2.
        tagManager.updateUserProperties(mapOf("line_subscriptions" to arrayListOf("B", "C"))) { put("count", 2) }

        assertEquals(
            mapOf("line_subscriptions" to setOf("B", "C"), "city" to setOf("Lyon"), "count" to setOf("2")),
            Batch.User.tagCollections
        )
    }
}
