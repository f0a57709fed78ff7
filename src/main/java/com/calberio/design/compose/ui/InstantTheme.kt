/*
 * Turns a Theme model into the composition's theme. Each LightDarkColors pair is resolved against
 * the system dark setting. The results feed both Material's colour set and the app's
 * InstantColors. Typography gets the chosen font family, and corner sizes are converted from
 * pixels to dp with the current density. The app colours and typography are provided through
 * LocalColors and LocalTypography around MaterialTheme, so content can read both the Material and
 * the app-specific values.
 */
package com.calberio.design.compose.ui

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Shapes
import androidx.compose.material.Typography
import androidx.compose.material.darkColors
import androidx.compose.material.lightColors
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.font.FontFamily
import com.calberio.design.compose.model.LightDarkColors
import com.calberio.design.compose.model.Theme
import com.calberio.design.compose.model.defaultTheme
import com.calberio.design.compose.model.fontFamily
import com.calberio.design.compose.model.getShape
import com.calberio.design.compose.util.InstantColors
import com.calberio.design.compose.util.LocalColors
import com.calberio.design.compose.util.LocalTypography
import com.calberio.design.compose.util.TypographyPalette

/** Gives the app's font family (e.g. a brand font); bound in Koin by apps that have one. */
interface IFontDelegate {
    /**
     * InstantTheme takes a FontFamily directly and does not read this interface.
     */
    val fontFamily: FontFamily
}

/**
 * Applies [theme] (light or dark variant of each colour after the system setting, corner shapes
 * whose sizes are pixels, as the shape styles give them)
 * to MaterialTheme and the app's own colours and typography. [fontFamily], when given, replaces the
 * theme's font family.
 */
@Composable
fun InstantTheme(
    theme: Theme = defaultTheme,
    fontFamily: FontFamily? = null,
    content: @Composable () -> Unit,
) {
    // Read once per composition; a change of system setting recomposes and re-resolves every
    // colour below.
    val dark = isSystemInDarkTheme()
    // Picks one side of a pair, e.g. light = white and dark = black gives black when dark is true.
    fun LightDarkColors.pick(): Color = if (dark) this.dark else light
    // Both branches pass the same five colours; only the base set differs, which decides isLight
    // and the defaults for colours not given here.
    val materialColors = if (dark) {
        darkColors(
            primary = theme.primaryColor.pick(), onPrimary = theme.onPrimaryColor.pick(),
            secondary = theme.secondaryColor.pick(), surface = theme.surfaceColor.pick(),
            background = theme.backgroundColor.pick(),
        )
    } else {
        lightColors(
            primary = theme.primaryColor.pick(), onPrimary = theme.onPrimaryColor.pick(),
            secondary = theme.secondaryColor.pick(), surface = theme.surfaceColor.pick(),
            background = theme.backgroundColor.pick(),
        )
    }
    // The two grey text colours take the opposite variant of their surface pair (the light grey in
    // dark mode), so text contrasts with those surfaces; onSuccess stays white in both modes.
    val colors = InstantColors(
        material = materialColors,
        success = theme.successColor.pick(),
        onSuccess = Color.White,
        greySurface = theme.greySurfaceColor.pick(),
        lightGreySurface = theme.lightGreySurfaceColor.pick(),
        toolbar = theme.toolbarColor.pick(),
        onToolbar = theme.toolbarForegroundColor.pick(),
        darkGreyText = if (dark) theme.greySurfaceColor.light else theme.greySurfaceColor.dark,
        lightGreyText = if (dark) theme.lightGreySurfaceColor.light else theme.lightGreySurfaceColor.dark,
        networkGradientStart = theme.networkGradientStart.pick(),
        networkGradientEnd = theme.networkGradientEnd.pick(),
        toolbarForeground = theme.toolbarForegroundColor.pick(),
    )
    // Only the material part of the palette is replaced; the fontFamily argument wins whenever it
    // is non-null.
    val typography = TypographyPalette.copy(
        material = Typography(defaultFontFamily = fontFamily ?: theme.fontFamily.fontFamily),
    )
    // The same materialColors object goes into InstantColors and MaterialTheme, so both report
    // identical Material colours.
    CompositionLocalProvider(LocalColors provides colors, LocalTypography provides typography) {
        // Nested inside the provider, so content sees the app locals and MaterialTheme together.
        MaterialTheme(
            colors = materialColors,
            typography = typography.material,
            shapes = with(LocalDensity.current) {
                // toDp divides by density, e.g. 8 px at density 2 becomes 4.dp; all three shapes
                // share one corner family.
                Shapes(
                    small = theme.shapeCornerFamily.getShape(theme.smallShapeCornerSize.toDp()),
                    medium = theme.shapeCornerFamily.getShape(theme.mediumShapeCornerSize.toDp()),
                    large = theme.shapeCornerFamily.getShape(theme.largeShapeCornerSize.toDp()),
                )
            },
            content = content,
        )
    }
}
