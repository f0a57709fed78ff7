package com.`is`.android.di

import android.content.Context
import androidx.preference.PreferenceManager
import com.google.gson.GsonBuilder
import okhttp3.OkHttpClient
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

const val KEY_SERVER_ADDRESS = "KEY_ADDRESS_IP_CUSTOM_2"

/** The server address setting that every HTTP client of the app reads. */
fun serverAddress(context: Context): String =
    PreferenceManager.getDefaultSharedPreferences(context)
        .getString(KEY_SERVER_ADDRESS, null)
        ?: context.getString(com.calberio.repository.core.R.string.server_address_initial)

val networkModule = module {
    single { PreferenceManager.getDefaultSharedPreferences(androidContext()) }
    // Dates go to the server (and to the stored tickets) as ISO 8601 with milliseconds and zone.
    single { GsonBuilder().setDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSXXX").create() }
    single { OkHttpClient() }
    // A factory: each client built reads the current server address.
    factory<Retrofit> {
        Retrofit.Builder()
            .baseUrl(serverAddress(androidContext()))
            .client(get())
            .addConverterFactory(GsonConverterFactory.create(get()))
            .build()
    }
}
