/*
 * Supplies a fixed composable lambda for the content slot of a row-based control, which shows a
 * cart icon and a localized buy label side by side.
 */
package com.calberio.android.eticketing.ui.home

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.calberio.android.eticketing.R

/**
 * The icon passes null as its content description, so the text label alone describes the button,
 * and the label's 8 dp padding on every side spaces it from the icon.
 */
internal object EticketingHomeFragmentContents {
    // Content of the buy button: cart icon followed by its label.
    internal val buyButtonContent: @Composable RowScope.() -> Unit = {
        Icon(
            painterResource(R.drawable.ic_shopping_cart),
            null
        )
        Text(stringResource(R.string.mticket_wallet_buy), Modifier.padding(8.dp))
    }
}
