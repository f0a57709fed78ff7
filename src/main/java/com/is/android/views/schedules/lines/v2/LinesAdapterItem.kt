package com.`is`.android.views.schedules.lines.v2

import com.calberio.instantbase.model.line.Line
import com.`is`.android.views.schedules.base.ScheduleAdapterItem

/**
 * A line row of [LinesAdapter].
 */
class LinesAdapterItem(type: Int, val line: Line?) : ScheduleAdapterItem(type)
