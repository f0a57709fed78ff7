/*
 * Checks the stored provider login state for a brand: success means a login was asked, and an
 * error means no action is needed.
 */
package com.calberio.maas.domain.form.providers

import com.calberio.core.utilities.result.Result
import com.calberio.repository.maas.data.providers.ProviderRepository

class CheckProviderLoginStateUseCase(private val repository: ProviderRepository) {

    operator fun invoke(brandId: String): Result<Unit> {
        val state = repository.getLoginToProviderState(brandId)
        return if (state != null && state.loginAsked) {
            // The stored state is cleared only once the login is done; a login that was asked but
            // not finished stays stored and still succeeds.
            if (state.loginMade) {
                repository.setLoginToProviderState(null)
            }
            Result.Success(Unit)
        } else {
            Result.Error(IllegalStateException("Action not needed"))
        }
    }
}
