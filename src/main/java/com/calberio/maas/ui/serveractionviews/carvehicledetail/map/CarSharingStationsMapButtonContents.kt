package com.calberio.maas.ui.serveractionviews.carvehicledetail.map

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import com.calberio.core.R
import com.calberio.sdk.R as CalbeRioSdkR

/**
 * Shared button contents of the car sharing stations map.
 */
internal object CarSharingStationsMapButtonContents {

	/**
	 * Content of the close button.
	 */
	internal var closeButtonContent: @Composable RowScope.() -> Unit = {
		Text(stringResource(R.string.close))
	}

	/**
	 * Content of the validate button.
	 */
	internal var validateButtonContent: @Composable RowScope.() -> Unit = {
		Text(stringResource(R.string.validate))
	}

	/**
	 * Content of the outlined back button.
	 */
	internal var backButtonContent: @Composable RowScope.() -> Unit = {
		Text(stringResource(CalbeRioSdkR.string.back), fontWeight = FontWeight.Bold)
	}
}
