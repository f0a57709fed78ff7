package com.calberio.homearoundme.widgets.favorites.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Card
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.calberio.design.compose.util.instantTypography
import com.calberio.design.compose.util.stringResource
import com.calberio.model.core.data.type.StringResource
import com.calberio.model.feature.homearoundme.WidgetItem
import com.ncapdevi.fragnav.NavigationFragment

/** A home widget: an optional [title] over its [items] (a [Divider] between two of them draws a line). */
data class HomeWidget(
    val title: StringResource?,
    val items: List<WidgetItem>,
)

/**
 * Draws [widget] in a card. Tapping the title calls [onWidgetClicked]; tapping an item calls its
 * own callback with [fragment], or [onWidgetItemClicked] where the item has none.
 */
@Composable
fun HomeWidgetCard(
    widget: HomeWidget,
    modifier: Modifier = Modifier,
    fragment: NavigationFragment = remember { NavigationFragment() },
    onWidgetItemClicked: (WidgetItem) -> Unit = {},
    onWidgetClicked: () -> Unit = {},
) {
    Card(modifier = modifier.fillMaxWidth().padding(8.dp)) {
        Column {
            widget.title?.let { title ->
                Text(
                    text = title.stringResource(),
                    modifier = Modifier.fillMaxWidth().clickable { onWidgetClicked() }.padding(16.dp, 12.dp),
                    style = MaterialTheme.instantTypography.listHeader,
                )
            }
            widget.items.forEach { item ->
                if (item is Divider) {
                    item.ComposableItem(PaddingValues(), fragment)
                } else {
                    Box(Modifier.clickable { onWidgetItemClicked(item) }) {
                        item.ComposableItem(PaddingValues(vertical = 4.dp), fragment)
                    }
                }
            }
        }
    }
}
