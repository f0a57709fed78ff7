/*
 * Draws the more-options icon as a callable composable object, with the same drawable, description
 * and tint as roadmapMoreOptionsIcon.
 */
package com.calberio.homearoundme.widgets.favorites.ui

import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import com.calberio.core.R
import com.calberio.homearoundme.widgets.favorites.R as FavoritesR

internal object SchedulesMoreOptionsIcon {
    @Composable
    operator fun invoke() {
        // The drawable and the string come from core R, and the tint colour comes from the
        // favorites module's R.
        Icon( // Menu
            painter = painterResource(id = R.drawable.ic_more_vert_black_24dp),
            contentDescription = stringResource(R.string.more_info),
            tint = colorResource(id = FavoritesR.color.home_button_color)
        )
    }
}
