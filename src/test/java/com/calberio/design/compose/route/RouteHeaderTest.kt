/*
 * Renders five route header previews in one column inside a TestComposeFragment on the main
 * activity. It then compares every semantics text under the fragment's view, in tree order, with
 * the expected list.
 */
package com.calberio.design.compose.route

import androidx.compose.foundation.layout.Column
import com.calberio.design.TestComposeFragment
import com.calberio.design.show
import com.calberio.design.startMainActivity
import com.calberio.design.texts
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class RouteHeaderTest {

    @Test
    fun `the route header previews render their texts`() {
        val fragment = TestComposeFragment().apply {
            content = {
                Column {
                    RouteHeaderButtonPreviews.departureButton()
                    RouteHeaderButtonPreviews.departureButtonWithTrailingContent()
                    RouteHeaderFromToPreviews.viaOneStep()
                    RouteHeaderFromToPreviews.viaTwoSteps()
                    RouteHeaderFromToPreviews.partlyCollapsed()
                }
            }
        }
        show(startMainActivity(), fragment)
        // In order: the two departure buttons each give a label and an address, the second adding
        // "12 min" as trailing content. Each from/to preview gives origin, steps line and
        // destination, and the partly collapsed one drops the steps line.
        assertEquals(
            listOf("Départ", "3 Route du départ", "Départ", "3 Route du départ", "12 min",
                "3 Rue du départ", "Etapes : Rue du via", "15 avenue de l'arrivée",
                "3 Rue du départ", "Etapes : 2 étapes", "15 avenue de l'arrivée",
                "3 Rue du départ", "15 avenue de l'arrivée"),
            fragment.requireView().texts(),
        )
    }
}
