/*
 * Describes a theme as twelve light/dark colour pairs, a font family, a corner style and three
 * corner sizes, and lets it travel through a Parcel. Theme writes its fields in declaration order
 * and CREATOR reads them back in that same order, so the two lists must change together.
 * defaultTheme supplies a ready value, and two extension members turn the stored font and corner
 * choices into Compose FontFamily and shape objects.
 */
package com.calberio.design.compose.model

import android.os.Parcel
import android.os.Parcelable
import androidx.compose.foundation.shape.CornerBasedShape
import androidx.compose.foundation.shape.CutCornerShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.Dp

/**
 * Corner sizes are plain Ints with no range check here, while getShape below takes a Dp.
 */
data class Theme(
    val primaryColor: LightDarkColors,
    val onPrimaryColor: LightDarkColors,
    val secondaryColor: LightDarkColors,
    val toolbarColor: LightDarkColors,
    val toolbarForegroundColor: LightDarkColors,
    val successColor: LightDarkColors,
    val surfaceColor: LightDarkColors,
    val greySurfaceColor: LightDarkColors,
    val lightGreySurfaceColor: LightDarkColors,
    val backgroundColor: LightDarkColors,
    val networkGradientStart: LightDarkColors,
    val networkGradientEnd: LightDarkColors,
    val fontFamily: ThemeFontFamily,
    val shapeCornerFamily: ThemeShapeCornerFamily,
    val smallShapeCornerSize: Int,
    val mediumShapeCornerSize: Int,
    val largeShapeCornerSize: Int
) : Parcelable {

    /**
     * Each colour pair writes itself first, then the enum names as strings, then the three sizes.
     * createFromParcel depends on exactly this order, since the parcel carries no field markers.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        primaryColor.writeToParcel(parcel, flags)
        onPrimaryColor.writeToParcel(parcel, flags)
        secondaryColor.writeToParcel(parcel, flags)
        toolbarColor.writeToParcel(parcel, flags)
        toolbarForegroundColor.writeToParcel(parcel, flags)
        successColor.writeToParcel(parcel, flags)
        surfaceColor.writeToParcel(parcel, flags)
        greySurfaceColor.writeToParcel(parcel, flags)
        lightGreySurfaceColor.writeToParcel(parcel, flags)
        backgroundColor.writeToParcel(parcel, flags)
        networkGradientStart.writeToParcel(parcel, flags)
        networkGradientEnd.writeToParcel(parcel, flags)
        // The constant's name is stored, so reading it back needs a constant with that exact name,
        // or valueOf throws IllegalArgumentException.
        parcel.writeString(fontFamily.name)
        parcel.writeString(shapeCornerFamily.name)
        parcel.writeInt(smallShapeCornerSize)
        parcel.writeInt(mediumShapeCornerSize)
        parcel.writeInt(largeShapeCornerSize)
    }

    /**
     * Zero reports that the parcel holds no special objects such as file descriptors.
     */
    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<Theme> {
        /**
         * Reads fields in the same sequence writeToParcel wrote them. A null string for either
         * enum fails at !! with a NullPointerException.
         */
        override fun createFromParcel(parcel: Parcel): Theme {
            return Theme(
                primaryColor = LightDarkColors.CREATOR.createFromParcel(parcel),
                onPrimaryColor = LightDarkColors.CREATOR.createFromParcel(parcel),
                secondaryColor = LightDarkColors.CREATOR.createFromParcel(parcel),
                toolbarColor = LightDarkColors.CREATOR.createFromParcel(parcel),
                toolbarForegroundColor = LightDarkColors.CREATOR.createFromParcel(parcel),
                successColor = LightDarkColors.CREATOR.createFromParcel(parcel),
                surfaceColor = LightDarkColors.CREATOR.createFromParcel(parcel),
                greySurfaceColor = LightDarkColors.CREATOR.createFromParcel(parcel),
                lightGreySurfaceColor = LightDarkColors.CREATOR.createFromParcel(parcel),
                backgroundColor = LightDarkColors.CREATOR.createFromParcel(parcel),
                networkGradientStart = LightDarkColors.CREATOR.createFromParcel(parcel),
                networkGradientEnd = LightDarkColors.CREATOR.createFromParcel(parcel),
                fontFamily = ThemeFontFamily.valueOf(parcel.readString()!!),
                shapeCornerFamily = ThemeShapeCornerFamily.valueOf(parcel.readString()!!),
                smallShapeCornerSize = parcel.readInt(),
                mediumShapeCornerSize = parcel.readInt(),
                largeShapeCornerSize = parcel.readInt()
            )
        }
        /**
         * Parcel uses this for Theme arrays, and the slots stay null until filled.
         */
        override fun newArray(size: Int): Array<Theme?> = arrayOfNulls(size)
    }
}

/**
 * None of these is read in this file, and defaultTheme's sizes of 4 fall below all three.
 */
public const val MaxSmallShapeCornerSize: Int = 16
public const val MaxMediumShapeCornerSize: Int = 32
public const val MaxLargeShapeCornerSize: Int = 48

/**
 * Arguments are positional and follow constructor order, so reordering Theme's parameters would
 * silently shift the colours. Toolbar and the network gradient share one pair, swapped for
 * foreground and end, and success uses a single colour for both modes.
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
 * Maps each ThemeFontFamily constant one-to-one onto a Compose built-in generic family. The when
 * has no else, so a new constant will not compile until it is added here.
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
 * Applies the same size to all four corners: Rounded gives arcs and Cut gives straight chamfers.
 */
public fun ThemeShapeCornerFamily.getShape(size: Dp): CornerBasedShape {
    return when (this) {
        ThemeShapeCornerFamily.Rounded -> RoundedCornerShape(size)
        ThemeShapeCornerFamily.Cut -> CutCornerShape(size)
    }
}
