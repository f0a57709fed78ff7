package com.`is`.android

import org.koin.core.component.KoinComponent

/**
 * The app-wide holder of the managers and services (created through Koin).
 */
class Contents private constructor() : KoinComponent {

    companion object {
        private val instance by lazy { Contents() }

        @JvmStatic
        fun get(): Contents = instance
    }
}
