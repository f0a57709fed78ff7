/*
 * Robolectric tests for the MaaS provider use cases, taken from the global Koin container and run
 * against a StubBackend started before each test. Flow-based use cases emit StoreResponse values;
 * each test collects until the first Data or Error. The tests cover section order and linking, a
 * server failure, lookup by MSP id, and how the provider login state is consumed.
 */
package com.calberio.maas.domain.form.providers

import com.calberio.core.utilities.result.Result
import com.calberio.maas.R
import com.calberio.maas.data.service.model.ServiceItem
import com.calberio.repository.maas.data.providers.LoginToProviderState
import com.calberio.repository.maas.data.providers.ProviderRepository
import com.dropbox.android.external.store4.StoreResponse
import com.`is`.android.stubbackend.StubBackend
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.flow.transformWhile
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
class ProvidersUseCasesTest {

    private lateinit var backend: StubBackend

    @Before
    fun setUp() {
        backend = StubBackend.start(RuntimeEnvironment.getApplication())
    }

    @After
    fun tearDown() = backend.stop()

    /**
     * Resolves a dependency from the global Koin container by its reified type.
     */
    private inline fun <reified T : Any> koin(): T = GlobalContext.get().get()

    /**
     * True while the response is still neither Data nor Error, meaning the flow has not reached a
     * final answer.
     */
    private fun <T> StoreResponse<T>.untilDone() = this !is StoreResponse.Data && this !is StoreResponse.Error

    @Test
    fun `providers come linked first, then all, then external, without the malformed one`() = runBlocking {
        // transformWhile emits each response before testing it, so the final Data or Error is
        // included and collection then stops.
        val responses = koin<GetProvidersUseCase>()().transformWhile { emit(it); it.untilDone() }.toList()

        assertTrue(responses.first() is StoreResponse.Loading)
        val items = (responses.last() as StoreResponse.Data).value
        // Sections come in the order linked, all, external, each with its header before its
        // providers. The external header uses a core string while the others use maas strings.
        assertEquals(
            listOf("header:${R.string.maas_services_section_linked}", "bikes", "header:${R.string.maas_services_section_all}",
                "carsharing", "header:${com.calberio.core.R.string.maas_services_section_external}", "taxi"),
            items.map { if (it is ServiceItem.Header) "header:${it.title}" else (it as ServiceItem.Provider.Basic).id },
        )
        // Only the provider in the linked section is marked as linked.
        assertEquals(listOf(true, false, false), items.filterIsInstance<ServiceItem.Provider.Basic>().map { it.isLinked })
        // The malformed provider is left out of the list, and the failure to parse it is logged
        // with its id.
        assertTrue(ShadowLog.getLogs().any { it.msg.startsWith("Failed to parse Provider") && it.msg.contains("broken") })
    }

    @Test
    fun `a server failure passes through as an error`() = runBlocking {
        // With the backend stopped before the call, the request fails and the flow must end in an
        // Error.
        backend.stop()
        val last = koin<GetProvidersUseCase>()().first { !it.untilDone() }
        assertTrue(last is StoreResponse.Error)
    }

    @Test
    fun `pro service by MSP id, null for an unknown id`() = runBlocking {
        val useCase = koin<GetProServiceUseCase>()
        // The use case looks up a pro service by its MSP id.
        val proService = (useCase("profleet").first { !it.untilDone() } as StoreResponse.Data).value
        assertEquals("ProFleet", proService?.name)
        // An unknown id still yields Data, with a null value rather than an Error.
        assertNull((useCase("unknown").first { !it.untilDone() } as StoreResponse.Data).value)
    }

    @Test
    fun `login state succeeds while asked and is cleared once made`() {
        val repository = koin<ProviderRepository>()
        val useCase = koin<CheckProviderLoginStateUseCase>()
        // No login state has been stored yet, so the check fails.
        assertTrue(useCase("carsharing") is Result.Error)

        // A state with a login asked only succeeds for the provider it names. Asking twice shows
        // the state is not consumed while the login is only asked.
        repository.setLoginToProviderState(LoginToProviderState("carsharing", loginAsked = true))
        assertTrue(useCase("other") is Result.Error)
        assertTrue(useCase("carsharing") is Result.Success)
        assertTrue(useCase("carsharing") is Result.Success)

        // Once the login is made, the first check succeeds and the state is cleared, so the next
        // check fails.
        repository.setLoginToProviderState(LoginToProviderState("carsharing", loginAsked = true, loginMade = true))
        assertTrue(useCase("carsharing") is Result.Success)
        assertTrue(useCase("carsharing") is Result.Error)
    }
}
