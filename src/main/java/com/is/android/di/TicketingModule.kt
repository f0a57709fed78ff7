/*
 * Registers e-ticketing and QR-code proof objects in Koin. Everything but the view model is a
 * factory, so each injection builds a new graph: services from the shared Retrofit factory,
 * repositories over them and the local data source, then use cases and delegates over the
 * repositories. Interface bindings decide which implementation callers receive when they ask for
 * ValidationDelegate, GetOngoingContractProofViewUseCase or ProfileCardDelegate.
 */
package com.`is`.android.di

import com.calberio.android.eticketing.R
import com.calberio.android.eticketing.domain.GetOngoingContractProofViewUseCase
import com.calberio.android.eticketing.domain.profile.ChooseNewProfileUseCase
import com.calberio.android.eticketing.domain.profile.GetTicketingProfilesFlowUseCase
import com.calberio.android.eticketing.domain.validations.DefaultValidationDelegate
import com.calberio.android.eticketing.domain.validations.ProvideValidationDataUseCase
import com.calberio.android.eticketing.domain.validations.ValidationDelegate
import com.calberio.android.eticketing.repositories.TicketLocalDataSource
import com.calberio.android.eticketing.repositories.TicketRepository
import com.calberio.android.eticketing.repositories.TicketingSettings
import com.calberio.android.eticketing.request.TicketService
import com.calberio.android.eticketing.ui.profile.TicketingProfileCardDelegate
import com.calberio.android.mticket.qrcode.data.network.QrCodeRepository
import com.calberio.android.mticket.qrcode.data.network.QrCodeService
import com.calberio.android.mticket.qrcode.domain.GetQrCodeOngoingContractProofViewUseCase
import com.calberio.android.mticket.qrcode.domain.RefreshQrCodeUseCase
import com.calberio.android.mticket.qrcode.ui.ValidationProofViewModel
import com.calberio.authentication.ui.profile.ProfileCardDelegate
import com.calberio.core.util.location.FusedLocationClient
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.bind
import org.koin.dsl.module
import retrofit2.Retrofit

val ticketingModule = module {
    // Factories: each service built reads the current server address (networkModule's Retrofit).
    factory { get<Retrofit>().create(TicketService::class.java) }
    factory { get<Retrofit>().create(QrCodeService::class.java) }
    factory { TicketingSettings(androidContext()) }
    // The app's Gson: dates are stored with their milliseconds and zone.
    factory { TicketLocalDataSource(androidContext(), get()) }
    // Its three dependencies are resolved by type; those that come from factories are new for each
    // repository built.
    factory { TicketRepository(get(), get(), get()) }
    factory { QrCodeRepository(get(), get()) }
    factory { FusedLocationClient(androidContext()) }
    factory { ProvideValidationDataUseCase(get()) }
    // Registered only under ValidationDelegate, so requesting DefaultValidationDelegate by its
    // concrete type finds nothing.
    factory<ValidationDelegate> { DefaultValidationDelegate(get(), get()) }
    // Callers asking for the proof-view use case get the QR-code implementation.
    factory<GetOngoingContractProofViewUseCase> { GetQrCodeOngoingContractProofViewUseCase(get()) }
    factory { RefreshQrCodeUseCase() }
    factory { GetTicketingProfilesFlowUseCase(get(), get()) }
    factory { ChooseNewProfileUseCase(get()) }
    // The profiles flag is read from the eticketing library's resources on each build.
    factory {
        TicketingProfileCardDelegate(get(), get(), androidContext().resources.getBoolean(R.bool.mticket_profiles_enabled))
    } bind ProfileCardDelegate::class
    // Receives the application context from androidContext, not an activity.
    viewModel { ValidationProofViewModel(androidContext(), get()) }
}
