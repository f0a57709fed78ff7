package com.`is`.android.di

import android.content.Context
import androidx.preference.PreferenceManager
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
import com.google.gson.GsonBuilder
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.OkHttpClient
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.bind
import org.koin.dsl.module
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

private val ticketingGson = GsonBuilder().setDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSXXX").create()

/** Ticketing routes go to the server address setting as it is when the request is made. */
private fun ticketingRetrofit(context: Context): Retrofit = Retrofit.Builder()
    .baseUrl("http://localhost/")
    .client(OkHttpClient.Builder().addInterceptor { chain ->
        val base = (PreferenceManager.getDefaultSharedPreferences(context).getString("KEY_ADDRESS_IP_CUSTOM_2", null)
            ?: context.getString(com.`is`.android.R.string.server_address_initial)).toHttpUrl()
        val url = chain.request().url
        chain.proceed(chain.request().newBuilder().url(base.resolve(url.encodedPath.removePrefix("/") + (url.encodedQuery?.let { "?$it" } ?: ""))!!).build())
    }.build())
    .addConverterFactory(GsonConverterFactory.create(ticketingGson))
    .build()

val ticketingModule = module {
    single { ticketingRetrofit(androidContext()).create(TicketService::class.java) }
    single { ticketingRetrofit(androidContext()).create(QrCodeService::class.java) }
    single { TicketingSettings(androidContext()) }
    single { TicketLocalDataSource(androidContext(), ticketingGson) }
    single { TicketRepository(get(), get(), get()) }
    single { QrCodeRepository(get(), get()) }
    single { FusedLocationClient(androidContext()) }
    factory { ProvideValidationDataUseCase(get()) }
    factory<ValidationDelegate> { DefaultValidationDelegate(get(), get()) }
    factory<GetOngoingContractProofViewUseCase> { GetQrCodeOngoingContractProofViewUseCase(get()) }
    factory { RefreshQrCodeUseCase() }
    factory { GetTicketingProfilesFlowUseCase(get(), get()) }
    factory { ChooseNewProfileUseCase(get()) }
    factory {
        TicketingProfileCardDelegate(get(), get(), androidContext().resources.getBoolean(R.bool.mticket_profiles_enabled))
    } bind ProfileCardDelegate::class
    viewModel { ValidationProofViewModel(androidContext(), get()) }
}
