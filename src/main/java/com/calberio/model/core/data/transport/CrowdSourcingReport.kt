/*
 * Holds three optional traffic-report values and moves them through an Android Parcel. Each field
 * is written as a presence flag, 1 or 0, followed by its value only when present, and
 * createFromParcel must read flags and values in exactly this order.
 */
package com.calberio.model.core.data.transport

import android.os.Parcel
import android.os.Parcelable

data class CrowdSourcingReport(
    val congestion: Int?,
    val realtime: Boolean?,
    val crowdSourced: Boolean?
) : Parcelable {

    override fun writeToParcel(out: Parcel, flags: Int) {
        with(out) {
            if (congestion != null) {
                writeInt(1)
                writeInt(congestion)
            } else {
                writeInt(0)
            }

            if (realtime != null) {
                writeInt(1)
                // Booleans travel as ints, and the reader treats any nonzero value as true.
                writeInt(if (realtime) 1 else 0)
            } else {
                writeInt(0)
            }

            if (crowdSourced != null) {
                writeInt(1)
                writeInt(if (crowdSourced) 1 else 0)
            } else {
                writeInt(0)
            }
        }
    }

    override fun describeContents() = 0

    class Creator : Parcelable.Creator<CrowdSourcingReport> {
        override fun createFromParcel(parcel: Parcel): CrowdSourcingReport {
            return parcel.run {
                // Arguments are evaluated top to bottom, so the ints 1,5,0,1,1 give congestion 5,
                // realtime null and crowdSourced true.
                CrowdSourcingReport(
                    congestion = if (readInt() == 0) null else readInt(),
                    realtime = if (readInt() == 0) null else readInt() != 0,
                    crowdSourced = if (readInt() == 0) null else readInt() != 0
                )
            }
        }

        override fun newArray(size: Int): Array<CrowdSourcingReport?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CrowdSourcingReport> = Creator()
    }
}
