/*
 * Sets up analytics. SDKTagManager gets a map from its tag keys to delegates: Batch and Matomo are
 * singles, and the default delegate is a factory. The Batch SDK config is given MainActivity's
 * class.
 */
package com.`is`.android.di

import android.app.Activity
import com.calberio.batch.BatchSDKConfig
import com.calberio.batchcollector.BatchDelegate
import com.calberio.feature.interop.batch.BatchSDK
import com.calberio.matomocollector.MatomoDelegate
import com.calberio.sdktagmanager.DefaultSDKTagDelegate
import com.calberio.sdktagmanager.SDKTagManager
import com.`is`.android.MainActivity
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module

val trackingModule = module {
    factory { DefaultSDKTagDelegate(androidContext(), get()) }
    single { BatchDelegate(get(), androidContext(), get(), get()) }
    single { MatomoDelegate(androidContext(), get(), get()) }
    // Each get of DefaultSDKTagDelegate runs its factory, so CONTENTSQUARE and MIXPANEL map to two
    // separate instances.
    single {
        SDKTagManager(
            mapOf(
                SDKTagManager.BATCH to get<BatchDelegate>(),
                SDKTagManager.CONTENTSQUARE to get<DefaultSDKTagDelegate>(),
                SDKTagManager.MATOMO to get<MatomoDelegate>(),
                SDKTagManager.MIXPANEL to get<DefaultSDKTagDelegate>()
            )
        )
    }
    // Class of MainActivity is not typed as Class of Activity in Kotlin; generics are erased at
    // runtime, so this cast never throws.
    @Suppress("UNCHECKED_CAST")
    single<BatchSDK> { BatchSDKConfig(get(), MainActivity::class.java as Class<Activity>) }
}
