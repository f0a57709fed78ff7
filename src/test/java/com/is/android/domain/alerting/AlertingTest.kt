/*
 * Exercises line alerting through AlertingCompat, AlertingManager and the suspending manager from
 * Koin against a stub backend. It reads back what the server holds through plain HTTP calls. Each
 * test starts a new backend and clears the manager singleton, so no test sees a subscriber made by
 * another. await turns callback-style calls into a blocking wait. Configured changes the network
 * id and alerting flag read from resources, to run the code as for another network or with
 * alerting off. The tests cover a subscriber's full life, the Stif default time slots, a
 * subscriber deleted on the server, alerting turned off and a missing push token.
 */
package com.`is`.android.domain.alerting

import android.app.Application
import android.content.Context
import android.content.ContextWrapper
import android.content.SharedPreferences
import android.content.res.Resources
import com.batch.android.Batch
import com.calberio.core.utilities.result.Result
import com.calberio.feature.interop.instantbase.alerting.LineSubscriptionsStatus
import com.calberio.feature.interop.instantbase.alerting.SuspendingAlertingManagerInjectable
import com.calberio.instantbase.model.SubNetwork
import com.calberio.instantbase.model.alerting.AlertingSchedule
import com.calberio.instantbase.model.line.Line
import com.calberio.messaging.Messaging
import com.`is`.android.R
import com.`is`.android.domain.network.NetworkIds
import com.`is`.android.stubbackend.StubBackend
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import retrofit2.HttpException
import java.util.concurrent.CompletableFuture
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class AlertingTest {

    private val app: Application = RuntimeEnvironment.getApplication()
    private lateinit var backend: StubBackend

    /** The app as built for another network or without alerting (the values Parameters reads). */
    private class Configured(base: Context, network: Int = 1, alerting: Boolean = true) : ContextWrapper(base) {
        /**
         * Built on the base's assets, metrics and configuration; only the network id and alerting
         * flag are overridden, and every other lookup goes to the base implementation.
         */
        private val res = object : Resources(base.assets, base.resources.displayMetrics, base.resources.configuration) {
            override fun getInteger(id: Int) = if (id == R.integer.network_id) network else super.getInteger(id)
            override fun getBoolean(id: Int) = if (id == R.bool.has_alerting) alerting else super.getBoolean(id)
        }

        override fun getResources() = res
        /**
         * Returning itself means code that switches to the application context still sees the
         * changed resources.
         */
        override fun getApplicationContext() = this
    }

    @Before
    fun start() {
        backend = StubBackend.start(app)
        // The manager is a process singleton: each test starts with a new one, as a new process would.
        AlertingManager::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
    }

    @After
    fun stop() = backend.stop()

    /** Waits for one of the callbacks [call] gets: null on success, else the failure. */
    private fun await(call: (success: () -> Unit, failure: (Exception) -> Unit) -> Unit): Exception? {
        // Completed by whichever callback runs first; get waits at most ten seconds and throws
        // TimeoutException if neither runs.
        val done = CompletableFuture<Exception?>()
        call({ done.complete(null) }, { done.complete(it) })
        return done.get(10, TimeUnit.SECONDS)
    }

    private fun line(id: String) = Line().apply { this.id = id }

    /** The subscriber as the server has it (status and body), or deleted there behind the app's back. */
    private fun server(id: String, method: String = "GET") = OkHttpClient().newCall(
        Request.Builder().url("${backend.address}v3/networks/1/alerting/subscribers/$id").method(method, null).build()
    ).execute().use { it.code to it.body!!.string() }

    @Test
    fun `line alerts against the backend, callback and suspending forms`() {
        // Only a success callback is passed, so a failure here shows up as await timing out.
        await { ok, _ -> AlertingCompat.getSubscriptionsOrInitSubscriber(app, ok) }
        val id = AlertingCompat.getSubscriberId(app)!!
        // The subscriber id is kept in the Koin SharedPreferences under
        // alerting_subscriber_id_pref.
        assertEquals(id, GlobalContext.get().get<SharedPreferences>().getString("alerting_subscriber_id_pref", null))
        val token = runBlocking { GlobalContext.get().get<Messaging>().getToken() }!!
        // The server's copy of the subscriber contains the device's push token.
        assertTrue(server(id).second.contains(token))

        // await returns null only when the success callback ran.
        assertNull(await { ok, ko -> AlertingCompat.addSubscriptionForLine(line("L2"), app, successCallback = ok, failureCallback = ko) })
        assertTrue(AlertingCompat.isLineSubscribedForAlerting("L2", app) && AlertingCompat.hasLineEnabledSubscriptions(app))
        // The cached line carries the short and long names from the backend, here 2 and Hôpital -
        // Centre.
        assertEquals(listOf("2 - Hôpital - Centre"), AlertingCompat.getCachedSubscriptionsLines(app).map { "${it.sname} - ${it.lname}" })
        // The manager tags the subscriptions just after its success callback, on the network thread.
        val tagged = System.currentTimeMillis() + 5000
        while (Batch.User.tagCollections["line_subscriptions"] == null && System.currentTimeMillis() < tagged) Thread.sleep(10)
        assertEquals(setOf("2 - Hôpital - Centre"), Batch.User.tagCollections["line_subscriptions"])
        // Disabling line subscriptions keeps them but leaves none enabled; the listing below still
        // shows L2 as DISABLED.
        assertNull(await { ok, ko -> AlertingCompat.toggleLinesSubscriptionsStatus(false, app, ok, ko) })
        assertFalse(AlertingCompat.hasLineEnabledSubscriptions(app))

        val manager = GlobalContext.get().get<SuspendingAlertingManagerInjectable>()
        runBlocking {
            // The first update adds north and south; the second, with south only, must drop north,
            // as the sorted listing shows.
            manager.updateSubNetworks(listOf(SubNetwork("subnetwork:north"), SubNetwork("subnetwork:south")))
            assertTrue(manager.updateSubNetworks(listOf(SubNetwork("subnetwork:south"))) is Result.Success)
            // Each subscription as type, id and status; the cast fails the test if the call
            // returned an error.
            suspend fun subscriptions() = (manager.getSubscriptions() as Result.Success).data.subscriptions.map { "${it.type} ${it.id} ${it.status}" }
            assertEquals(listOf("LINE L2 DISABLED", "SUB_NETWORK subnetwork:south ENABLED"), subscriptions().sorted())
            // A new token is sent to the server too, checked with a plain GET on the subscriber.
            assertTrue(manager.updateSubscriber("refreshed-token", null) is Result.Success)
            assertTrue(server(id).second.contains("refreshed-token"))
            assertTrue(manager.removeSubscriptionsForLineId("L2") is Result.Success)
            assertEquals(listOf("SUB_NETWORK subnetwork:south ENABLED"), subscriptions())

            // After this delete, the app reports no subscription and the server answers 404 for
            // the old id.
            assertEquals(Result.Success(Unit), AlertingCompat.deleteSubscriber(app))
        }
        assertFalse(AlertingCompat.hasSubscribed(app))
        assertEquals(404, server(id).first)
    }

    @Test
    fun `Stif lines get two default slots, keep the others and lose one slot at a time`() {
        // Configured with the Stif network id; every request must then use that network's path, as
        // checked at the end.
        val stif = Configured(app, network = NetworkIds.STIF)
        await { ok, _ -> AlertingCompat.getSubscriptionsOrInitSubscriber(stif, ok) }
        fun slots() = AlertingCompat.getCachedSubscriptionsSchedulesForLine("L1", stif)?.schedules
            ?.map { "${it.startTime}-${it.endTime}" }

        assertNull(await { ok, ko -> AlertingCompat.addSubscriptionForLine(line("L1"), stif, successCallback = ok, failureCallback = ko) })
        // A line added with no schedule gets two default slots on this network.
        assertEquals(listOf("07:00-09:30", "16:30-19:00"), slots())
        val noon = AlertingSchedule("12:00", "13:00")
        // A further slot goes in front of the existing ones, which stay.
        assertNull(await { ok, ko -> AlertingCompat.addSubscriptionForLine(line("L1"), stif, noon, successCallback = ok, failureCallback = ko) })
        assertEquals(listOf("12:00-13:00", "07:00-09:30", "16:30-19:00"), slots())

        val statuses = mutableListOf<LineSubscriptionsStatus>()
        // setDefaultValuesMorning gives the 07:00-09:30 slot, since removing it leaves the noon
        // and evening slots.
        val morning = AlertingSchedule().apply { setDefaultValuesMorning() }
        // The status callback records what remains after each removal before completing the wait.
        assertNull(await { ok, ko -> AlertingCompat.removeSubscriptionForLineId("L1", stif, morning, { statuses += it; ok() }, ko) })
        assertEquals(listOf("12:00-13:00", "16:30-19:00"), slots())
        // A null schedule removes the line's whole subscription; the statuses go from Active after
        // the slot removal to None.
        assertNull(await { ok, ko -> AlertingCompat.removeSubscriptionForLineId("L1", stif, null, { statuses += it; ok() }, ko) })
        assertEquals(listOf(LineSubscriptionsStatus.Active, LineSubscriptionsStatus.None), statuses)
        assertFalse(AlertingCompat.isLineSubscribedForAlerting("L1", stif))
        assertTrue(backend.received.all { it.contains("/v3/networks/${NetworkIds.STIF}/") })
    }

    @Test
    fun `a subscriber the server lost is made again on update, read as an error, and cleared locally on delete`() {
        await { ok, _ -> AlertingCompat.getSubscriptionsOrInitSubscriber(app, ok) }
        val first = AlertingCompat.getSubscriberId(app)!!
        // Deletes the subscriber on the server only, so the app still holds the old id.
        server(first, "DELETE")
        // Called without callbacks; the loop below waits up to ten seconds, polling every 20 ms,
        // for the stored id to change to a new non-null one.
        AlertingCompat.addSubscriptionForLine(line("A"), app)
        val deadline = System.currentTimeMillis() + 10_000
        while (AlertingCompat.getSubscriberId(app) in listOf(first, null) && System.currentTimeMillis() < deadline) Thread.sleep(20)
        val second = AlertingCompat.getSubscriberId(app)!!
        assertEquals(200, server(second).first)

        server(second, "DELETE")
        val manager = GlobalContext.get().get<SuspendingAlertingManagerInjectable>()
        // Runs on another thread through supplyAsync; a subscriber missing on the server comes
        // back as an error wrapping HTTP 404.
        val lost = CompletableFuture.supplyAsync { runBlocking { manager.getSubscriptions() } }.get(10, TimeUnit.SECONDS)
        assertEquals(404, ((lost as Result.Error).exception as HttpException).code())
        // Deleting a subscriber the server no longer has returns an error, yet the local state is
        // still cleared.
        assertTrue(runBlocking { AlertingCompat.deleteSubscriber(app) } is Result.Error)
        assertFalse(AlertingCompat.hasSubscribed(app))
    }

    @Test
    fun `with alerting off nothing reaches the server`() {
        // Alerting turned off through Configured; the network stays the default one.
        val off = Configured(app, alerting = false)
        // These calls take no callbacks; the sleep below gives any request time to reach the
        // backend before the test checks that none did.
        AlertingCompat.getSubscriptionsOrInitSubscriber(off)
        AlertingCompat.addSubscriptionForLine(line("L1"), off)
        AlertingCompat.toggleLinesSubscriptionsStatus(true, off)
        // Delete with alerting off reports success without sending anything.
        assertEquals(Result.Success(Unit), runBlocking { AlertingCompat.deleteSubscriber(off) })
        Thread.sleep(300)
        assertEquals(emptyList<String>(), backend.received)
        assertFalse(AlertingCompat.hasSubscribed(off))
        assertNull(AlertingCompat.getSubscriberId(off))
        assertEquals(emptyList<Line>(), AlertingCompat.getCachedSubscriptionsLines(off))
        // With alerting off, fetching gives an error rather than an empty result.
        val fetched = CompletableFuture.supplyAsync { runBlocking { AlertingCompat.getSubscriptions(off) } }.get(10, TimeUnit.SECONDS)
        assertTrue(fetched is Result.Error)
    }

    @Test
    fun `without a push token the callers hear of the failure`() {
        // Reading shared preferences from this context throws, and Messaging is rebuilt on it just
        // below.
        val noPush = object : ContextWrapper(app) {
            override fun getApplicationContext() = this
            override fun getSharedPreferences(name: String?, mode: Int): SharedPreferences = error("no push service")
        }
        // Replaces the Koin Messaging before the manager is created, so the new manager gets this
        // one.
        GlobalContext.get().loadModules(listOf(module { single { Messaging(noPush) } }))
        val manager = AlertingManager.getInstance(app)
        // The failure reaches the failure callback as a NullPointerException.
        assertTrue(await { ok, ko -> manager.getSubscriptionsOrAddSubscriber(ok, ko) } is NullPointerException)
        // runCatching inside the async task keeps the exception as a value, so get does not wrap
        // it in ExecutionException.
        val created = CompletableFuture.supplyAsync { runCatching { runBlocking { manager.createSubscriber() } } }.get(10, TimeUnit.SECONDS)
        assertTrue(created.exceptionOrNull() is NullPointerException)
        // When no subscriber can be made, no request reaches the backend.
        assertEquals(emptyList<String>(), backend.received)
    }
}
