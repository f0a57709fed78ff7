/*
 * Compose pieces of the route header: a header button, and a from/to block. The button puts a
 * caption title over a one-line subtitle, between an optional icon and optional trailing content.
 * The from/to block draws a dot–line–dot rail beside the from, optional via and to texts, each a
 * separate click target, plus an optional swap button. collapseFraction becomes an alpha that
 * fades the rail and the via text, while from and to stay fully visible. Click callbacks default
 * to doing nothing.
 */
package com.calberio.design.compose.route

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.takeOrElse
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.calberio.feature.interop.route.ViaItem

/**
 * A button of the route header: a small [title] over the [subtitle], an optional leading icon
 * ([iconRes], 0 for none) and optional [trailingContent] (e.g. a duration and a refresh icon).
 * [alpha] dims the whole button (1 = opaque).
 */
@Composable
fun RouteHeaderButton(
    title: String,
    subtitle: String,
    modifier: Modifier = Modifier,
    @DrawableRes iconRes: Int = 0,
    alpha: Float = 1f,
    trailingContent: (@Composable () -> Unit)? = null,
    onClick: () -> Unit = {},
) {
    // The caller's modifier comes first. Alpha and clickable come before the padding, so the 8dp
    // padding is also dimmed and clickable.
    Row(
        modifier = modifier.fillMaxWidth().alpha(alpha).clickable(onClick = onClick).padding(8.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // 0 means no icon, so painterResource is never called with 0.
        if (iconRes != 0) {
            // The end padding sits inside the 24dp size, so the drawn icon gets 16dp of width.
            Image(painterResource(iconRes), null, Modifier.size(24.dp).padding(end = 8.dp))
        }
        // The weight gives the texts the space left after the icon and trailing content, so a long
        // subtitle ends in an ellipsis instead of pushing the trailing content out.
        Column(Modifier.weight(1f)) {
            Text(title, style = MaterialTheme.typography.caption)
            Text(subtitle, maxLines = 1, overflow = TextOverflow.Ellipsis)
        }
        if (trailingContent != null) {
            // The inner Row lines up several trailing items side by side, centred vertically.
            Row(verticalAlignment = Alignment.CenterVertically) { trailingContent() }
        }
    }
}

/**
 * The from / to block of the route header: two addresses joined by a line of [lineWidth] in
 * [lineColor], with the [via] step between them when there is one. [collapseFraction] (0 to 1)
 * fades the via step and the dots as the header collapses.
 */
@Composable
fun RouteHeaderFromTo(
    from: String,
    to: String,
    lineColor: Color,
    lineWidth: Dp,
    collapseFraction: Float,
    modifier: Modifier = Modifier,
    via: ViaItem? = null,
    backgroundColor: Color = Color.Unspecified,
    onFromClick: () -> Unit = {},
    onToClick: () -> Unit = {},
    onViaClick: () -> Unit = {},
    onSwapClick: (() -> Unit)? = null,
) {
    // For example, collapseFraction 0.25 gives alpha 0.75. Values outside 0..1 are clamped: 1.4
    // gives 0 and -0.2 gives 1.
    val expandedAlpha = (1f - collapseFraction).coerceIn(0f, 1f)
    // An Unspecified backgroundColor falls back to the theme's surface colour through takeOrElse.
    Row(
        modifier = modifier.fillMaxWidth()
            .background(backgroundColor.takeOrElse { MaterialTheme.colors.surface })
            .padding(8.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The rail is 8 + 24 + 8 = 40dp tall and is centred beside the address column. Only the
        // line's width follows lineWidth.
        Column(
            modifier = Modifier.alpha(expandedAlpha).padding(end = 8.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.Center,
        ) {
            Box(Modifier.size(8.dp).background(lineColor, CircleShape))
            Box(Modifier.width(lineWidth).height(24.dp).background(lineColor))
            Box(Modifier.size(8.dp).background(lineColor, CircleShape))
        }
        Column(Modifier.weight(1f)) {
            Text(from, Modifier.fillMaxWidth().clickable(onClick = onFromClick).padding(4.dp), maxLines = 1)
            if (via != null) {
                // The via text reads "label : text" and fades with the rail, but it still takes
                // its line when fully transparent.
                Text(
                    "${via.label} : ${via.text}",
                    Modifier.alpha(expandedAlpha).fillMaxWidth().clickable(onClick = onViaClick).padding(4.dp),
                    style = MaterialTheme.typography.caption,
                    maxLines = 1,
                )
            }
            Text(to, Modifier.fillMaxWidth().clickable(onClick = onToClick).padding(4.dp), maxLines = 1)
        }
        // The swap button is drawn only when a handler is given.
        if (onSwapClick != null) {
            Text("⇅", Modifier.clickable(onClick = onSwapClick).padding(8.dp))
        }
    }
}
