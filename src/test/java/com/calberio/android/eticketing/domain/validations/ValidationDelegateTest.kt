/*
 * Drives the validation delegate against the stub backend, records each state it emits, and checks
 * the order of states for online, offline, open-door, cancelled and refused validations. It also
 * checks the ISO 8601 date format that Gson uses and the device position carried in validation
 * data. The backend, repository, delegate and contract map are set up for each test instance. The
 * observer in init is registered before any request is made, so no state is missed.
 */
package com.calberio.android.eticketing.domain.validations

import android.location.Location
import android.location.LocationManager
import com.calberio.android.eticketing.data.ValidationContract
import com.calberio.android.eticketing.domain.validations.DefaultValidationDelegate.ValidationState
import com.calberio.android.eticketing.repositories.TicketRepository
import com.calberio.core.feature.recognizer.QrCodeResult
import com.calberio.core.utilities.result.Result
import com.`is`.android.stubbackend.StubBackend
import com.google.gson.Gson
import java.util.Date
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import retrofit2.HttpException

@RunWith(RobolectricTestRunner::class)
class ValidationDelegateTest {
    private val app = RuntimeEnvironment.getApplication()
    private val backend = StubBackend.start(app)
    private val repository = GlobalContext.get().get<TicketRepository>()
    private val delegate = GlobalContext.get().get<ValidationDelegate>()
    private val states = mutableListOf<ValidationState>()
    /**
     * Fetched once at construction and keyed by id so item can look contracts up; getValue throws
     * for an unknown id.
     */
    private val contracts = runBlocking { (repository.getActiveContracts() as Result.Success).data }.associateBy { it.id }

    init {
        // getContentIfNotHandled yields each event only once, so this observer records each state
        // a single time.
        delegate.validationState.observeForever { event -> event.getContentIfNotHandled()?.let { states += it } }
    }

    @After
    fun stop() = backend.stop()

    private fun item(id: String) = ValidationContract(contracts.getValue(id))

    @Test
    fun `a ticket validated online after scanning the validator, then offline`() = runBlocking {
        // An online validation of C3 first asks for a scan of the validator; the scanned tag then
        // completes it.
        delegate.requestValidation(isOnline = true, offlineAllowed = false, item = item("C3"))
        assertEquals(ValidationState.ScanQrCode(false), states.last())
        delegate.onQRCodeResult(QrCodeResult.Scanned("TAG-7"))
        val validated = (states.last() as ValidationState.Validated).validation
        assertEquals("C3" to "Monthly pass", validated.contractId to validated.productLabel)
        // The repository keeps the latest validation, and it equals the emitted one.
        assertEquals(validated, (repository.getLatestValidation("C3") as Result.Success).data)

        // C1 is validated at once (no scan), offline when allowed.
        delegate.requestValidation(isOnline = false, offlineAllowed = true, item = item("C1"))
        // The state before the last must be Loading, so the offline validation goes straight from
        // Loading to ValidatedOffline.
        assertEquals(ValidationState.Loading, states[states.size - 2])
        assertEquals("C1", (states.last() as ValidationState.ValidatedOffline).validation.contractId)
        assertTrue(backend.received.any { it.endsWith("/ticketing/validations/offline") })
        val c1 = (repository.getActiveContracts() as Result.Success).data.first { it.id == "C1" }
        assertEquals(2 to 1, c1.remainingTickets to c1.activeTickets)
    }

    @Test
    fun `dates go to the server as ISO 8601 with milliseconds and zone, the server's dates still parse`() {
        val gson = GlobalContext.get().get<Gson>()
        val sent = Date(1735804800123)
        val json = gson.toJson(sent)
        // The .123 milliseconds must survive and the zone must appear as an offset or Z; the day
        // may be either of two, since the local zone can move it.
        assertTrue(json, Regex("\"2025-01-0[12]T\\d\\d:\\d\\d:00\\.123([+-]\\d\\d:\\d\\d|Z)\"").matches(json))
        assertEquals(sent, gson.fromJson(json, Date::class.java))
        // A date the server writes with Z still parses to the same instant.
        assertEquals(Date(1735804800000), gson.fromJson("\"2025-01-02T08:00:00.000Z\"", Date::class.java))
    }

    @Test
    fun `no network, open door, cancelled scan and refused validation`() = runBlocking {
        // Offline with offline validation not allowed stops at NoNetwork, without asking for a
        // scan.
        delegate.requestValidation(isOnline = false, offlineAllowed = false, item = item("C1"))
        assertEquals(ValidationState.NoNetwork, states.last())

        delegate.requestOpenDoor(item("C3"))
        assertEquals(ValidationState.ScanQrCode(true), states.last())
        delegate.onQRCodeResult(QrCodeResult.Scanned("DOOR-1"), isOpenDoor = true)
        assertEquals("C3", (states.last() as ValidationState.DoorOpened).validation.contractId)

        // A cancelled scan ends in Cancelled.
        delegate.onQRCodeResult(QrCodeResult.Cancelled)
        assertEquals(ValidationState.Cancelled, states.last())

        // C4 is consumed: the server refuses it.
        delegate.requestValidation(isOnline = true, offlineAllowed = false, item = item("C4"))
        assertEquals(409, ((states.last() as ValidationState.Error).exception as HttpException).code())
    }

    @Test
    fun `validation data carries the device position only when there is one`() = runBlocking {
        val provide = GlobalContext.get().get<ProvideValidationDataUseCase>()
        // No location is known yet, so latitude is null.
        assertNull((provide("C1", 1, null, false, null) as Result.Success).data.latitude)
        val location = Location(LocationManager.GPS_PROVIDER).apply { latitude = 48.85; longitude = 2.35; time = 1 }
        // The shadowed LocationManager now reports this fix, and the use case picks it up.
        shadowOf(app.getSystemService(LocationManager::class.java)).simulateLocation(location)
        val data = (provide("C1", 2, "TAG", true, "BIKE") as Result.Success).data
        assertEquals(listOf(48.85, 2.35), listOf(data.latitude, data.longitude))
        // The other arguments are copied into the data field by field.
        assertEquals(listOf<Any?>("C1", 2, "TAG", true, "BIKE"), listOf(data.contractId, data.number, data.qrCodeTagId, data.handwritten, data.validationOption))
    }
}
