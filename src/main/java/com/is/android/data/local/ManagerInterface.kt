package com.`is`.android.data.local

/**
 * Told by a manager how a load ended: data stored and ready, nothing found, or failed.
 */
interface ManagerInterface {
    fun onDataReady()
    fun onDataEmpty()
    fun onDataError(e: Exception)
}
