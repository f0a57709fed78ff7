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
    fun `D4 the route header singletons render their texts`() {
        val fragment = TestComposeFragment().apply {
            content = {
                Column {
                    `ComposableSingletons$RouteHeaderButtonKt`.lambda_1()
                    `ComposableSingletons$RouteHeaderButtonKt`.lambda_3()
                    `ComposableSingletons$RouteHeaderFromToKt`.lambda_2()
                    `ComposableSingletons$RouteHeaderFromToKt`.lambda_3()
                    `ComposableSingletons$RouteHeaderFromToKt`.lambda_4()
                }
            }
        }
        show(startMainActivity(), fragment)
        assertEquals(
            listOf("Départ", "3 Route du départ", "Départ", "3 Route du départ", "12 min",
                "3 Rue du départ", "Etapes : Rue du via", "15 avenue de l'arrivée",
                "3 Rue du départ", "Etapes : 2 étapes", "15 avenue de l'arrivée",
                "3 Rue du départ", "15 avenue de l'arrivée"),
            fragment.requireView().texts(),
        )
    }
}
