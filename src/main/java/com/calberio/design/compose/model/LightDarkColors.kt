package com.calberio.design.compose.model

import android.os.Parcel
import android.os.Parcelable
import androidx.compose.ui.graphics.Color

/**
 * One theme colour in its light and dark variants. Parcelled as the two packed colour values.
 */
data class LightDarkColors(
    val light: Color,
    val dark: Color
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(light.value.toLong())
        parcel.writeLong(dark.value.toLong())
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<LightDarkColors> {
        override fun createFromParcel(parcel: Parcel): LightDarkColors =
            LightDarkColors(Color(parcel.readLong().toULong()), Color(parcel.readLong().toULong()))

        override fun newArray(size: Int): Array<LightDarkColors?> = arrayOfNulls(size)
    }
}
