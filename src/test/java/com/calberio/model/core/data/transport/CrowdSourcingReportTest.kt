/*
 * Writes CrowdSourcingReport values into a Parcel and reads them back through CREATOR, with each
 * of the three fields tried both null and set, to check they come back equal.
 */
package com.calberio.model.core.data.transport

import android.os.Parcel
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class CrowdSourcingReportTest {

    @Test
    fun `a crowd sourcing report goes through a parcel unchanged`() {
        listOf(CrowdSourcingReport(3, true, null), CrowdSourcingReport(null, null, false)).forEach { report ->
            val parcel = Parcel.obtain()
            report.writeToParcel(parcel, 0)
            // Rewinding to position 0 is needed before reading, or createFromParcel would start
            // past the written data.
            parcel.setDataPosition(0)
            assertEquals(report, CrowdSourcingReport.CREATOR.createFromParcel(parcel))
            parcel.recycle()
        }
    }
}
