package com.`is`.android.domain.network

import android.content.Context
import com.`is`.android.Parameters

/**
 * Ids of the networks that have their own rules, compared with the app's network
 * ([Parameters.getNetwork]).
 */
object NetworkIds {

    /** The Île-de-France network (Stif). */
    const val STIF = 2

    /** Networks whose stop areas are searched on the server instead of listed. */
    private val REMOTE_STOP_AREAS = setOf(STIF)

    @JvmStatic
    fun isStif(context: Context): Boolean = Parameters.getNetwork(context) == STIF

    @JvmStatic
    fun isRemoteStopAreas(context: Context): Boolean = Parameters.getNetwork(context) in REMOTE_STOP_AREAS
}
