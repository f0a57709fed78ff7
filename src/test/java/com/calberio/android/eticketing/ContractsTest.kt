/*
 * Checks, under Robolectric against the stub backend, how the ticket repository parses active
 * contracts, groups them, judges their status, stores them locally and builds a contract detail.
 * JUnit creates a new instance for each test, so the backend starts with each instance and stops
 * after each test. The repository comes from Koin's global context, which must already be running
 * when the field is initialised.
 */
package com.calberio.android.eticketing

import com.calberio.android.eticketing.data.Contract
import com.calberio.android.eticketing.data.ContractDetailResponse
import com.calberio.android.eticketing.data.ContractResponse
import com.calberio.android.eticketing.data.ContractsResponse
import com.calberio.android.eticketing.data.ProductResponse
import com.calberio.android.eticketing.data.ProductType
import com.calberio.android.eticketing.data.StatusType
import com.calberio.android.eticketing.data.ValidationType
import com.calberio.android.eticketing.data.ValidationTypeResponse
import com.calberio.android.eticketing.data.VerificationType
import com.calberio.android.eticketing.data.canBeConsumed
import com.calberio.android.eticketing.data.groupItems
import com.calberio.android.eticketing.data.isDisabled
import com.calberio.android.eticketing.data.isLocked
import com.calberio.android.eticketing.data.isOngoing
import com.calberio.android.eticketing.data.parseContracts
import com.calberio.android.eticketing.data.toContractDetail
import com.calberio.android.eticketing.data.updateRemainingTime
import com.calberio.android.eticketing.repositories.TicketRepository
import com.calberio.android.eticketing.repositories.TicketingSettings
import com.calberio.android.eticketing.repositories.loadContract
import com.calberio.core.utilities.result.Result
import com.calberio.sdk.data.commons.NoDataException
import com.`is`.android.stubbackend.StubBackend
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.util.Date

@RunWith(RobolectricTestRunner::class)
class ContractsTest {
    private val backend = StubBackend.start(RuntimeEnvironment.getApplication())
    private val repository = GlobalContext.get().get<TicketRepository>()

    @After
    fun stop() = backend.stop()

    /**
     * Casts to Result.Success, so an error result fails the test with ClassCastException rather
     * than with an assertion.
     */
    private fun contracts() = (runBlocking { repository.getActiveContracts() } as Result.Success).data

    @Test
    fun `contracts from the server are parsed, grouped and judged`() {
        val contracts = contracts()
        assertEquals(listOf("C1", "C2", "C3", "C4"), contracts.map { it.id })
        // Destructuring takes the first four contracts and skips C2.
        val (c1, _, c3, c4) = contracts
        // A missing count is 0, start falls back to creation, the option without code is dropped.
        assertEquals(0, c1.activeTickets)
        assertEquals(c1.creationDate, c1.startDate)
        assertEquals(listOf("BIKE"), c1.validationOptions!!.map { it.code })
        assertEquals(ValidationType.AUTO to VerificationType.QRCODE, c1.validationMethod to c1.verificationMethod)
        assertEquals(ValidationType.GESTURE, c3.validationMethod)

        // C3 is ongoing and usable, C4 is locked and therefore disabled, and C1 is neither ongoing
        // nor locked but still usable.
        assertTrue(c3.isOngoing() && c3.canBeConsumed() && !c3.isDisabled())
        assertTrue(c4.isLocked() && c4.isDisabled() && !c4.canBeConsumed())
        assertTrue(!c1.isOngoing() && !c1.isLocked() && c1.canBeConsumed())

        // C1 and C2 (same product, neither ongoing nor locked) merge into C1 with 5 tickets.
        val grouped = contracts.groupItems(true)
        assertEquals(listOf("C1", "C3", "C4"), grouped.map { it.id })
        assertEquals(5, grouped[0].remainingTickets)
        assertFalse(grouped[0].product.validationEnabled)
        // With false nothing is merged, and the result equals the fetched list.
        assertEquals(contracts, contracts.groupItems(false))
    }

    @Test
    fun `a contract without id fails the list of its profile`() {
        // Profile 7 makes the stub backend serve a contract without id; the repository wraps the
        // resulting NullPointerException in Result.Error instead of throwing.
        GlobalContext.get().get<TicketingSettings>().profileId = 7
        assertTrue((runBlocking { repository.getActiveContracts() } as Result.Error).exception is NullPointerException)
        val noProduct = ContractsResponse(listOf(ContractResponse(id = "X")))
        // Parsing on its own does throw: a response that gives only an id and no product fails
        // with NullPointerException.
        assertTrue(runCatching { noProduct.parseContracts() }.exceptionOrNull() is NullPointerException)
        // A null contract list parses to an empty list, not to an error.
        assertEquals(emptyList<Contract>(), ContractsResponse(null).parseContracts())
    }

    @Test
    fun `status rules of a contract`() {
        // Index 2 is C3; the copy below turns it into an inactive ticket with no active tickets.
        val pass = contracts()[2]
        val ticket = pass.copy(product = pass.product.copy(productType = ProductType.TICKET), status = StatusType.INACTIVE, activeTickets = 0)
        // A ticket with nothing left is disabled, a pass never is unless consumed.
        assertTrue(ticket.copy(remainingTickets = 0).isDisabled())
        assertFalse(pass.copy(remainingTickets = 0, activeTickets = 0).isDisabled())
        assertTrue(pass.copy(status = StatusType.CONSUMED).isDisabled())
        assertFalse(ticket.copy(remainingTickets = 1, product = ticket.product.copy(validationEnabled = false)).canBeConsumed())
        // Active tickets make the contract ACTIVE; an elapsed time leaves none active.
        assertEquals(StatusType.ACTIVE to 2, ticket.updateRemainingTime(60, 2).let { it.status to it.activeTickets })
        assertEquals(StatusType.ACTIVE to 0, ticket.updateRemainingTime(0, 2).let { it.status to it.activeTickets })
        // With no active tickets the status is INACTIVE, and the given time is still stored.
        assertEquals(StatusType.INACTIVE, ticket.updateRemainingTime(60, 0).status)
        assertEquals(60L, ticket.updateRemainingTime(60, 0).remainingTime)
    }

    @Test
    fun `a contract stored locally comes back the same`() {
        val c1 = contracts()[0]
        // With 42 as the third argument, the contract saved by contracts() comes back equal; with
        // null, loadContract throws NoDataException instead of returning Result.Error.
        assertEquals(Result.Success(c1), runBlocking { repository.loadContract("C1", repository.networkId, 42) })
        assertTrue(runCatching { runBlocking { repository.loadContract("C1", repository.networkId, null) } }.exceptionOrNull() is NoDataException)
    }

    @Test
    fun `a contract detail from its response`() {
        // One fixed time is used for all three dates.
        val date = Date(1_700_000_000_000)
        val response = ContractDetailResponse(
            id = 3, userId = 1, productId = "20", creationDate = date, endDate = date, startDate = date, status = StatusType.ACTIVE,
            remainingTickets = 2, product = ProductResponse(20, "Pass", ProductType.PASS, true), validationProof = "proof",
            validationMethod = ValidationTypeResponse.GENERATE_QRCODE,
        )
        val detail = response.toContractDetail()
        // GENERATE_QRCODE maps to automatic validation with QR code verification.
        assertEquals(ValidationType.AUTO to VerificationType.QRCODE, detail.validationMethod to detail.verificationMethod)
        assertEquals(listOf(3, 1, 2), listOf(detail.id, detail.userId, detail.remainingTickets))
        assertEquals("proof" to "Pass", detail.validationProof to detail.product.label)
        // A missing validation method falls back to gesture validation with no verification.
        val none = response.copy(validationMethod = null).toContractDetail()
        assertEquals(ValidationType.GESTURE to VerificationType.NONE, none.validationMethod to none.verificationMethod)
        // A missing start date makes the conversion throw, so getOrNull gives null.
        assertNull(runCatching { response.copy(startDate = null).toContractDetail() }.getOrNull())
    }
}
