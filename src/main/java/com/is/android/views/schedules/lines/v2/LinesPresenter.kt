/*
 * Loads transport lines for the schedules screen from the line manager and passes results or
 * errors to an ILinesView. Mode and text changes go through getLinesFromAPI, which records the
 * query, shows loading and posts one shared runnable to a main-thread handler 300 ms later, so a
 * burst of calls sends one request. The runnable picks one of three lineManager calls from the
 * network and search flag. Every callback ends in onAPISuccess or onAPIError, which drop the
 * outcome when doesLastSearchIsCurrentOne returns true for the text it carries. attachView must
 * run before init, filter or any load, because linesView is lateinit.
 */
package com.`is`.android.views.schedules.lines.v2

import android.content.Context
import android.os.Handler
import android.os.Looper
import com.calberio.instantbase.model.line.Line
import com.calberio.model.core.data.transport.Modes
import com.`is`.android.Contents
import com.`is`.android.R
import com.`is`.android.domain.LinesResponse
import com.`is`.android.domain.LinesWithDisruptionsResponse
import com.`is`.android.domain.network.NetworkIds
import com.`is`.android.tools.Tools
import com.`is`.android.views.schedules.base.ISchedulesPresenter
import java.net.SocketException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class LinesPresenter(private val contextType: String?, private val searchEnabled: Boolean? = false, context: Context) :
    ISchedulesPresenter<ILinesView, Line> {

    /**
     * Set only by attachView. Using it before that throws UninitializedPropertyAccessException.
     */
    private lateinit var linesView: ILinesView

    private val isStif = NetworkIds.isStif(context)
    /**
     * Holds the pipe-joined mode codes from the latest getLinesFromAPI call that reached
     * scheduling. apiCallRunnable reads it when it fires.
     */
    private var currentModes: String? = null

    /**
     * Built on the main looper, so the delayed runnable runs on the UI thread. Removing its
     * callbacks cancels any request that has not fired yet.
     */
    override val debouncer: Handler by lazy { Handler(Looper.getMainLooper()) }

    override var lastApiQuerySent: String? = null
    /**
     * Read once at construction and sent only on the search-enabled route as the request limit.
     */
    private val numberOfSchedules = context.resources.getInteger(R.integer.schedules_number_of_items)
    private val scholar = Tools.scholar(context)

    override fun init() {
        val selectedModes = linesView.getSelectedModes()
        getLinesFromAPI(selectedModes, null)
    }

    override fun onStart() {
    }

    override fun attachView(view: ILinesView) {
        linesView = view
        // With search enabled, the view starts in the empty-search state until the user types.
        if (searchEnabled == true) {
            linesView.showEmptySearch()
        }
    }

    override fun onPause() {
    }

    override fun onStop() {
    }

    fun filterLinesByMode(modes: List<Modes>) {
        getLinesFromAPI(modes, null)
    }

    override fun filter(search: String?) {
        val selectedModes = linesView.getSelectedModes()
        getLinesFromAPI(selectedModes, search)
    }

    private fun isLineModeSearchableOnly(modes: Modes?): Boolean {
        // Is true only for bus on Stif networks, where getLinesFromAPI requires search text before
        // it loads anything.
        return isStif && modes == Modes.BUS
    }

    private fun getLinesFromAPI(modes: List<Modes>, searchConstraint: String?) {
        // Assigned before the gating check, so even a gated call replaces the text that later
        // outcomes are compared against.
        lastApiQuerySent = searchConstraint
        linesView.showLoading()

        // Blank text counts as none, and only the first mode is checked. On Stif, with bus first
        // and no text, the empty-search state is shown, and nothing is sent or left pending.
        if (searchConstraint.isNullOrBlank() && isLineModeSearchableOnly(modes.firstOrNull())) {
            debouncer.removeCallbacksAndMessages(null)
            linesView.showEmptySearch()
            return
        }

        // For example, modes whose mode values are "A" and "B" give "A|B", and an empty mode list
        // gives an empty string.
        currentModes = modes.joinToString("|") { it.mode }
        // Debounce example: calls at 0 ms and 200 ms leave only the second post, so one request
        // goes out at about 500 ms with the latest text.
        debouncer.removeCallbacksAndMessages(null)
        debouncer.postDelayed(apiCallRunnable, 300)
    }

    /**
     * Sends its request at once without the debouncer, and a request already posted is not
     * removed. No search text is sent, and outcomes are checked against null.
     */
    fun getLinesFromLocalityAPI(localityId: String) {
        linesView.showLoading()
        lastApiQuerySent = null
        val callback = object : Callback<LinesWithDisruptionsResponse> {
            override fun onFailure(call: Call<LinesWithDisruptionsResponse>, t: Throwable) {
                // Connection-level failures (unknown host, timeout, socket error) get the
                // no-connection icon and message. Any other throwable gets the generic line error.
                if (t is UnknownHostException ||
                    t is SocketTimeoutException ||
                    t is SocketException
                ) {
                    onAPIError(
                        com.calberio.core.R.drawable.ic_no_connection,
                        com.calberio.core.R.string.error_network_not_connected,
                        null
                    )
                } else {
                    onAPIError(
                        R.drawable.ic_directions_bus_black_24dp,
                        com.calberio.core.R.string.schedules_line_error_text,
                        null
                    )
                }
            }

            override fun onResponse(
                call: Call<LinesWithDisruptionsResponse>,
                response: Response<LinesWithDisruptionsResponse>
            ) {
                if (response.isSuccessful) {
                    // A successful response with no body passes null lines, which onAPISuccess
                    // shows as no results, not as an error.
                    onAPISuccess(response.body()?.lines, null)
                } else {
                    onAPIError(
                        R.drawable.ic_directions_bus_black_24dp,
                        com.calberio.core.R.string.schedules_line_error_text,
                        null
                    )
                }
            }
        }
        Contents.get().lineManager.getLinesAndDisruptionsFromLocality(localityId, callback)
    }

    private val apiCallRunnable: Runnable = Runnable {
        // Taken when the runnable fires, so each callback tags its outcome with the text this
        // request used, even if lastApiQuerySent changes while the request is in flight.
        val lastApiTextQuerySent = lastApiQuerySent
        val callback = object : Callback<LinesResponse> {
            override fun onFailure(call: Call<LinesResponse>, t: Throwable) {
                if (t is UnknownHostException ||
                    t is SocketTimeoutException ||
                    t is SocketException
                ) {
                    onAPIError(
                        com.calberio.core.R.drawable.ic_no_connection,
                        com.calberio.core.R.string.error_network_not_connected,
                        lastApiTextQuerySent
                    )
                } else {
                    onAPIError(
                        R.drawable.ic_directions_bus_black_24dp,
                        com.calberio.core.R.string.schedules_line_error_text,
                        lastApiTextQuerySent
                    )
                }
            }

            override fun onResponse(call: Call<LinesResponse>, response: Response<LinesResponse>) {
                val body = response.body()
                // On these two routes a missing body counts as an error, unlike the disruptions
                // routes, where it shows as no results.
                if (!response.isSuccessful || body == null) {
                    onAPIError(
                        R.drawable.ic_directions_bus_black_24dp,
                        com.calberio.core.R.string.schedules_line_error_text,
                        lastApiTextQuerySent
                    )
                } else {
                    onAPISuccess(body.lines, lastApiTextQuerySent)
                }
            }
        }
        // Stif always uses the disruptions endpoint with modes and text. Otherwise searchEnabled
        // adds the numberOfSchedules limit, and the remaining case sends modes, contextType, text
        // and scholar only.
        if (isStif) {
            Contents.get().lineManager.getLinesAndDisruptionsWithMode(
                currentModes,
                lastApiTextQuerySent,
                object : Callback<LinesWithDisruptionsResponse> {
                    override fun onFailure(call: Call<LinesWithDisruptionsResponse>, t: Throwable) {
                        if (t is UnknownHostException ||
                            t is SocketTimeoutException ||
                            t is SocketException
                        ) {
                            onAPIError(
                                com.calberio.core.R.drawable.ic_no_connection,
                                com.calberio.core.R.string.error_network_not_connected,
                                lastApiTextQuerySent
                            )
                        } else {
                            onAPIError(
                                R.drawable.ic_directions_bus_black_24dp,
                                com.calberio.core.R.string.schedules_line_error_text,
                                lastApiTextQuerySent
                            )
                        }
                    }

                    override fun onResponse(
                        call: Call<LinesWithDisruptionsResponse>,
                        response: Response<LinesWithDisruptionsResponse>
                    ) {
                        if (response.isSuccessful) {
                            // As in the locality call, a null body reaches onAPISuccess as null
                            // lines and is shown as no results.
                            onAPISuccess(response.body()?.lines, lastApiTextQuerySent)
                        } else {
                            onAPIError(
                                R.drawable.ic_directions_bus_black_24dp,
                                com.calberio.core.R.string.schedules_line_error_text,
                                lastApiTextQuerySent
                            )
                        }
                    }
                }
            )
        } else if (searchEnabled == true) {
            Contents.get().lineManager.callLinesWithModeAndLimit(
                currentModes,
                numberOfSchedules,
                contextType,
                lastApiTextQuerySent,
                scholar,
                callback
            )
        } else {
            Contents.get().lineManager.callLinesWithMode(
                currentModes,
                contextType,
                lastApiTextQuerySent,
                scholar,
                callback
            )
        }
    }

    override fun onAPISuccess(resultItems: List<Line>?, searchConstraint: String?) {
        // Discards the lines when doesLastSearchIsCurrentOne returns true for the text this
        // request was sent with.
        if (doesLastSearchIsCurrentOne(searchConstraint)) return

        // A null list and an empty list both lead to the no-results state.
        if (resultItems.isNullOrEmpty()) {
            linesView.showEmptySearchResults()
        } else {
            linesView.showLines(resultItems)
        }
    }

    override fun onAPIError(errorImageRes: Int?, errorTextRes: Int?, searchConstraint: String?) {
        // Errors pass the same check as successes before they reach the view.
        if (doesLastSearchIsCurrentOne(searchConstraint)) return
        linesView.showError(errorImageRes, errorTextRes)
    }
}
