package com.`is`.android.domain

import com.calberio.instantbase.model.line.Line

/** The server's answer to a lines search. */
class LinesResponse(val lines: List<Line>? = null)
