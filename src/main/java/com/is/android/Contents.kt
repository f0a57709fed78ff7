package com.`is`.android

import com.`is`.android.data.remote.LineManager
import com.`is`.android.data.remote.StopAreaManager
import org.koin.core.component.KoinComponent
import org.koin.core.component.get

/**
 * The app-wide holder of the managers and services (created through Koin).
 */
class Contents private constructor() : KoinComponent {

    val lineManager: LineManager get() = get()

    val stopAreaManager: StopAreaManager get() = get()

    companion object {
        private val instance by lazy { Contents() }

        @JvmStatic
        fun get(): Contents = instance
    }
}
