package com.calberio.design.compose.model

import android.os.Parcel
import android.os.Parcelable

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
     * Write order is the parcel format. createFromParcel reads the same fields in the same
     * sequence, so any reordering, addition or removal here must be mirrored there, or every later
     * value is read into the wrong field.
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
        // Enums are written by constant name and read back with valueOf, which throws if no
        // constant matches. A null string fails earlier, on the !!.
        parcel.writeString(fontFamily.name)
        parcel.writeString(shapeCornerFamily.name)
        parcel.writeInt(smallShapeCornerSize)
        parcel.writeInt(mediumShapeCornerSize)
        parcel.writeInt(largeShapeCornerSize)
    }

    /**
     * No file descriptors are written, so no content flags are reported.
     */
    override fun describeContents(): Int = 0

    /**
     * The companion is named CREATOR because the Parcelable contract looks up a static field with
     * exactly that name.
     */
    companion object CREATOR : Parcelable.Creator<Theme> {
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
         * Slots start as null, as Parcelable.Creator allows, until the framework fills them.
         */
        override fun newArray(size: Int): Array<Theme?> = arrayOfNulls(size)
    }
}
