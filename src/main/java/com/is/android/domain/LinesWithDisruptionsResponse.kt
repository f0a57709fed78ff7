package com.`is`.android.domain

import com.calberio.instantbase.model.line.Line

/** The server's answer to a lines-with-disruptions search (by modes and text, or by locality). */
class LinesWithDisruptionsResponse(val lines: List<Line>? = null)
