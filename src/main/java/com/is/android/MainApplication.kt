/*
 * Starts dependency injection, initialises the push SDK and, on Android 8 and later, registers
 * notification channels. The order matters: the SDK and the channel builders are both taken from
 * Koin, so Koin has to start first.
 */
package com.`is`.android

import android.app.Application
import android.app.NotificationManager
import android.os.Build
import com.calberio.core.data.notification.NotificationChannelBuilderInterface
import com.calberio.feature.interop.batch.BatchSDK
import com.`is`.android.di.appModules
import org.koin.android.ext.android.get
import org.koin.android.ext.android.getKoin
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin

class MainApplication : Application() {

    override fun onCreate() {
        super.onCreate()
        // startKoin throws when a Koin app is already running, so any earlier one is stopped
        // first.
        stopKoin()
        startKoin {
            androidContext(this@MainApplication)
            modules(appModules)
        }
        get<BatchSDK>().init(this)
        // Notification channels exist only from API 26 on.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Collects every channel builder bound in Koin and registers all of them in one call.
            getSystemService(NotificationManager::class.java)?.createNotificationChannels(
                getKoin().getAll<NotificationChannelBuilderInterface>().map { it.createChannel() }
            )
        }
    }
}
