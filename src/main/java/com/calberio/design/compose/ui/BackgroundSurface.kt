/*
 * Wraps content in a Material Surface filled with the theme's background color, with the content
 * color taken from that background through contentColorFor.
 */
package com.calberio.design.compose.ui

import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.contentColorFor
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

@Composable
fun BackgroundSurface(
    modifier: Modifier = Modifier,
    content: @Composable () -> Unit
) {
    Surface(
        modifier = modifier,
        color = MaterialTheme.colors.background,
        contentColor = contentColorFor(MaterialTheme.colors.background),
        content = content
    )
}
