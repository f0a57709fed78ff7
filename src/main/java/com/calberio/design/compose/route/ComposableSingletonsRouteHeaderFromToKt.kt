package com.calberio.design.compose.route

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.calberio.feature.interop.route.ViaItem

/**
 * Holds one instance of each preview lambda, built once and reused across recompositions.
 */
internal object `ComposableSingletons$RouteHeaderFromToKt` {
    @JvmField
    var lambda_1: @Composable () -> Unit = {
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
    var lambda_2: @Composable () -> Unit = {
        // Same as lambda_1 but with a ViaItem whose last value is 1.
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
    var lambda_3: @Composable () -> Unit = {
        // Identical to lambda_2 except that the ViaItem text is "2 étapes" and its last value is 2.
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
    var lambda_4: @Composable () -> Unit = {
        // Only the fifth argument differs from lambda_1 (0.2f instead of 0f).
        RouteHeaderFromTo(
            "3 Rue du départ",
            "15 avenue de l'arrivée",
            Color.Red,
            1.dp,
            0.2f,
        )
    }

    internal fun getLambda_1(): @Composable () -> Unit {
        return lambda_1
    }

    internal fun getLambda_2(): @Composable () -> Unit {
        return lambda_2
    }

    internal fun getLambda_3(): @Composable () -> Unit {
        return lambda_3
    }

    internal fun getLambda_4(): @Composable () -> Unit {
        return lambda_4
    }
}
