/*
 * Draws a provider card as a Material Card in one column: an optional coloured band, the name, an
 * optional description and an optional actions title. Below them comes one full-width button per
 * action, in list order. Clicks go back to the caller through onActionClick with the clicked
 * action, and the card keeps no state of its own.
 */
package com.calberio.maas.ui.serveractionviews.mspdetails.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Button
import androidx.compose.material.Card
import androidx.compose.material.MaterialTheme
import androidx.compose.material.OutlinedButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.calberio.model.core.data.action.Action
import kotlinx.collections.immutable.ImmutableList

/**
 * Card of a mobility service provider: header band (no image loader in the app: a plain band stands for
 * [headerImage]), name, description, then its actions, primary ones filled.
 */
@Composable
fun MspDetailsCard(
    name: String,
    description: Int?,
    actions: ImmutableList<Action>,
    headerImage: String?,
    primaryActionsTitle: Int? = null,
    modifier: Modifier = Modifier,
    onActionClick: (Action) -> Unit = {},
) {
    // The caller's modifier comes first, so any size or padding it sets applies outside the card's
    // full width and 16dp margin.
    Card(modifier = modifier.fillMaxWidth().padding(16.dp)) {
        Column {
            // Only whether headerImage is null matters here: any non-null string gives the same
            // 96dp band in the theme's primary colour.
            if (headerImage != null) {
                Box(Modifier.fillMaxWidth().height(96.dp).background(MaterialTheme.colors.primary))
            }
            Column(Modifier.padding(16.dp)) {
                Text(name, style = MaterialTheme.typography.h6)
                description?.let { Text(stringResource(it), style = MaterialTheme.typography.body2) }
                primaryActionsTitle?.let { Text(stringResource(it), style = MaterialTheme.typography.subtitle1) }
                actions.forEach { action ->
                    val onClick = { onActionClick(action) }
                    // PRIMARY actions get a filled Button and every other type an outlined one; an
                    // empty list draws no buttons.
                    if (action.type == Action.Type.PRIMARY) {
                        Button(onClick = onClick, modifier = Modifier.fillMaxWidth()) { Text(action.title) }
                    } else {
                        OutlinedButton(onClick = onClick, modifier = Modifier.fillMaxWidth()) { Text(action.title) }
                    }
                }
            }
        }
    }
}
