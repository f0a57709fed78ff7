package com.calberio.repository.maas.data.providers

import android.content.SharedPreferences
import com.calberio.model.maas.data.Provider
import com.calberio.model.maas.data.Providers
import com.dropbox.android.external.store4.Fetcher
import com.dropbox.android.external.store4.Store
import com.dropbox.android.external.store4.StoreBuilder
import com.google.gson.Gson

/**
 * Providers of the network (a store fed by the server, refreshed once an account is linked) and the
 * state of the provider login the user was sent to.
 */
class ProviderRepository(
    private val service: ProviderService,
    private val preferences: SharedPreferences,
    private val networkId: Int,
) {

    val providers: Store<Unit, Providers> =
        StoreBuilder.from(Fetcher.of { _: Unit -> service.getProviders(networkId) }).build()

    /** The user's session token, stored at login; null while nobody is logged in. */
    val userToken: String?
        get() = preferences.getString(KEY_USER_TOKEN, null)

    fun getLoginToProviderState(brandId: String): LoginToProviderState? =
        preferences.getString(KEY_LOGIN_STATE, null)
            ?.let { gson.fromJson(it, LoginToProviderState::class.java) }
            ?.takeIf { it.brandId == brandId }

    fun setLoginToProviderState(state: LoginToProviderState?) {
        preferences.edit().putString(KEY_LOGIN_STATE, state?.let(gson::toJson)).apply()
    }

    suspend fun sendToken(providerId: String, code: String, verifierCode: String?): Provider =
        service.sendToken(networkId, providerId, TokenRequest(code, verifierCode)).also { providers.clear(Unit) }

    suspend fun signup(providerId: String): Provider = service.signup(networkId, providerId)

    private companion object {
        const val KEY_LOGIN_STATE = "KEY_MAAS_LOGIN_TO_PROVIDER_STATE"
        const val KEY_USER_TOKEN = "KEY_USER_TOKEN"
        val gson = Gson()
    }
}

/** A login to the provider [brandId] was asked, and maybe made. */
data class LoginToProviderState(
    val brandId: String,
    val loginAsked: Boolean,
    val loginMade: Boolean = false,
)
