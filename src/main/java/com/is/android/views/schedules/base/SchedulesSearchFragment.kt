/*
 * Wires a search screen's lifecycle and views to a presenter and an adapter that subclasses
 * supply. Text typed in the search field goes to the presenter, which debounces the requests it
 * sends, and also to the adapter's local filter. The private show method alone decides which of
 * the spinner, state image, state text and list are visible. The public show methods each call it
 * with one combination, and any full adapter data change switches back to the list.
 */
package com.`is`.android.views.schedules.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.core.widget.doAfterTextChanged
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.`is`.android.R
import com.ncapdevi.fragnav.NavigationFragment
import com.ncapdevi.fragnav.ToolbarOptions

/**
 * Base of the lines and stops screens (layout schedules_search_fragment): the rows of [adapter],
 * a search field whose text goes to the [presenter] and to the adapter's filter, and the loading,
 * empty and error states the presenter asks for. The rows show again each time the adapter's
 * items are set. Subclasses attach themselves to the presenter once the view is created.
 */
abstract class SchedulesSearchFragment(@StringRes private val titleRes: Int) : NavigationFragment() {

    /**
     * Both must be ready by onViewCreated, which reads adapter; the lifecycle callbacks read
     * presenter.
     */
    abstract val presenter: ISchedulesPresenter<*, *>
    abstract val adapter: ScheduleDelegationAdapter<IScheduleAdapterItem>

    private lateinit var loading: View
    private lateinit var stateImage: ImageView
    private lateinit var stateText: TextView
    private lateinit var rows: RecyclerView

    override fun hasToolbar() = ToolbarOptions(title = getString(titleRes))

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.schedules_search_fragment, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        loading = view.requireViewById(R.id.schedulesLoading)
        stateImage = view.requireViewById(R.id.schedulesStateImage)
        stateText = view.requireViewById(R.id.schedulesStateText)
        rows = view.requireViewById(R.id.schedulesList)
        rows.layoutManager = LinearLayoutManager(requireContext())
        rows.adapter = adapter
        // Any full data change, such as setItems calling notifyDataSetChanged, hides the state
        // views and shows the list. Finer notifications like item inserts do not reach onChanged.
        adapter.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onChanged() = show(null, null, showRows = true)
        })
        view.requireViewById<EditText>(R.id.schedulesSearch).doAfterTextChanged { text ->
            presenter.filter(text?.toString())
            adapter.filter.filter(text)
        }
    }

    override fun onStart() {
        super.onStart()
        presenter.onStart()
    }

    override fun onPause() {
        super.onPause()
        presenter.onPause()
    }

    override fun onStop() {
        super.onStop()
        presenter.onStop()
    }

    override fun onDestroyView() {
        // Dropping pending debounced requests keeps them from running against views that are being
        // torn down.
        presenter.debouncer.removeCallbacksAndMessages(null)
        super.onDestroyView()
    }

    fun showLoading() = show(null, null, showLoading = true)

    fun showEmptySearch() = show(null, R.string.schedules_empty_search)

    fun showEmptySearchResults() = show(null, R.string.schedules_no_results)

    fun showError(errorImageRes: Int?, errorTextRes: Int?) = show(errorImageRes, errorTextRes)

    /**
     * Each call sets all four views, so no earlier state lingers; e.g. showError(null, id) shows
     * only the text.
     */
    private fun show(imageRes: Int?, textRes: Int?, showLoading: Boolean = false, showRows: Boolean = false) {
        loading.visibility = if (showLoading) View.VISIBLE else View.GONE
        stateImage.visibility = if (imageRes != null) View.VISIBLE else View.GONE
        imageRes?.let(stateImage::setImageResource)
        stateText.visibility = if (textRes != null) View.VISIBLE else View.GONE
        textRes?.let(stateText::setText)
        rows.visibility = if (showRows) View.VISIBLE else View.GONE
    }
}
