/*
 * Bundles Material's standard `Colors` with extra app-specific colors, builds a light default
 * palette from `defaultTheme`, and publishes it through a static composition local. Composables
 * read it with `MaterialTheme.instantColors`, which returns whatever palette the nearest provider
 * of `LocalColors` supplies. Forwarding getters let callers use one object for both the standard
 * and the extra slots.
 */
package com.calberio.design.compose.util

import androidx.compose.material.Colors
import androidx.compose.material.MaterialTheme
import androidx.compose.material.lightColors
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Immutable
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.graphics.Color
import com.calberio.design.compose.model.defaultTheme

@Immutable
data class InstantColors(
  val material: Colors,
  val success: Color,
  val onSuccess: Color,
  val greySurface: Color,
  val lightGreySurface: Color,
  val toolbar: Color,
  val onToolbar: Color,
  val darkGreyText: Color,
  val lightGreyText: Color,
  val networkGradientStart: Color,
  val networkGradientEnd: Color,
  val toolbarForeground: Color
) {
  val primary get() = material.primary
  val primaryVariant get() = material.primaryVariant
  val secondary get() = material.secondary
  val secondaryVariant get() = material.secondaryVariant
  val background get() = material.background
  val surface get() = material.surface
  val error get() = material.error
  val onPrimary get() = material.onPrimary
  val onSecondary get() = material.onSecondary
  val onBackground get() = material.onBackground
  val onSurface get() = material.onSurface
  val onError get() = material.onError
  val isLight get() = material.isLight
}

/**
 * With no provider above the caller, the light palette is used. The lambda runs only on first
 * read, so it does not matter that `LightColorPalette` is declared after this property.
 */
val LocalColors = staticCompositionLocalOf { LightColorPalette }

/**
 * The two text colors take the dark variants of the grey surface colors.
 */
val LightColorPalette = InstantColors(
  material = lightColors(),
  success = defaultTheme.successColor.light,
  onSuccess = Color.White,
  greySurface = defaultTheme.greySurfaceColor.light,
  lightGreySurface = defaultTheme.lightGreySurfaceColor.light,
  toolbar = defaultTheme.toolbarColor.light,
  onToolbar = Color.White,
  darkGreyText = defaultTheme.greySurfaceColor.dark,
  lightGreyText = defaultTheme.lightGreySurfaceColor.dark,
  networkGradientStart = defaultTheme.networkGradientStart.light,
  networkGradientEnd = defaultTheme.networkGradientEnd.light,
  toolbarForeground = defaultTheme.toolbarForegroundColor.light
)

@Suppress("unused")
val MaterialTheme.instantColors
  /**
   * The getter only reads a composition local, so it is marked read-only composable.
   */
  @Composable
  @ReadOnlyComposable
  get() = LocalColors.current

@Suppress("unused")
val InstantColors.toolbarSurface
  get() = if (isLight) toolbar else surface
