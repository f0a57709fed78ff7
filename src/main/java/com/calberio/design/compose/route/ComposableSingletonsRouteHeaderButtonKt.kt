package com.calberio.design.compose.route

import androidx.compose.foundation.Image
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import com.calberio.design.R

/**
 * Each preview lambda is created once and kept here, so the same instance is passed on every
 * recomposition instead of a new one each time.
 */
internal object `ComposableSingletons$RouteHeaderButtonKt` {
    @JvmField
    var lambda_1: @Composable () -> Unit = {
        RouteHeaderButton(
            "Départ",
            "3 Route du départ",
        )
    }

    @JvmField
    var lambda_2: @Composable () -> Unit = {
        Text("12 min")
        Image(painterResource(R.drawable.ic_route_refresh), null)
    }

    @JvmField
    var lambda_3: @Composable () -> Unit = {
        // Same as lambda_1, with lambda_2 as the trailing content. The getter runs when the lambda
        // is invoked, not when this object is initialised.
        RouteHeaderButton(
            "Départ",
            "3 Route du départ",
            trailingContent = getLambda_2(),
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
}
