package com.calberio.core.util

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModel
import androidx.viewbinding.ViewBinding
import com.ncapdevi.fragnav.NavigationFragment

/**
 * A screen with a view binding [B] (set it in onCreateView) and a view model [VM], whose
 * [registerUI] is called once the view is created, to observe the view model.
 */
abstract class CoreFragment<B : ViewBinding, VM : ViewModel> : NavigationFragment() {

    abstract val viewModel: VM

    protected lateinit var binding: B

    protected abstract fun VM.registerUI()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.registerUI()
    }
}
