/*
 * Holds a reusable composable lambda for the overflow icon. Its drawable and accessibility label
 * come from the core module's resources, while the tint uses the R visible in this package.
 */
package com.calberio.design.compose.homewidgets

import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource

object HomeWidgetsContents {
    // "More" overflow icon shown on home widgets
    internal val moreOptionsIcon: @Composable () -> Unit = {
        Icon(
            painter = painterResource(com.calberio.core.R.drawable.ic_more_vert_black_24dp),
            contentDescription = stringResource(com.calberio.core.R.string.more_info),
            tint = colorResource(R.color.home_button_color)
        )
    }
}
