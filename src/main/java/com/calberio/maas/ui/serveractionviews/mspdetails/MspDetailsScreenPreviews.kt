package com.calberio.maas.ui.serveractionviews.mspdetails

import androidx.compose.runtime.Composable
import com.calberio.design.compose.ui.BackgroundSurface
import com.calberio.maas.R
import com.calberio.maas.ui.serveractionviews.mspdetails.components.MspDetailsCard
import kotlinx.collections.immutable.persistentListOf

/**
 * Sample contents of the MSP details screen.
 */
internal object MspDetailsScreenPreviews {

	/**
	 * Sample card of an unlinked car sharing provider.
	 */
	internal var unlinkedProviderCard: @Composable () -> Unit = {
		MspDetailsCard(
			"CarSharingBrand",
			R.string.communauto_description_unlinked,
			persistentListOf(),
			"https://cdn.example/providers/sample/sample-header.svg",
		)
	}

	/**
	 * Sample card drawn on the background surface.
	 */
	internal var cardOnBackground: @Composable () -> Unit = {
		BackgroundSurface(content = unlinkedProviderCard)
	}
}
