/*
 * Builds one checkbox for each entry of the schedules_modes string array, all of them checked, and
 * then attaches and starts the presenter. The presenter sends lines or states back through the
 * ILinesView methods. Each checkbox change sends the checked modes to
 * LinesPresenter.filterLinesByMode. showLines wraps the lines as LinesAdapterItem rows, which
 * linesAdapterItemDelegate draws as a coloured short name and a long name.
 */
package com.`is`.android.views.schedules.lines.v2

import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.graphics.ColorUtils
import androidx.viewbinding.ViewBinding
import com.calberio.instantbase.model.line.Line
import com.calberio.model.core.data.transport.Modes
import com.hannesdorfmann.adapterdelegates4.AdapterDelegatesManager
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import com.`is`.android.R
import com.`is`.android.domain.network.NetworkIds
import com.`is`.android.views.schedules.base.IScheduleAdapterItem
import com.`is`.android.views.schedules.base.SchedulesSearchFragment
import org.koin.android.ext.android.get
import org.koin.core.parameter.parametersOf

/**
 * The lines screen: the network's modes to choose (all at first) and the lines that
 * [LinesPresenter] loads for them and for the text searched, shown by [LinesAdapter].
 */
class LinesFragment : SchedulesSearchFragment(R.string.schedules_lines_title), ILinesView {

    /**
     * Lazy, so requireContext is only called once the fragment is attached; Koin gets the context
     * type, the remote-stop-areas flag and the context.
     */
    override val presenter: LinesPresenter by lazy {
        get { parametersOf(CONTEXT_TYPE, NetworkIds.isRemoteStopAreas(requireContext()), requireContext()) }
    }
    override val adapter: LinesAdapter<IScheduleAdapterItem> by lazy {
        get { parametersOf(AdapterDelegatesManager(linesAdapterItemDelegate()), this, requireContext()) }
    }
    /**
     * Set in onViewCreated; reading it earlier, for example through getSelectedModes, throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var modes: List<CheckBox>

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val modesView = view.requireViewById<LinearLayout>(R.id.schedulesModes)
        // Built before super.onViewCreated and presenter.init, so the checkboxes already exist if
        // those calls reach getSelectedModes.
        modes = resources.getStringArray(R.array.schedules_modes).map { mode ->
            CheckBox(requireContext()).apply {
                // The raw array string stays in the tag for Modes.fromEnumNullable; the label only
                // changes its case, so "ABC" shows as "Abc".
                tag = mode
                text = mode.lowercase().replaceFirstChar { it.uppercase() }
                isChecked = true
                modesView.addView(this)
            }
        }
        super.onViewCreated(view, savedInstanceState)
        presenter.attachView(this)
        presenter.init()
        // Each toggle sends the whole current selection, not just the mode that changed.
        modes.forEach { it.setOnCheckedChangeListener { _, _ -> presenter.filterLinesByMode(getSelectedModes()) } }
    }

    /**
     * A checked box whose tag fromEnumNullable turns into null is left out, so the list can be
     * shorter than the number of checked boxes.
     */
    override fun getSelectedModes(): List<Modes> =
        modes.filter { it.isChecked }.mapNotNull { Modes.fromEnumNullable(it.tag as String) }

    override fun showLines(lines: List<Line>) = adapter.setLines(lines.map { LinesAdapterItem(LINE_TYPE, it) })

    companion object {
        /** The search context of the schedules lines on the server. */
        const val CONTEXT_TYPE = "SCHEDULES"
        const val LINE_TYPE = 0
    }
}

/** A line row: the short name on the line's colour (in black or white, whichever reads), the long name. */
fun linesAdapterItemDelegate() =
    adapterDelegateViewBinding<LinesAdapterItem, IScheduleAdapterItem, ViewBinding>({ inflater, parent ->
        inflater.inflate(R.layout.schedules_line_item, parent, false).let { row -> ViewBinding { row } }
    }) {
        val shortName = binding.root.requireViewById<TextView>(R.id.lineShortName)
        val longName = binding.root.requireViewById<TextView>(R.id.lineLongName)
        bind {
            // The colour is prefixed with # here, so it must be stored without one;
            // Color.parseColor throws on a string it cannot parse, and a null colour falls back to
            // schedules_line_default.
            val color = item.line?.color?.let { Color.parseColor("#$it") }
                ?: ContextCompat.getColor(context, R.color.schedules_line_default)
            shortName.text = item.line?.sname
            shortName.setBackgroundColor(color)
            // Example: yellow FFFF00 has a luminance of about 0.93, which gives black text; navy
            // 000080 has about 0.02, which gives white text.
            shortName.setTextColor(if (ColorUtils.calculateLuminance(color) > 0.5) Color.BLACK else Color.WHITE)
            longName.text = item.line?.lname
        }
    }
