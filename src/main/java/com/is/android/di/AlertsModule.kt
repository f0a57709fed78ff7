/*
 * Registers in Koin the objects behind alerts and the disruptions board. Long-lived stores and
 * managers are singles, shared by every caller for the app's lifetime. Use cases and builders are
 * factories, built anew at each injection. Each get() is resolved by type from the modules started
 * together in appModules. The AlertingManager single is also exposed under its interop interface,
 * and a suspending wrapper is registered only under its injectable interface.
 */
package com.`is`.android.di

import com.calberio.feature.interop.instantbase.alerting.AlertingManagerInterop
import com.calberio.feature.interop.instantbase.alerting.SuspendingAlertingManagerInjectable
import com.calberio.messaging.Messaging
import com.calberio.repository.journey.data.JourneyDatabase
import com.calberio.repository.journey.data.JourneyRepository
import com.`is`.android.data.disruptions.boards.BoardsRepository
import com.`is`.android.data.remote.InstantService
import com.`is`.android.domain.alerting.AlertingManager
import com.`is`.android.domain.alerting.SuspendingAlertingManager
import com.`is`.android.domain.disruptions.boards.BoardUseCase
import com.`is`.android.domain.disruptions.boards.v2.BoardV2UseCase
import com.`is`.android.domain.disruptions.boards.v2.DisruptionsItemsBuilder
import com.`is`.android.domain.usecases.favoritejourney.GetFavoriteJourneysLocalUseCase
import com.`is`.android.domain.usecases.favoritejourney.GetJourneyLocalUseCase
import com.`is`.android.favorites.domain.favorites.FavoritesManagerImpl
import com.`is`.android.views.disruptions.states.factory.DisruptionsBoardStatesAdapterItemFactory
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.bind
import org.koin.dsl.module
import retrofit2.Retrofit

/** Favourites, journeys, line alerts and the disruptions board. */
val alertsModule = module {
    // A factory: each use reads the current server address (see networkModule's Retrofit).
    factory { get<Retrofit>().create(InstantService::class.java) }
    // Singles built from the application context, never an activity, so they can outlive any
    // screen.
    single { Messaging(androidContext()) }

    single { JourneyDatabase(androidContext()) }
    single { JourneyRepository(get()) }
    factory { GetFavoriteJourneysLocalUseCase(get(), get()) }
    factory { GetJourneyLocalUseCase(get(), get()) }

    // Built through AlertingManager's own getInstance rather than a constructor; bind makes this
    // same instance answer requests for AlertingManagerInterop.
    single { AlertingManager.getInstance(androidContext()) } bind AlertingManagerInterop::class
    // Registered only under SuspendingAlertingManagerInjectable, so asking for
    // SuspendingAlertingManager by its own type finds no definition here.
    single<SuspendingAlertingManagerInjectable> { SuspendingAlertingManager(get()) }

    single { FavoritesManagerImpl(get(), get()) }
    single { BoardsRepository(androidContext()) }
    factory { DisruptionsBoardStatesAdapterItemFactory() }
    // A new use case, with its five dependencies resolved again, on every injection.
    factory { BoardUseCase(get(), get(), get(), get(), get()) }
    factory { DisruptionsItemsBuilder(get(), get()) }
    factory { BoardV2UseCase(get(), get()) }
}
