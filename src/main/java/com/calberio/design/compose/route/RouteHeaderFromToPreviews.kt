package com.calberio.design.compose.route

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.calberio.feature.interop.route.ViaItem

/**
 * Holds one instance of each preview lambda, built once and reused across recompositions.
 */
internal object RouteHeaderFromToPreviews {
    @JvmField
    var fromTo: @Composable () -> Unit = {
        // Baseline case: no ViaItem and 0f as the fifth argument. The other three lambdas each
        // change one of these.
        RouteHeaderFromTo(
            "3 Rue du départ",
            "15 avenue de l'arrivée",
            Color.Red,
            1.dp,
            0f,
        )
    }

    @JvmField
    var viaOneStep: @Composable () -> Unit = {
        // Same as fromTo but with a ViaItem whose last value is 1.
        RouteHeaderFromTo(
            "3 Rue du départ",
            "15 avenue de l'arrivée",
            Color.Red,
            1.dp,
            0f,
            via = ViaItem("Etapes","Rue du via", 300, 1),
        )
    }

    @JvmField
    var viaTwoSteps: @Composable () -> Unit = {
        // Identical to viaOneStep except that the ViaItem text is "2 étapes" and its last value is 2.
        RouteHeaderFromTo(
            "3 Rue du départ",
            "15 avenue de l'arrivée",
            Color.Red,
            1.dp,
            0f,
            via = ViaItem("Etapes","2 étapes", 300, 2),
        )
    }

    @JvmField
    var partlyCollapsed: @Composable () -> Unit = {
        // Only the fifth argument differs from fromTo (0.2f instead of 0f).
        RouteHeaderFromTo(
            "3 Rue du départ",
            "15 avenue de l'arrivée",
            Color.Red,
            1.dp,
            0.2f,
        )
    }
}
