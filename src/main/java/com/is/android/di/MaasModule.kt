/*
 * Wires mobility services into Koin. One ProviderRepository single is built from a Retrofit
 * ProviderService, the injected preferences and the app's network id. The provider use cases are
 * factories over that repository. The module also registers the services web-view model, which is
 * given the app's package name, and the booking notification channel builder.
 */
package com.`is`.android.di

import com.calberio.core.data.notification.NotificationChannelBuilderInterface
import com.calberio.maas.domain.form.providers.CheckProviderLoginStateUseCase
import com.calberio.maas.domain.form.providers.GetProServiceUseCase
import com.calberio.maas.domain.form.providers.GetProvidersUseCase
import com.calberio.maas.notifications.BookingNotificationChannelBuilder
import com.calberio.maas.ui.services.ServicesWebViewViewModel
import com.calberio.repository.maas.data.providers.ProviderRepository
import com.calberio.repository.maas.data.providers.ProviderService
import com.`is`.android.Parameters
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.bind
import org.koin.dsl.module
import retrofit2.Retrofit

/** Mobility services: providers, account linking, car sharing, booking notifications. */
val maasModule = module {
    // As a single, this repository is built only once. Its ProviderService therefore keeps the
    // server address Retrofit had at first use, and networkId is read only at that same moment.
    single {
        ProviderRepository(
            service = get<Retrofit>().create(ProviderService::class.java),
            preferences = get(),
            networkId = Parameters.getNetwork(androidContext()),
        )
    }
    factory { GetProvidersUseCase(get()) }
    factory { GetProServiceUseCase(get()) }
    factory { CheckProviderLoginStateUseCase(get()) }
    viewModel { ServicesWebViewViewModel(get(), get(), androidContext().packageName) }
    // bind makes requests for NotificationChannelBuilderInterface receive this same instance.
    single { BookingNotificationChannelBuilder(androidContext()) } bind NotificationChannelBuilderInterface::class
}
