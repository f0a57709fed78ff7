/*
 * Draws a header band, tinted with translucent primary colour, holding an optional title slot and
 * a trip recap card, then a full-width shadow image tinted the same so it joins the band.
 */
package com.calberio.tod.ui.components.results

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import com.calberio.tod.R
import com.calberio.tod.ui.components.TodRecapCard

@Composable
fun TodResultHeader(
    from: String,
    to: String,
    passengers: Int,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    title: @Composable () -> Unit = {},
) {
    // Ten percent alpha of the theme primary, shared by the band background and the shadow tint so
    // both match.
    val bgColor = MaterialTheme.colors.primary.copy(alpha = 0.10f)
    Column {
        // The caller's modifier applies only to this band, not to the shadow image below it.
        Column(modifier = modifier.background(color = bgColor)) {
            title()
            TodRecapCard(
                from = from,
                to = to,
                passengers = passengers,
                onClick = onClick,
            )
        }
        Image(
            painter = painterResource(id = R.drawable.bg_tad_shadow),
            contentDescription = null,
            modifier = Modifier.fillMaxWidth(),
            contentScale = ContentScale.FillWidth,
            colorFilter = ColorFilter.tint(color = bgColor),
        )
    }
}
