/*
 * Applies the same pattern to text styles: Material's `Typography` plus three extra styles for
 * list headers and information messages. A default palette is provided through a static
 * composition local, and `MaterialTheme.instantTypography` reads it. The forwarding getters expose
 * the standard Material styles directly.
 */
package com.calberio.design.compose.util

import androidx.compose.material.MaterialTheme
import androidx.compose.material.Typography
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Immutable
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import com.calberio.design.compose.model.defaultTheme

@Immutable
data class InstantTypography(
  val material: Typography,
  val listHeader: TextStyle,
  val listMinorHeader: TextStyle,
  val informationMessage: TextStyle
) {
  val body1 get() = material.body1
  val body2 get() = material.body2
  val button get() = material.button
  val caption get() = material.caption
  val h1 get() = material.h1
  val h2 get() = material.h2
  val h3 get() = material.h3
  val h4 get() = material.h4
  val h5 get() = material.h5
  val h6 get() = material.h6
  val overline get() = material.overline
  val subtitle1 get() = material.subtitle1
  val subtitle2 get() = material.subtitle2
}

/**
 * The lambda runs only when the local is first read without a provider, and at that point
 * `TypographyPalette` has already been initialized.
 */
val LocalTypography = staticCompositionLocalOf { TypographyPalette }


/**
 * Each extra style sets its own color from a dark variant in `defaultTheme`. The two 12sp styles
 * share one color and differ only in weight and italics.
 */
val TypographyPalette = InstantTypography(
  material = Typography(),
  listHeader = TextStyle(color = defaultTheme.greySurfaceColor.dark, fontSize = 16.sp, fontWeight = FontWeight.Bold, letterSpacing = 0.1.sp),
  listMinorHeader = TextStyle(color = defaultTheme.lightGreySurfaceColor.dark, fontSize = 12.sp, fontWeight = FontWeight.Medium),
  informationMessage = TextStyle(color = defaultTheme.lightGreySurfaceColor.dark, fontSize = 12.sp, fontWeight = FontWeight.Normal, fontStyle = FontStyle.Italic),
)

@Suppress("unused")
val MaterialTheme.instantTypography
  /**
   * The getter only reads the composition local.
   */
  @Composable
  @ReadOnlyComposable
  get() = LocalTypography.current
