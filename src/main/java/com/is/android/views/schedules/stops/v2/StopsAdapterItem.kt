package com.`is`.android.views.schedules.stops.v2

import com.calberio.instantbase.model.stop.StopArea
import com.`is`.android.views.schedules.base.ScheduleAdapterItem

/**
 * A stop area row of [StopsAdapter].
 */
class StopsAdapterItem(type: Int, val stopArea: StopArea?) : ScheduleAdapterItem(type)
