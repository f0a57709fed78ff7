package com.calberio.design.compose.util

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import com.calberio.model.core.data.type.StringResource

/** The text of this [StringResource]: its string resource when it has one, else its literal text. */
@Composable
@ReadOnlyComposable
fun StringResource.stringResource(): String =
    resId?.let { androidx.compose.ui.res.stringResource(it) } ?: text.orEmpty()
