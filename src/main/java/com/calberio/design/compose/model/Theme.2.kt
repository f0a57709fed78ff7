package com.calberio.design.compose.model

import androidx.compose.foundation.shape.CornerBasedShape
import androidx.compose.foundation.shape.CutCornerShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.Dp

public const val MaxSmallShapeCornerSize: Int = 16
public const val MaxMediumShapeCornerSize: Int = 32
public const val MaxLargeShapeCornerSize: Int = 48

/**
 * Arguments are positional, so their order must match Theme's constructor. Some pairs are
 * mirrored; the fourth and fifth entries swap the same two colours between light and dark.
 */
public val defaultTheme: Theme = Theme(
    LightDarkColors(Color(0xFF1976D2), Color(0xFF63A4FF)),
    LightDarkColors(Color(0xFFFFFFFF), Color(0xFF1F1F1F)),
    LightDarkColors(Color(0xFFE91B0C), Color(0xFFFF7961)),
    LightDarkColors(Color(0xFF8BC34A), Color(0xFFCDDC39)),
    LightDarkColors(Color(0xFFCDDC39), Color(0xFF8BC34A)),
    LightDarkColors(Color(0xFF138931), Color(0xFF138931)),
    LightDarkColors(Color.White, Color.Black),
    LightDarkColors(Color(0xFFFAFAFA), Color(0xFF3D3D3D)),
    LightDarkColors(Color(0xFFFBFCFD), Color(0xFF040302)),
    LightDarkColors(Color(0xFFF5F5F5), Color(0xFF1F1F1F)),
    LightDarkColors(Color(0xFF8BC34A), Color(0xFFCDDC39)),
    LightDarkColors(Color(0xFFCDDC39), Color(0xFF8BC34A)),
    ThemeFontFamily.Default,
    ThemeShapeCornerFamily.Rounded,
    4,
    4,
    4
)


/**
 * The when has no else branch, so each new ThemeFontFamily case must get a mapping here or this
 * stops compiling.
 */
public val ThemeFontFamily.fontFamily: FontFamily
    get() = when (this) {
        ThemeFontFamily.Default -> FontFamily.Default
        ThemeFontFamily.SansSerif -> FontFamily.SansSerif
        ThemeFontFamily.Serif -> FontFamily.Serif
        ThemeFontFamily.Monospace -> FontFamily.Monospace
        ThemeFontFamily.Cursive -> FontFamily.Cursive
    }

/**
 * The same size is applied to all four corners.
 */
public fun ThemeShapeCornerFamily.getShape(size: Dp): CornerBasedShape {
    return when (this) {
        ThemeShapeCornerFamily.Rounded -> RoundedCornerShape(size)
        ThemeShapeCornerFamily.Cut -> CutCornerShape(size)
    }
}
