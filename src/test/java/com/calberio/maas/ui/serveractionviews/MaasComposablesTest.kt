/*
 * Renders MaaS server-action composables in a plain ComponentActivity and checks the texts they
 * show, in order. Two private texts() overloads walk the view tree down to the Compose root and
 * then its unmerged semantics tree, collecting Text values depth-first.
 */
package com.calberio.maas.ui.serveractionviews

import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.material.MaterialTheme
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.calberio.maas.ui.serveractionviews.carvehicledetail.map.CarSharingStationsMapButtonContents
import com.calberio.maas.ui.serveractionviews.mspdetails.MspDetailsScreenPreviews
import com.calberio.maas.ui.serveractionviews.mspdetails.components.MspDetailsCard
import com.calberio.model.core.data.action.Action
import kotlinx.collections.immutable.persistentListOf
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class MaasComposablesTest {

    /**
     * Compose roots are read through their semantics; other view groups are walked child by child,
     * and leaf views add nothing.
     */
    private fun texts(view: View): List<String> = when (view) {
        is ViewRootForTest -> texts(view.semanticsOwner.unmergedRootSemanticsNode)
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * The unmerged tree is used so that each text keeps its own node. A node's texts come before
     * its children's, which gives on-screen order for a column.
     */
    private fun texts(node: SemanticsNode): List<String> =
        node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } + node.children.flatMap { texts(it) }

    @Test
    fun `MSP details card and car-sharing map buttons render their texts`() {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        val actions = persistentListOf(Action("Book a car", Action.Type.PRIMARY), Action("My bookings", Action.Type.SECONDARY))
        // The preview card, a bare card with only a name and two actions, and the three map
        // buttons in one row are stacked in a single column.
        activity.setContent {
            MaterialTheme {
                Column {
                    MspDetailsScreenPreviews.cardOnBackground()
                    // With both nulls, the card shows only the name and the action titles.
                    MspDetailsCard("ProFleet", null, actions, null)
                    Row {
                        // The button contents are RowScope functions, so the Row's receiver is
                        // passed in.
                        CarSharingStationsMapButtonContents.closeButtonContent(this)
                        CarSharingStationsMapButtonContents.validateButtonContent(this)
                        CarSharingStationsMapButtonContents.backButtonContent(this)
                    }
                }
            }
        }
        // Idling the main looper lets composition finish before the semantics tree is read.
        ShadowLooper.idleMainLooper()
        // The preview contributes the operator name and the unlinked description. The bare card
        // and the buttons follow in composition order.
        assertEquals(
            listOf("CarSharingBrand", activity.getString(com.calberio.maas.R.string.communauto_description_unlinked),
                "ProFleet", "Book a car", "My bookings", "Close", "Validate", "Back"),
            texts(activity.window.decorView),
        )
    }
}
