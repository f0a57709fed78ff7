package com.`is`.android.di

import com.calberio.core.koin.ActivityProvider
import com.calberio.core.util.dialog.PaulAlerts
import com.calberio.sdk.result.CoroutinesDispatcherProvider
import org.koin.android.ext.koin.androidApplication
import org.koin.dsl.module

val coreModule = module {
    single { CoroutinesDispatcherProvider() }
    // Created at start, so that it sees the first activity start.
    single(createdAtStart = true) { ActivityProvider(androidApplication()) }
    single { PaulAlerts() }
}
