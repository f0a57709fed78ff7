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
internal object RouteHeaderButtonPreviews {
    @JvmField
    var departureButton: @Composable () -> Unit = {
        RouteHeaderButton(
            "Départ",
            "3 Route du départ",
        )
    }

    @JvmField
    var durationWithRefreshIcon: @Composable () -> Unit = {
        Text("12 min")
        Image(painterResource(R.drawable.ic_route_refresh), null)
    }

    @JvmField
    var departureButtonWithTrailingContent: @Composable () -> Unit = {
        // Same as departureButton, with durationWithRefreshIcon as the trailing content. The field
        // is read when the lambda is invoked, not when this object is initialised.
        RouteHeaderButton(
            "Départ",
            "3 Route du départ",
            trailingContent = durationWithRefreshIcon,
        )
    }
}
