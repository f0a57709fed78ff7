/*
 * Inflates a screen and list items inside a started main activity and checks what their bindings
 * show. The guiding layout and two home journey items are bound through data binding. The timeline
 * step delegate is driven through a delegation adapter with no RecyclerView, and a listener
 * records the clicks it receives.
 */
package com.`is`.android.views

import android.view.ViewGroup
import android.view.View
import android.widget.FrameLayout
import com.calberio.instantbase.model.roadmapv2.timeline.TimelineAdapterItem
import com.calberio.instantbase.model.trip.results.step.Step
import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter
import com.`is`.android.MainActivity
import com.`is`.android.R
import com.`is`.android.databinding.GuidingFragmentBinding
import com.`is`.android.databinding.GuidingRoadmapV2TimelineItemStepViewBinding
import com.`is`.android.databinding.HomeBottomSheetItemJourneyBinding
import com.`is`.android.databinding.HomeBottomSheetItemJourneyV2Binding
import com.`is`.android.views.home.bottomsheet.adapter.Journey
import com.`is`.android.views.home.bottomsheet.adapter.JourneyV2
import com.`is`.android.views.roadmapv2.timeline.RoadmapV2TimelineListener
import com.`is`.android.views.roadmapv2.timeline.TimelineStates
import com.`is`.android.views.roadmapv2.timeline.view.steps.basic.TimelineBasicStepAdapterDelegate
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Robolectric
import java.util.Calendar

@RunWith(RobolectricTestRunner::class)
class AlertsViewsTest {

    /**
     * setup() takes the activity through its start-up lifecycle, so its layout, including
     * main_container, exists before any test reads it.
     */
    private val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
    private val context = activity
    private val inflater = activity.layoutInflater
    /**
     * Only the fields from year to minute are set, so seconds and milliseconds stay those of the
     * current time; the formats checked show nothing finer than minutes.
     */
    private val date = Calendar.getInstance().apply { set(2024, Calendar.MAY, 2, 8, 15) }.time

    @Test
    fun `guiding screen and home journey items inflate and bind`() {
        val container = activity.findViewById<ViewGroup>(R.id.main_container)
        // It is inflated with attach set to true into the activity's container, so the binding
        // root's parent is that container.
        val guiding = GuidingFragmentBinding.inflate(inflater, container, true)
        assertSame(guiding.root, guiding.rootView)
        assertSame(container, guiding.root.parent)
        assertEquals(R.id.stop_guidance, guiding.stopGuidance.id)

        val item = HomeBottomSheetItemJourneyBinding.inflate(inflater, null, false)
        item.data = Journey("Gare", "Port", date, hasAlertDisruption = false, "Gare to Port", "Journey from Gare to Port")
        // Applies the pending bindings now, so the views hold the new data before they are read.
        item.executePendingBindings()
        assertEquals("Gare" to "Port", item.journeyFromField.text.toString() to item.journeyToField.text.toString())
        // The date 2 May 2024 08:15 shows here as "Departure: Thu 2 May, 08:15" and in the v2 item
        // as "02/05 08:15".
        assertEquals("Departure: Thu 2 May, 08:15", item.journeyDepartureDate.text.toString())
        assertEquals(View.GONE, item.ivJourneyAlertDisruption.visibility)
        assertEquals("Journey from Gare to Port", item.itemTitle.contentDescription)
        // A null date hides the departure text, and an alert makes the disruption icon visible.
        item.data = item.data!!.copy(date = null, hasAlertDisruption = true)
        item.executePendingBindings()
        assertEquals(View.VISIBLE to View.GONE, item.ivJourneyAlertDisruption.visibility to item.journeyDepartureDate.visibility)

        val v2 = HomeBottomSheetItemJourneyV2Binding.inflate(inflater, FrameLayout(context), true)
        v2.data = JourneyV2("Stade", "Centre", date, "Stade to Centre")
        v2.executePendingBindings()
        assertEquals(listOf("Stade", "Centre", "02/05 08:15"), listOf(v2.journeyFromField, v2.journeyToField, v2.journeyDepartureDate).map { it.text.toString() })
        assertEquals("Stade to Centre", v2.itemContainer.contentDescription)
    }

    @Test
    fun `the timeline adapter binds each step and toggles its stops`() {
        val clicked = mutableListOf<String>()
        val listener = object : RoadmapV2TimelineListener {
            override fun onStepClicked(step: Step) { clicked += "step ${step.id}" }
            override fun onStepOptionsClicked(step: Step) { clicked += "options ${step.id}" }
        }
        val adapter = ListDelegationAdapter<List<TimelineAdapterItem>>(TimelineBasicStepAdapterDelegate(TimelineStates(), listener))
        adapter.items = listOf(
            Step("walk", "Walk to Gare", "300 m", duration = 240),
            Step("tram", "Tram 1 to Université", "From Gare", 900, listOf("Bellevue", "Campus"), occupancy = 60, exitDirection = "Exit B"),
        )
        val parent = FrameLayout(context)
        // Holders are created and bound directly through the adapter, then wrapped in the step
        // binding to reach their views.
        val bound = adapter.items!!.indices.map { position ->
            adapter.createViewHolder(parent, adapter.getItemViewType(position)).also { adapter.bindViewHolder(it, position) }
        }.map { GuidingRoadmapV2TimelineItemStepViewBinding.bind(it.itemView) }

        assertEquals(listOf("Walk to Gare", "Tram 1 to Université"), bound.map { it.stepHeaderTitle.text.toString() })
        // Durations are in seconds: 240 gives "4 min" and 900 gives "15 min".
        assertEquals(listOf("4 min", "15 min"), bound.map { it.stepDuration.text.toString() })
        val tram = bound[1]
        // Only the tram step, which has an occupancy, shows the extended info.
        assertEquals(View.GONE to View.VISIBLE, bound[0].extendedInfo.visibility to tram.extendedInfo.visibility)
        assertEquals("60 %" to 60, tram.extendedInfoPercent.text.toString() to tram.extendedInfoThermo.percent)
        assertEquals("Exit B", tram.exitDirectionLayout.exitDirectionText.text.toString())
        assertEquals(View.GONE, tram.stepIntermediateStepsLayout.visibility)
        tram.timelineStepStopsAndDurationLayout.performClick()
        // The intermediate stops stay hidden until the stops-and-duration row is clicked; then
        // there is one child per listed stop, here 2.
        assertEquals(View.VISIBLE to 2, tram.stepIntermediateStepsLayout.visibility to tram.stepIntermediateStepsLayout.childCount)
        tram.stepOverflow.performClick()
        // Across the two clicks, the listener received the step click and then the options click,
        // both for the tram.
        assertEquals(listOf("step tram", "options tram"), clicked)
    }
}
