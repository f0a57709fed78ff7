package com.`is`.android.di

/** Every Koin module of the app, started by MainApplication. */
val appModules = listOf(
    networkModule,
    coreModule,
    todModule,
    trackingModule,
    schedulesModule,
    ticketingModule,
    maasModule,
    designModule,
    alertsModule,
)
