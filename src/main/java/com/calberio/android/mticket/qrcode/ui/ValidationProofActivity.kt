/*
 * Shows the proof of validation full screen. The activity passes its launch extras to a
 * state-saving view model, binds the layout to it, and displays each QR bitmap the view model
 * publishes. On creation it installs the toolbar and sizes the QR image as a share of the screen
 * width. It also sets window brightness to its maximum.
 */
package com.calberio.android.mticket.qrcode.ui

import android.content.res.Resources
import android.os.Bundle
import android.view.MenuItem
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import com.calberio.android.mticket.qrcode.R
import com.calberio.android.mticket.qrcode.databinding.ValidationProofActivityBinding
import com.calberio.core.util.CoreActivity
import com.`is`.android.sharedextensions.bundleOf
import org.koin.androidx.viewmodel.ext.android.stateViewModel

internal class ValidationProofActivity : CoreActivity() {

    lateinit var binding: ValidationProofActivityBinding
    /**
     * The launch extras become the view model's SavedStateHandle. Missing extras give an empty
     * bundle, so every field falls back to its default.
     */
    private val viewModel: ValidationProofViewModel by stateViewModel(
        state = { intent.extras ?: bundleOf() }
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.validation_proof_activity)
        binding.lifecycleOwner = this
        binding.viewModel = viewModel

        initViews()
    }

    private fun initViews() {
        //update the activity toolbar
        setSupportActionBar(binding.toolbar)
        updateQrcodeConstraints()

        // Set brightness to max (1f) for this activity
        window.attributes.apply {
            screenBrightness = 1f
        }

        viewModel.qrCodeObject.observe(this) {
            binding.qrcode.setImageBitmap(it)
        }
    }

    private fun updateQrcodeConstraints() {
        // This is the width of the whole display from system resources, not the width of this
        // window.
        val width = Resources.getSystem().displayMetrics.widthPixels
        val qrCodeSizePercent = resources.getInteger(R.integer.mticket_qrcode_qrcode_size_percent)

        binding.qrcode.run {
            val params = layoutParams as ConstraintLayout.LayoutParams
            // A resource value of -1 means wrap content. Otherwise it is a percentage: 60 on a
            // 1080 px screen gives 0.6 × 1080 = 648 px.
            if (qrCodeSizePercent == -1) {
                params.width = FrameLayout.LayoutParams.WRAP_CONTENT
            } else {
                val widthFloat = qrCodeSizePercent.toFloat() / 100
                params.width = (width * widthFloat).toInt()
            }
            // The params are reassigned and a layout is requested so the new width takes effect.
            layoutParams = params
            requestLayout()
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // The home (up) button closes the screen, and the result still comes from the
            // superclass.
            android.R.id.home -> finish()
        }
        return super.onOptionsItemSelected(item)
    }
}
