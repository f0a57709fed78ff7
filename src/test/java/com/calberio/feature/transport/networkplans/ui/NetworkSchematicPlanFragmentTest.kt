/*
 * Checks the schematic network plan that the main activity opens for the PLAN screen extra. It is
 * a TileView whose 8192 by 8192 plan is scaled to fill the view and centred, with the drawn tiles
 * chosen by the detail level for the current scale. Colours are sampled by drawing the view into a
 * bitmap with native graphics. The second test covers the zoom hint popup: it appears after the
 * scale stays unchanged, closes on a tap or a timeout, and does not appear after a zoom.
 */
package com.calberio.feature.transport.networkplans.ui

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.widget.TextView
import com.calberio.design.idle
import com.calberio.design.startMainActivity
import com.qozix.tileview.TileView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import kotlin.math.max
import com.`is`.android.R as IsR

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class NetworkSchematicPlanFragmentTest {

    private val app = RuntimeEnvironment.getApplication()

    private fun openPlan(): TileView {
        val activity = startMainActivity("PLAN")
        val fragment = activity.supportFragmentManager.findFragmentById(IsR.id.main_container) as NetworkSchematicPlanFragment
        idle()
        return fragment.requireView() as TileView
    }

    /** The colour drawn just below and right of the view's centre. */
    private fun TileView.centreColour(): Int {
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        // Shifting by minus the scroll places the visible part at the bitmap origin, because draw
        // renders the content at its scrolled position.
        draw(Canvas(bitmap).apply { translate(-scrollX.toFloat(), -scrollY.toFloat()) })
        // The sample point is 10 px below and right of the centre.
        return bitmap.getPixel(width / 2 + 10, height / 2 + 10)
    }

    @Test
    fun `the main activity opens the plan filling the screen, centred, with the tiles of the scale's detail level`() {
        val tileView = openPlan()
        // Filling takes the larger ratio. For a 480x800 view, max(0.0586, 0.0977) = 0.0977, so the
        // plan is drawn 800 px tall and wider than the view.
        val scale = max(tileView.width / 8192f, tileView.height / 8192f)
        assertEquals(scale, tileView.scale, 1e-6f)
        // The vertical scroll centres the scaled plan and is zero on an axis that fits exactly, as
        // in that example.
        assertEquals(((8192 * scale).toInt() - tileView.height) / 2.0, tileView.scrollY.toDouble(), 1.0)
        assertEquals(Color.rgb(0xBB, 0xDE, 0xFB), tileView.centreColour()) // map_tiles/1/1_0_0.png

        tileView.scale = 1f
        tileView.scrollToAndCenter(0.5, 0.5)
        // At scale 1, centring on 0.5 leaves the scroll at half the plan width minus half the view
        // width.
        assertEquals(4096 - tileView.width / 2, tileView.scrollX)
        assertEquals(Color.rgb(0xD1, 0xC4, 0xE9), tileView.centreColour()) // map_tiles/16/16_8_8.png

        tileView.scale = 0.4f
        tileView.scrollToAndCenter(0.5, 0.5)
        // At 0.4 the tiles come from the 0.5 detail level, not from the full-scale tiles.
        assertEquals(Color.rgb(0xF8, 0xBB, 0xD0), tileView.centreColour()) // level 0.5: map_tiles/8/8_4_4.png
    }

    /** The hint's wait runs in real time (its delay is not on the main looper), so the test sleeps. */
    private fun waitForHint() {
        // 3.5 s of real time exceeds the 3 s delay before the hint.
        Thread.sleep(3500)
        idle()
    }

    @Test
    fun `the zoom hint shows after 3 s at an unchanged scale, goes on a tap or after 5 s, and does not show after a zoom`() {
        openPlan()
        assertNull(shadowOf(app).latestPopupWindow)
        waitForHint()
        val tapped = shadowOf(app).latestPopupWindow
        assertTrue(tapped.isShowing)
        assertEquals(app.getString(com.calberio.feature.transport.R.string.schematic_plan_zoom_hint),
            tapped.contentView.findViewById<TextView>(com.calberio.feature.transport.R.id.schematic_plan_zoom_hint)!!.text)
        tapped.contentView.performClick()
        assertFalse(tapped.isShowing)

        openPlan()
        waitForHint()
        val timed = shadowOf(app).latestPopupWindow
        assertTrue(timed.isShowing)
        // Each idle advances three slices of millis/3+1. 4800 gives 4803 ms with the hint still
        // shown, and the following 300 brings the total to 5106 ms, past the 5 s timeout.
        idle(4800)
        assertTrue(timed.isShowing)
        idle(300)
        assertFalse(timed.isShowing)

        val zoomed = openPlan()
        zoomed.scale = zoomed.scale * 2
        waitForHint()
        // No new popup was created after the zoom, so the latest one is still the earlier timed
        // hint.
        assertSame(timed, shadowOf(app).latestPopupWindow)
    }
}
