/*
 * Draws one home-screen row: an optional circular icon, then a title and optional subtitle that
 * take the remaining width, then at most one trailing control. The trailing control is a
 * more-options icon button when that callback is given. Otherwise it is an outlined text button
 * when both the custom action callback and its name are present. Parameters only select and fill
 * these slots, and the row keeps no state of its own.
 */
package com.calberio.design.compose.homewidgets

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.OutlinedButton
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.calberio.design.compose.util.stringResource
import com.calberio.model.core.data.type.StringResource

/**
 * The left icon needs both leftIconRes and leftIconBackgroundColor, so passing only a tint has no
 * visible effect.
 */
@Composable
fun HomeWidgetRow(
    title: StringResource,
    leftIconRes: Int?,
    leftIconTintColor: Color?,
    leftIconBackgroundColor: Color?,
    modifier: Modifier = Modifier,
    subTitle: StringResource? = null,
    onMoreOptionsClicked: (() -> Unit)? = null,
    customActionName: StringResource? = null,
    onCustomActionClicked: (() -> Unit)? = null,
) {

    // The two chained paddings add up to 8dp at the start and 2dp above and below, with nothing at
    // the end.
    Row(
        modifier = modifier
            .padding(horizontal = 0.dp, vertical = 2.dp)
            .padding(start = 8.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Left Icon
        if (leftIconRes != null && leftIconBackgroundColor != null) {
            // The background is clipped to a circle behind the 32dp icon, and the 8dp padding is
            // applied before it, so it sits outside the circle.
            Box(
                modifier = Modifier
                    .padding(8.dp)
                    .background(leftIconBackgroundColor, CircleShape),
                contentAlignment = Alignment.TopStart
            ) {
                // When no tint is given, the icon is drawn white on the colored circle.
                Icon(
                    painter = painterResource(id = leftIconRes),
                    contentDescription = null,
                    modifier = Modifier.size(32.dp),
                    tint = leftIconTintColor ?: Color.White,
                )
            }
        }

        // This leaves an 8dp gap even when there is no icon, so text without an icon starts 16dp
        // from the row's start.
        Spacer(modifier = Modifier.padding(start = 8.dp))

        // Title and subtitle
        Column (
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Keeping the title to one ellipsized line stops long titles from growing the row or
            // pushing the trailing control out of view.
            Text(
                text = title.stringResource(),
                fontWeight = FontWeight.Medium,
                fontSize = 14.sp,
                overflow = TextOverflow.Ellipsis,
                softWrap = false,
                maxLines = 1
            )

            if (subTitle != null) {
                Text(
                    text = subTitle.stringResource(),
                    fontSize = 14.sp,
                    overflow = TextOverflow.Ellipsis,
                    softWrap = false,
                    maxLines = 1
                )
            }
        }

        // padding(8.dp) on an empty Spacer reserves 16dp of width, 8dp on each side, between the
        // text and the trailing control.
        Spacer(modifier = Modifier.padding(8.dp))

        // Right icon (three dots or action button)
        if (onMoreOptionsClicked != null) {
            // This branch wins when both callbacks are set, so the custom action button is then
            // not shown.
            IconButton(
                onClick = { onMoreOptionsClicked() },
                content = {
                    Icon(
                        imageVector = Icons.Default.MoreVert,
                        contentDescription = null,
                        tint = Color.Black
                    )
                }
            )
        } else if (onCustomActionClicked != null && customActionName != null) {
            // If only one of the action name and its callback is set, no trailing control appears.
            OutlinedButton(
                onClick = { onCustomActionClicked() },
                modifier = Modifier.padding(end = 8.dp),
                border = BorderStroke(1.dp, colorResource(id = R.color.home_button_color)),
                colors =
                    ButtonDefaults.outlinedButtonColors(
                        contentColor = colorResource(id = R.color.home_button_color)
                    )
            ) {
                // The horizontal padding widens the button beyond its label.
                Text(
                    text = customActionName.stringResource(),
                    modifier = Modifier.padding(horizontal = 8.dp)
                )
            }
        }
    }
}
