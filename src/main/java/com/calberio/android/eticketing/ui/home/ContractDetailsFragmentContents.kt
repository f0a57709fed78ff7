/*
 * Keeps a composable row-scoped lambda in an object, so a button can take it as its content and
 * show the localized use label.
 */
package com.calberio.android.eticketing.ui.home

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.calberio.android.eticketing.R

/**
 * As a val in an object, the lambda is created once and every caller gets the same instance.
 */
internal object ContractDetailsFragmentContents {
    // Label of the button that uses a contract.
    internal val useButtonContent: @Composable RowScope.() -> Unit = {
        Text(stringResource(R.string.mticket_wallet_details_use))
    }
}
