/*
 * Inflates the route result item layout through its generated view binding under the app theme,
 * then checks how the binding maps its views and how bind reports a missing required view by its
 * full resource id.
 */
package com.calberio.route.databinding

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.view.ContextThemeWrapper
import com.calberio.route.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class ResultItemBindingTest {

    /**
     * Every inflation in the test goes through this context, which wraps the application in
     * AppTheme.
     */
    private val inflater = LayoutInflater.from(
        ContextThemeWrapper(RuntimeEnvironment.getApplication(), com.`is`.android.R.style.AppTheme)
    )

    @Test
    fun `the route result item inflates with its disruptions card, a missing view is named`() {
        val parent = FrameLayout(inflater.context)
        // With attachToParent true, the binding's root must become the parent's first child.
        val binding = ResultItemBinding.inflate(inflater, parent, true)
        assertSame(parent.getChildAt(0), binding.root)
        assertSame(binding.root, binding.resultRoot)
        assertEquals(R.id.disruptions_card, binding.disruptionsCard.root.id)
        assertEquals(R.id.realtime, binding.realtime.id)
        assertEquals(R.id.walkIcon, binding.walkIcon.id)

        val root = ResultItemBinding.inflate(inflater).root
        // Removing a required view from an inflated tree makes bind throw, naming that view; here
        // co2.
        root.removeView(root.findViewById(R.id.co2))
        assertEquals(
            "Missing required view with ID: com.is.android:id/co2",
            assertThrows(NullPointerException::class.java) { ResultItemBinding.bind(root) }.message
        )
        val other = ResultItemBinding.inflate(inflater).root
        // The card's second child is disruptionText, so bind fails inside the nested disruptions
        // card binding and reports that inner id.
        other.findViewById<ViewGroup>(R.id.disruptions_card)!!.let { it.removeView(it.getChildAt(1)) }
        assertEquals(
            "Missing required view with ID: com.is.android:id/disruptionText",
            assertThrows(NullPointerException::class.java) { ResultItemBinding.bind(other) }.message
        )
    }
}
