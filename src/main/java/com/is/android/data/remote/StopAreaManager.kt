package com.`is`.android.data.remote

import android.content.Context
import com.calberio.instantbase.model.stop.StopArea
import com.`is`.android.data.local.ManagerInterface
import java.util.concurrent.ConcurrentHashMap
import retrofit2.Call
import retrofit2.Callback
import retrofit2.HttpException
import retrofit2.Response

/**
 * Loads the stop areas of a search context and keeps the last ones found per context. A failure
 * is reported as an exception whose cause is the original failure. [service] is asked for each
 * call, so that a call goes to the current server address.
 */
class StopAreaManager(private val service: () -> SchedulesService) {

    private val stopAreas = ConcurrentHashMap<String, List<StopArea>>()

    fun callStopAreas(context: Context, contextType: String, search: String?, limit: Int, listener: ManagerInterface) {
        service().getStopAreas(contextType, search, limit).enqueue(object : Callback<SchedulesService.StopAreasResponse> {
            override fun onResponse(
                call: Call<SchedulesService.StopAreasResponse>,
                response: Response<SchedulesService.StopAreasResponse>
            ) {
                if (!response.isSuccessful) {
                    listener.onDataError(Exception(HttpException(response)))
                    return
                }
                val found = response.body()?.stopAreas.orEmpty()
                if (found.isEmpty()) {
                    stopAreas.remove(contextType)
                    listener.onDataEmpty()
                } else {
                    stopAreas[contextType] = found
                    listener.onDataReady()
                }
            }

            override fun onFailure(call: Call<SchedulesService.StopAreasResponse>, t: Throwable) {
                listener.onDataError(Exception(t))
            }
        })
    }

    fun hasStopAreasWithContext(contextType: String): Boolean = !stopAreas[contextType].isNullOrEmpty()

    fun getStopAreasWithContext(contextType: String): List<StopArea> = stopAreas[contextType].orEmpty()
}
