/*
 * Holds the state of the validation proof screen. From the saved launch extras it builds a
 * contract summary with formatted start and end times and an expiry flag, then renders the QR
 * payload to a bitmap. A coroutine sleeps until the end date and then flips the expiry flag. If
 * the refresh-rate resource is positive, a timer periodically fetches a new payload and renders it
 * again; the timer is cancelled in onCleared. All of this runs from init, so the state handle must
 * already hold the extras.
 */
package com.calberio.android.mticket.qrcode.ui

import android.content.Context
import android.graphics.Bitmap
import android.util.TypedValue
import androidx.databinding.ObservableBoolean
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.calberio.android.mticket.qrcode.R
import com.calberio.android.mticket.qrcode.domain.RefreshQrCodeUseCase
import com.calberio.core.util.coroutines.task
import com.calberio.log.Timber
import com.`is`.android.sharedextensions.toString
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import net.glxn.qrgen.android.QRCode
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import java.util.Date
import java.util.Timer
import java.util.TimerTask

internal class ValidationProofViewModel(
    private val context: Context,
    private val stateHandler: SavedStateHandle
) : ViewModel(), KoinComponent {

    companion object {
        /**
         * Size in millimetres, converted to pixels in imgSize.
         */
        const val QR_CODE_SIZE = 30f
    }

    // Private mutable live data
    private var latestValidationId: String? = null
    private var timer: Timer? = null
    private val getQrCode : RefreshQrCodeUseCase by inject()
    private val _qrCodeObject = MutableLiveData<Bitmap>()
    private val _contract = MutableLiveData<QrCodeContract>()
    private val _working = MutableLiveData<Boolean>()
    /**
     * A missing id becomes an empty string, and refresh requests are then sent with it.
     */
    private val validationId: String = stateHandler.get<String>("INTENT_CONTRACT_ID") ?: ""

    // Expose public live data
    val qrCodeObject: LiveData<Bitmap> get() = _qrCodeObject
    val contract: LiveData<QrCodeContract> get() = _contract
    val working: LiveData<Boolean> get() = _working

    /**
     * The bitmap side in pixels, computed on first use from the screen's horizontal density. For
     * example, 30 mm at 420 dpi gives 30 / 25.4 × 420 ≈ 496 px.
     */
    private val imgSize : Int by lazy {
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_MM, QR_CODE_SIZE, context.resources.displayMetrics).toInt()
    }

    init {
        bindContract()
    }

    private fun bindContract() {
        val dateFormat = context.getString(com.calberio.core.R.string.date_format_ymd)
        val hourFormat = context.getString(com.calberio.core.R.string.date_time_hour_format)
        val dateTimeFormat = context.getString(R.string.mticket_qrcode_date_format, dateFormat, hourFormat)

        // A missing start time shows as empty text.
        val start = stateHandler.get<Long>("INTENT_START_VALIDATION")?.let { Date(it).toString(dateTimeFormat) } ?: ""
        // A missing end time defaults to the current time.
        val end = stateHandler.get<Long>("INTENT_END_VALIDATION")?.let(::Date) ?: Date()
        // The contract is expired only when now is strictly after the end.
        val isExpired = Date().after(end)
        val productName = stateHandler.get<String>("INTENT_PRODUCT_NAME") ?: ""

        if (!isExpired) {
            setupExpiredWatcher(end)
        }

        _contract.value = QrCodeContract(
            contractId = validationId,
            productName = productName,
            start = start,
            end = end.toString(dateTimeFormat),
            isExpired = ObservableBoolean(isExpired)
        )
        // A missing payload passes an empty string, which generateQrCode ignores, so no bitmap
        // appears until a refresh succeeds.
        stateHandler.get<String>("INTENT_QR_CODE").run {
            generateQrCode(this ?: "")
        }
        setUpTimer()
    }

    override fun onCleared() {
        super.onCleared()
        timer?.cancel()
    }

    /**
     * Marks the contract as expired once its end date is reached.
     */
    private fun setupExpiredWatcher(end : Date) {
        viewModelScope.launch(Dispatchers.IO) {
            // Sleeps for the time left before the end. An end 90 s away waits 90000 ms.
            delay(end.time - Date().time)
            _contract.value?.isExpired?.set(true)
        }
    }

    /**
     * Starts the refresh timer for the activity.
     * The timer is not started if the rate is lesser than 1 and is canceled in [onCleared].
     */
    private fun setUpTimer() {
        val rate = context.resources.getInteger(R.integer.mticket_qrcode_refresh_qrcode_rate)
        // The rate is in minutes. A value of 5 gives a period of 5 × 60000 = 300000 ms, with the
        // first run after 1 ms. Zero or negative values start no timer.
        rate.takeIf { it > 0 }?.let {
            timer = Timer().apply {
                scheduleAtFixedRate(object : TimerTask() {
                    override fun run() {
                        // Runs on the Timer's own background thread; the actual work is launched
                        // in viewModelScope.
                        refreshQrCode()
                    }
                }, 1, rate * 60000L)
            }
        }
    }

    /**
     * Refresh the Qrcode using [RefreshQrCodeUseCase]
     */
    private fun refreshQrCode() {
        // _working is passed as the loading state while the request runs.
        viewModelScope.task(loading = _working) {
            request {
                getQrCode(validationId)
            }
            // A successful refresh renders the new payload and replaces the shown bitmap.
            success { refreshed ->
                generateQrCode(refreshed.qrCode)
            }
        }
    }

    private fun generateQrCode(qrCode: String) {
        if (qrCode.isEmpty()) return
        try {
            // Produces a square bitmap, imgSize pixels on each side. Encoding failures are logged,
            // and the previous bitmap stays in place.
            _qrCodeObject.value = QRCode.from(qrCode).withSize(imgSize, imgSize).bitmap()
        } catch (e: Exception) {
            Timber.e(e, "Failed to generate the QR Code")
        }
    }
}
