package com.calberio.homearoundme.widgets.favorites.ui

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.calberio.design.compose.homewidgets.HomeWidgetRow
import com.calberio.model.core.data.transport.Modes
import com.calberio.model.core.data.type.StringResource
import com.calberio.model.feature.homearoundme.WidgetItem
import com.ncapdevi.fragnav.NavigationFragment
import kotlinx.coroutines.flow.Flow
import com.calberio.homearoundme.widgets.favorites.R as FavoritesR

/** A colour given as "#RRGGBB" / "#AARRGGBB", or [fallback] when the text is no such colour. */
private fun parseColor(text: String, fallback: Color): Color =
    runCatching { Color(android.graphics.Color.parseColor(text)) }.getOrDefault(fallback)

/** A favourite place not defined yet (e.g. work): its name, and a button that lets the user set it. */
data class UnsetFavorite(
    @StringRes val titleResId: Int,
    @DrawableRes val iconResId: Int,
    val onClick: (NavigationFragment) -> Unit,
) : WidgetItem() {
    @Composable
    override fun ComposableItem(paddingValues: PaddingValues, fragment: NavigationFragment) {
        HomeWidgetRow(
            title = StringResource(titleResId),
            leftIconRes = iconResId,
            leftIconTintColor = Color.White,
            leftIconBackgroundColor = colorResource(FavoritesR.color.home_unset_favorite_background),
            modifier = Modifier.padding(paddingValues),
            customActionName = StringResource(FavoritesR.string.favorite_set),
            onCustomActionClicked = { onClick(fragment) },
        )
    }
}

/** A recently searched place: tapping it calls [onClick], its menu [onSeeMore]. */
data class Recent(
    val id: String,
    val title: String,
    val locality: String,
    val onClick: (NavigationFragment) -> Unit,
    val onSeeMore: (NavigationFragment) -> Unit,
) : WidgetItem() {
    @Composable
    override fun ComposableItem(paddingValues: PaddingValues, fragment: NavigationFragment) {
        HomeWidgetRow(
            title = StringResource(title),
            leftIconRes = FavoritesR.drawable.ic_recent,
            leftIconTintColor = Color.White,
            leftIconBackgroundColor = colorResource(FavoritesR.color.home_unset_favorite_background),
            modifier = Modifier.padding(paddingValues).clickable { onClick(fragment) },
            subTitle = StringResource(locality),
            onMoreOptionsClicked = { onSeeMore(fragment) },
        )
    }
}

/** One next departure of a favourite line: its time text and whether it is real time. */
data class NextDeparture(val time: String, val isRealTime: Boolean)

/** A next departure, or the "no departure" text when there is none. */
@Composable
fun NextDepartureRowItem(departure: NextDeparture?) {
    Row(Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 2.dp), horizontalArrangement = Arrangement.End) {
        if (departure == null) {
            Text(stringResource(FavoritesR.string.no_next_departure), style = MaterialTheme.typography.caption)
        } else {
            Text(
                departure.time,
                fontWeight = FontWeight.Bold,
                color = if (departure.isRealTime) colorResource(FavoritesR.color.home_real_time) else Color.Unspecified,
            )
        }
    }
}

/**
 * A favourite line at a stop: the line badge ([lineLabel] on [lineColor], or the [linesCount] of a
 * stop with several lines), [title] and [description] (direction), then the departures
 * [dynamicDepartures] emits (none before its first list). Tapping it calls [action], the menu
 * [onMoreClick].
 */
data class FavoriteSchedulesWidget(
    val id: String,
    val modes: Modes,
    val lineId: String,
    val lineColor: String,
    val linesCount: String,
    val lineLabel: String,
    val description: String,
    val title: String,
    val dynamicDepartures: Flow<List<NextDeparture>>,
    val action: (NavigationFragment) -> Unit,
    val onMoreClick: (NavigationFragment) -> Unit,
) : WidgetItem() {
    @Composable
    override fun ComposableItem(paddingValues: PaddingValues, fragment: NavigationFragment) {
        val departures by dynamicDepartures.collectAsState(initial = emptyList())
        Column(Modifier.padding(paddingValues).clickable { action(fragment) }) {
            Row(Modifier.padding(start = 16.dp), verticalAlignment = Alignment.CenterVertically) {
                Text(
                    text = lineLabel.ifEmpty { linesCount },
                    color = Color.White,
                    modifier = Modifier
                        .background(parseColor(lineColor, MaterialTheme.colors.primary), RoundedCornerShape(4.dp))
                        .padding(horizontal = 6.dp, vertical = 2.dp),
                )
                Column(Modifier.weight(1f).padding(horizontal = 8.dp)) {
                    Text(title, fontWeight = FontWeight.Medium, maxLines = 1)
                    Text(description, style = MaterialTheme.typography.caption, maxLines = 1)
                }
                IconButton(onClick = { onMoreClick(fragment) }) { SchedulesMoreOptionsIcon() }
            }
            if (departures.isEmpty()) {
                NextDepartureRowItem(null)
            } else {
                departures.forEach { NextDepartureRowItem(it) }
            }
        }
    }
}

/**
 * A favourite journey: [from] and [to], the [date] line, and its legs ([modeLineItems]: the mode,
 * the lines taken, a distance). Tapping it calls [onClick], the menu [onMoreClick].
 */
data class FavoriteRoadmapWidget(
    val from: String,
    val to: String,
    val date: String,
    val modeLineItems: List<ModeLineItem>,
    val onClick: (NavigationFragment) -> Unit,
    val onMoreClick: (NavigationFragment) -> Unit,
) : WidgetItem() {

    /** One leg: its [mode], the [lines] taken, and the [distance] text for a walk or ride. */
    data class ModeLineItem(
        val mode: Modes,
        val lines: List<Line>,
        val distance: String? = null,
    ) {
        /** A line badge: [label] in [textColor] on [color]. */
        data class Line(val color: String, val textColor: String, val label: String, val id: String)
    }

    @Composable
    override fun ComposableItem(paddingValues: PaddingValues, fragment: NavigationFragment) {
        Row(Modifier.padding(paddingValues).clickable { onClick(fragment) }.padding(start = 16.dp)) {
            Column(Modifier.weight(1f)) {
                Text(from, fontWeight = FontWeight.Medium, maxLines = 1)
                Text(to, fontWeight = FontWeight.Medium, maxLines = 1)
                Text(date, style = MaterialTheme.typography.caption)
                Row(horizontalArrangement = Arrangement.spacedBy(4.dp), verticalAlignment = Alignment.CenterVertically) {
                    modeLineItems.forEach { item ->
                        Text(item.mode.mode, style = MaterialTheme.typography.overline)
                        item.lines.forEach { line ->
                            Text(
                                line.label,
                                color = parseColor(line.textColor, Color.White),
                                modifier = Modifier
                                    .background(parseColor(line.color, MaterialTheme.colors.primary), RoundedCornerShape(4.dp))
                                    .padding(horizontal = 4.dp),
                            )
                        }
                        item.distance?.let { Text(it, style = MaterialTheme.typography.caption) }
                    }
                }
            }
            IconButton(onClick = { onMoreClick(fragment) }, content = roadmapMoreOptionsIcon)
        }
    }
}
