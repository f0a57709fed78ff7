package com.calberio.maas.ui.services

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.calberio.log.Timber
import com.calberio.model.maas.data.Provider
import com.calberio.repository.maas.data.providers.ProviderRepository
import com.calberio.sdk.result.Event
import com.calberio.sdktagmanager.SDKTagManager
import kotlinx.coroutines.launch

/**
 * Account linking in a provider's web page: the URL to load (with the user's token for an external
 * service), then the authorization code sent to the server, or the sign-up, with their outcome events.
 */
class ServicesWebViewViewModel(
    val tagManager: SDKTagManager,
    private val repository: ProviderRepository,
    val applicationId: String,
) : ViewModel() {

    private val _urlToLoad = MutableLiveData<Event<Pair<String, String?>>>()
    val urlToLoad: LiveData<Event<Pair<String, String?>>> = _urlToLoad

    private val _successEvent = MutableLiveData<Event<Provider>>()
    val successEvent: LiveData<Event<Provider>> = _successEvent

    private val _signupEvent = MutableLiveData<Event<Provider>>()
    val signupEvent: LiveData<Event<Provider>> = _signupEvent

    private val _errorEvent = MutableLiveData<Event<Throwable>>()
    val errorEvent: LiveData<Event<Throwable>> = _errorEvent

    /** An external service gets the user's token (when logged in); a provider's login page gets none. */
    fun setInitialUrl(url: String, isExternal: Boolean) {
        _urlToLoad.value = Event(url to repository.userToken?.takeIf { isExternal })
    }

    fun sendToken(providerId: String, authCode: String, verifierCode: String?) {
        viewModelScope.launch {
            try {
                val provider = repository.sendToken(providerId, authCode, verifierCode)
                repository.getLoginToProviderState(providerId)?.let { repository.setLoginToProviderState(it.copy(loginMade = true)) }
                tagManager.track(AccountLinkedSuccessTracking(providerId))
                _successEvent.value = Event(provider)
            } catch (e: Exception) {
                Timber.w(e)
                tagManager.track(AccountLinkedFailureTracking(providerId))
                _errorEvent.value = Event(e)
            }
        }
    }

    fun signupToProvider(providerId: String) {
        viewModelScope.launch {
            try {
                _signupEvent.value = Event(repository.signup(providerId))
            } catch (e: Exception) {
                Timber.w(e)
                _errorEvent.value = Event(e)
            }
        }
    }
}
