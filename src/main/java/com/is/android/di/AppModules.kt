package com.`is`.android.di

val appModules = listOf(ticketingModule)
