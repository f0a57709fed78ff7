/*
 * Inflates the search place item through its generated data binding under the app theme. It checks
 * that each child view is bound under its own id and that DataBindingUtil finds the binding from
 * its root. It also checks that nothing is pending after one execution.
 */
package com.calberio.search.databinding

import android.view.LayoutInflater
import androidx.appcompat.view.ContextThemeWrapper
import androidx.databinding.DataBindingUtil
import com.calberio.search.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class SearchItemPlaceBindingTest {

    @Test
    fun `the search place item inflates with every view bound`() {
        val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), com.`is`.android.R.style.AppTheme)
        val binding = SearchItemPlaceBinding.inflate(LayoutInflater.from(context))
        // rootView is expected to be the very object returned as root.
        assertSame(binding.root, binding.rootView)
        assertEquals(
            listOf(R.id.icon, R.id.title, R.id.description, R.id.modes, R.id.more, R.id.divider),
            listOf(binding.icon, binding.title, binding.description, binding.modes, binding.more, binding.divider).map { it.id }
        )
        // Code holding only the root view can reach this same binding through DataBindingUtil.
        assertSame(binding, DataBindingUtil.getBinding(binding.root))
        binding.executePendingBindings()
        assertFalse(binding.hasPendingBindings())
    }
}
