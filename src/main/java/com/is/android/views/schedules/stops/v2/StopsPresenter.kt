/*
 * Loads stop areas for one context type through the stop area manager and passes the results or
 * errors to an IStopsView. Each request goes through a 300 ms debounce on a Handler, so that only
 * the most recent query reaches the API. The query is stored in lastApiQuerySent before the
 * request, and the callbacks check it with doesLastSearchIsCurrentOne before they update the view.
 * attachView has to run before init or filter, because both use the lateinit stopsView.
 */
package com.`is`.android.views.schedules.stops.v2

import android.content.Context
import android.os.Handler
import com.calberio.core.R
import com.calberio.instantbase.model.stop.StopArea
import com.`is`.android.Contents
import com.`is`.android.data.local.ManagerInterface
import com.`is`.android.views.schedules.base.ISchedulesPresenter
import java.net.SocketException
import java.net.SocketTimeoutException
import java.net.UnknownHostException

class StopsPresenter(private val contextType: String,
                     private val searchEnabled: Boolean? = false,
                     private val context: Context)  : ISchedulesPresenter<IStopsView, StopArea>{

    private lateinit var stopsView: IStopsView

    /**
     * Handler() binds to the Looper of the thread that first uses it, so debounced calls run on
     * that thread.
     */
    override val debouncer : Handler by lazy {
        Handler()
    }

    override var lastApiQuerySent: String? = null

    var errorImage = R.drawable.ic_mode_train
    var errorText = R.string.schedules_train_error_text

    private val nbOfItems = context.resources.getInteger(com.`is`.android.R.integer.schedules_number_of_items)

    /**
     * The query is captured when the runnable runs, so every callback reports the query that its
     * own request used, even if lastApiQuerySent changes before the response.
     */
    private val apiCallRunnable = {
        Contents.get().stopAreaManager.let { stopAreaManager ->
            val query = lastApiQuerySent
            stopAreaManager.callStopAreas(context, contextType, query, nbOfItems, object : ManagerInterface {
                override fun onDataReady() {
                    // Data that is ready but has no stop areas for this context type is reported
                    // as an error, not as an empty result.
                    if (stopAreaManager.hasStopAreasWithContext(contextType)) {
                        onAPISuccess(stopAreaManager.getStopAreasWithContext(contextType), query)
                    } else {
                        onAPIError(errorImage, errorText, query)
                    }
                }

                override fun onDataEmpty() {
                    onAPISuccess(null, query)
                }

                override fun onDataError(e: Exception) {
                    // Unknown host, timeout and socket causes are shown as a lost connection; any
                    // other cause uses errorImage and errorText.
                    if (e.cause is UnknownHostException || e.cause is SocketTimeoutException ||
                                    e.cause is SocketException) {
                        onAPIError(R.drawable.ic_no_connection, R.string.error_network_not_connected, query)
                    } else {
                        onAPIError(errorImage, errorText, query)
                    }
                }
            })
        }
    }

    override fun attachView(view: IStopsView) {
        stopsView = view
        if(searchEnabled == true)
            stopsView.showEmptySearch()
    }

    /**
     * errorImage and errorText are read only when a callback fires, not when the request is
     * posted.
     */
    override fun init() {
        getStopsFromAPI()
        if(contextType == "TER_SCHEDULES_STOPAREAS_V1") {
            errorImage = R.drawable.ic_mode_train
            errorText = R.string.schedules_train_error_text
        }
    }

    override fun filter(search: String?) {
        // A null or false searchEnabled ignores every search.
        if (searchEnabled != true) return
        getStopsFromAPI(search)
    }

    override fun onAPISuccess(resultItems: List<StopArea>?, searchConstraint: String?) {
        // Responses are dropped when doesLastSearchIsCurrentOne returns true for the query they
        // were made with.
        if (doesLastSearchIsCurrentOne(searchConstraint)) return
        // A null list, including the one from onDataEmpty, is shown as empty results.
        if (resultItems != null && resultItems.isNotEmpty()) {
            stopsView.showStopAreas(resultItems)
        } else {
            stopsView.showEmptySearchResults()
        }
    }

    override fun onAPIError(errorImageRes: Int?, errorTextRes : Int?, searchConstraint: String?) {
        if(doesLastSearchIsCurrentOne(searchConstraint)) return
        stopsView.showError(errorImageRes,errorTextRes)
    }

    private fun getStopsFromAPI(searchConstraint: String? = null) {
        lastApiQuerySent = searchConstraint
        // A null constraint loads every stop area, a blank one shows the empty search
        if(searchConstraint?.isBlank() == true) {
            stopsView.showEmptySearch()
            return
        }
        stopsView.showLoading()
        // Pending requests are cancelled before the new one is posted; typing "ga" then "gar"
        // within 300 ms sends only "gar".
        debouncer.run {
            removeCallbacksAndMessages(null)
            postDelayed(apiCallRunnable, 300L)
        }
    }

    override fun onStart(){}
    override fun onPause(){}
    override fun onStop(){}
}
