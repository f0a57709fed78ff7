/*
 * Lets LinesPresenter read the checked transport modes and switch the lines screen between its
 * loading, empty search, no result, line list and error states.
 */
package com.`is`.android.views.schedules.lines.v2

import com.calberio.instantbase.model.line.Line
import com.calberio.model.core.data.transport.Modes

/**
 * The lines screen as [LinesPresenter] drives it.
 */
interface ILinesView {
    fun getSelectedModes(): List<Modes>
    fun showLoading()
    fun showEmptySearch()
    fun showEmptySearchResults()
    fun showLines(lines: List<Line>)
    fun showError(errorImageRes: Int?, errorTextRes: Int?)
}
