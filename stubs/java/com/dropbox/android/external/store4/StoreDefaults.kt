/*
 * Replacement for Store4 4.0.5's own defaults object (same name and members, so it is found before the
 * library's copy): the published bytecode calls `Duration.hours(Int)`, which the Kotlin standard library of
 * this build no longer has, so any StoreBuilder failed with NoSuchMethodError. Same values: 24 h, 100 entries.
 */
package com.dropbox.android.external.store4

import kotlin.time.Duration
import kotlin.time.Duration.Companion.hours

@OptIn(kotlin.time.ExperimentalTime::class)
object StoreDefaults {

    val cacheTTL: Duration = 24.hours

    val cacheSize: Long = 100

    val memoryPolicy: MemoryPolicy<Any, Any> =
        MemoryPolicy.builder<Any, Any>().setMaxSize(cacheSize).setExpireAfterWrite(cacheTTL).build()
}
