/*
 * Shows a large schematic plan as a pannable, zoomable tiled image, built in code and centred once
 * laid out. On each resume where the zoom hint has not yet fired, a three-second wait starts and
 * is cancelled on pause. If the user has not zoomed by then, a full-screen hint popup opens, and
 * it closes on a tap or after five seconds.
 */
package com.calberio.feature.transport.networkplans.ui

import android.annotation.SuppressLint
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import androidx.lifecycle.lifecycleScope
import com.calberio.feature.transport.R
import com.ncapdevi.fragnav.NavigationFragment
import com.qozix.tileview.TileView
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import org.koin.androidx.viewmodel.ext.android.viewModel

class NetworkSchematicPlanFragment : NavigationFragment(false), View.OnClickListener {

    private val viewModel by viewModel<NetworkSchematicPlanViewModel>()

    private lateinit var tileView: TileView
    private lateinit var showZoomLayoutJob: Job
    private var popupWindow: PopupWindow? = null
    /**
     * Set to false only when a full three-second wait completes, so a pause before then makes the
     * next resume start the wait again.
     */
    private var shouldShowZoomLayout = true
    private var initScale: Float = 0f

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        configureTileView()
        return tileView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        frameToCenter()
    }

    override fun onResume() {
        super.onResume()
        // Posted so the scale is read after layout, giving the baseline used to tell whether the
        // user zoomed during the wait.
        tileView.post { initScale = tileView.scale }
        if (shouldShowZoomLayout) {
            showZoomLayoutJob = viewLifecycleOwner.lifecycleScope.launchWhenResumed {
                delay(3000)
                shouldShowZoomLayout = false
                if (initScale == tileView.scale) {
                    openZoomLayout()
                }
            }

        }
    }

    override fun onPause() {
        super.onPause()
        // Stops a pending wait so a paused fragment never opens the popup later.
        showZoomLayoutJob.cancel()
    }

    private fun configureTileView() {
        tileView = TileView(requireContext())
        tileView.setSize(
            MAP_WIDTH,
            MAP_HEIGHT
        )

        // max 16 scale
        val densityScale = intArrayOf(1, 2, 4, 8, 16)
        // Registers five levels, from full density (level 1) down to one-sixteenth (level 16).
        for (aDensityScale in densityScale) {
            addDetailLevel(aDensityScale)
        }
        tileView.scale = 0f
        tileView.setScaleLimits(0.0f, 3f)
        tileView.setShouldRenderWhilePanning(true)
    }

    @SuppressLint("InflateParams")
    private fun openZoomLayout() {
        val popupView = LayoutInflater.from(activity).inflate(R.layout.popup_zoom_schematic_plan_layout, null)
        popupWindow = PopupWindow(
            popupView,
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        popupView.setOnClickListener(this)
        popupWindow?.showAsDropDown(
            popupView,
            0,
            0
        )

        // dismiss popup after 5 sec
        Handler().postDelayed({
            // The popup may already be closed by a tap, so it is dismissed only if still showing.
            if (null != popupWindow && popupWindow!!.isShowing) {
                popupWindow!!.dismiss()
            }
        }, 5000)
    }

    private fun addDetailLevel(level: Int) {
        // For level 4, density is 0.25 and scale is 16 / 4 = 4, so tiles load from
        // "map_tiles/4/4_%d_%d.png", with column and row filled in.
        val density = 1f / level
        val scale = MAX_ZOOM / level
        tileView.addDetailLevel(
            density,
            "$MAP_TILES_FOLDER$scale/${scale}_%d_%d.png",
            MAP_TILES_WIDTH,
            MAP_TILES_HEIGHT
        )
    }

    private fun frameToCenter() {
        // Posted so centring runs once the view has a size; 0.5, 0.5 are relative coordinates, the
        // middle of the plan.
        tileView.post { tileView.scrollToAndCenter(0.5, 0.5) }
    }


    override fun onClick(v: View) {
        if (popupWindow?.isShowing == true) popupWindow?.dismiss()
    }

    companion object {
        private const val MAX_ZOOM = 16
        private const val MAP_TILES_FOLDER = "map_tiles/"
        private const val MAP_WIDTH = 8192
        private const val MAP_HEIGHT = 8192
        private const val MAP_TILES_WIDTH = 512
        private const val MAP_TILES_HEIGHT = 512

        fun newInstance() = NetworkSchematicPlanFragment()
    }
}
