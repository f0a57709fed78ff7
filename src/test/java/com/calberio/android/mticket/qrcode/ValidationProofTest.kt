/*
 * Checks that the ongoing-contract proof use case turns a contract into an intent for
 * ValidationProofActivity, and that the activity renders that intent. Each test starts a
 * StubBackend against the application, asks the use case for a contract, builds the activity from
 * the returned intent and reads its views back. The QR image is decoded with ZXing, so the tests
 * compare the encoded text rather than pixels. Background work is driven by idling the main looper
 * and by polling with real sleeps, and the backend is stopped after each test.
 */
package com.calberio.android.mticket.qrcode

import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.calberio.android.eticketing.domain.GetOngoingContractProofViewUseCase
import com.calberio.android.eticketing.domain.OngoingView
import com.calberio.android.eticketing.repositories.TicketRepository
import com.calberio.android.mticket.qrcode.ui.ValidationProofActivity
import com.calberio.core.utilities.result.Result
import com.google.zxing.BinaryBitmap
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.common.HybridBinarizer
import com.google.zxing.qrcode.QRCodeReader
import com.`is`.android.stubbackend.StubBackend
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowLooper
import java.text.SimpleDateFormat
import java.util.Date

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ValidationProofTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * JUnit creates one instance per test method, so each test gets its own started backend, which
     * stop() releases afterwards.
     */
    private val backend = StubBackend.start(app)
    /**
     * The use case is looked up in the global Koin container, so the application must have started
     * Koin before the test instance is built.
     */
    private val proofView = GlobalContext.get().get<GetOngoingContractProofViewUseCase>()

    @After
    fun stop() = backend.stop()

    /**
     * The casts fail unless the use case succeeds and yields an ActivityOngoing view. The returned
     * intent carries the extras the activity displays.
     */
    private fun open(contractId: String) =
        ((runBlocking { proofView(contractId) } as Result.Success).data as OngoingView.ActivityOngoing).intent(app)

    private fun ValidationProofActivity.text(id: Int) = findViewById<TextView>(id)!!.text.toString()

    private fun ValidationProofActivity.qrCode(): String {
        val bitmap: Bitmap = (findViewById<ImageView>(R.id.qrcode)!!.drawable as BitmapDrawable).bitmap
        // The pixels are read row by row with the stride equal to the width, so a 300x300 bitmap
        // fills a 90000-entry ARGB array.
        val pixels = IntArray(bitmap.width * bitmap.height).also { bitmap.getPixels(it, 0, bitmap.width, 0, 0, bitmap.width, bitmap.height) }
        return QRCodeReader().decode(BinaryBitmap(HybridBinarizer(RGBLuminanceSource(bitmap.width, bitmap.height, pixels)))).text
    }

    private fun waitFor(condition: () -> Boolean) {
        // Polls up to 150 times at 100 ms intervals, about 15 s in all, idling the main looper
        // after each sleep so that posted UI updates are applied. The final assert reports a
        // timeout.
        repeat(150) { if (condition()) return; Thread.sleep(100); ShadowLooper.idleMainLooper() }
        assertTrue(condition())
    }

    @Test
    fun `the proof of the latest validation shows its product, dates and QR code, then refreshes the code`() {
        val intent = open("C3")
        assertEquals(ValidationProofActivity::class.java.name, intent.component!!.className)
        val activity = Robolectric.buildActivity(ValidationProofActivity::class.java, intent).setup().get()
        ShadowLooper.idleMainLooper()
        val format = SimpleDateFormat("yyyy-MM-dd HH:mm")
        assertEquals("Monthly pass", activity.text(R.id.productName))
        // The start label must be the start extra formatted with the same pattern. A missing extra
        // would give the epoch.
        assertEquals(format.format(Date(intent.getLongExtra("INTENT_START_VALIDATION", 0))), activity.text(R.id.start))
        assertEquals("2099", activity.text(R.id.end).take(4))
        assertEquals(View.GONE, activity.findViewById<View>(R.id.expired)!!.visibility)
        // The code of the intent is replaced at once by a new one from the server (then at the refresh rate).
        assertEquals("V1-0", intent.getStringExtra("INTENT_QR_CODE"))
        // Waiting for the backend to receive the QR code request for validation V1 keeps the
        // repository read below from happening before the refresh.
        waitFor { backend.received.any { it.endsWith("/ticketing/validations/V1/qrcode") } }
        val latest = runBlocking { GlobalContext.get().get<TicketRepository>().getLatestValidation("C3") }
        waitFor { activity.qrCode() == (latest as Result.Success).data.qrCode }
        // The shown code keeps the V1- prefix but differs from the one in the intent.
        assertTrue(activity.qrCode().startsWith("V1-") && activity.qrCode() != "V1-0")
    }

    @Test
    fun `a proof marks its expiry, and a contract without validation gives an error`() {
        // An end five seconds ahead: the expired marker starts hidden and must appear once that
        // moment passes, within waitFor's roughly 15 s.
        val intent = open("C3").putExtra("INTENT_END_VALIDATION", System.currentTimeMillis() + 5000)
        val activity = Robolectric.buildActivity(ValidationProofActivity::class.java, intent).setup().get()
        ShadowLooper.idleMainLooper()
        assertEquals(View.GONE, activity.findViewById<View>(R.id.expired)!!.visibility)
        waitFor { activity.findViewById<View>(R.id.expired)!!.visibility == View.VISIBLE }

        // An end at epoch 0 is already past, so the marker is visible from the first layout.
        val expired = Robolectric.buildActivity(ValidationProofActivity::class.java, open("C3").putExtra("INTENT_END_VALIDATION", 0L)).setup().get()
        ShadowLooper.idleMainLooper()
        assertEquals(View.VISIBLE, expired.findViewById<View>(R.id.expired)!!.visibility)

        // C1 has no validation, so the use case returns an Error rather than an intent.
        assertEquals("Failed to retrieve contract", (runBlocking { proofView("C1") } as Result.Error).exception.message)
    }
}
