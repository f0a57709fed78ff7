/*
 * Renders a set of on-demand transport composables in one ComponentActivity and checks their texts
 * through the Compose semantics tree, without a Compose test rule. nodes walks the view tree down
 * to the Compose root, all flattens every semantics node under it, and texts reads each node's
 * text and content description. The test then checks the expected strings and their counts, and
 * that clicking the header calls its callback.
 */
package com.calberio.tod.ui.components

import androidx.activity.compose.setContent
import androidx.activity.ComponentActivity
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.MaterialTheme
import androidx.compose.material.TextButton
import androidx.compose.material.TopAppBar
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import android.view.View
import android.view.ViewGroup
import com.calberio.tod.ui.components.results.TodTripItemContents
import com.calberio.tod.ui.components.results.TodResultHeader
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class TodComponentsTest {

    /**
     * Descends through view groups until a view implements ViewRootForTest, then takes its
     * unmerged semantics root, so texts of nested nodes stay on their own nodes.
     */
    private fun nodes(view: View): List<SemanticsNode> = when (view) {
        is ViewRootForTest -> listOf(view.semanticsOwner.unmergedRootSemanticsNode).flatMap { all(it) }
        is ViewGroup -> (0 until view.childCount).flatMap { nodes(view.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * Pre-order list: the node first, then each child subtree in turn.
     */
    private fun all(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap { all(it) }

    /**
     * Text and content description together, so icons are found by their descriptions, such as
     * Back.
     */
    private fun SemanticsNode.texts() = config.getOrNull(SemanticsProperties.Text).orEmpty().map(AnnotatedString::text) +
        config.getOrNull(SemanticsProperties.ContentDescription).orEmpty()

    @Test
    fun `the result header, search sheet previews, results titles, trip item button and toolbar icons render`() {
        var clicks = 0
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent {
            MaterialTheme {
                Column {
                    TopAppBar(
                        title = {},
                        navigationIcon = SearchToolbarIcons.arrowBackIcon,
                        actions = { SearchToolbarIcons.saveSearchIcon() },
                    )
                    // The click lambda counts header clicks; the count 3 is expected to appear as
                    // a text of its own.
                    TodResultHeader("Gare", "Pont-Neuf", 3, { clicks++ }, title = TodResultsSheetTitles.searchResultsTitle)
                    LazyColumn { item(content = TodResultsSheetTitles.quoteListTitle) }
                    TextButton({}, content = TodTripItemContents.seeAlternativesButtonContent)
                    TodSearchSheetContents.searchSheetPreview()
                    TodSearchSheetContents.searchSheetWithLuggagePreview()
                }
            }
        }
        // Lets composition and layout run before the semantics tree is read.
        ShadowLooper.idleMainLooper()
        val nodes = nodes(activity.window.decorView)
        val texts = nodes.flatMap { it.texts() }
        listOf("Back", "Save this search", "Your search", "From Gare", "To Pont-Neuf", "3", "Available trips",
            "See alternatives", "From from", "To to", "2", "Luggage: 3", "Continue").forEach {
            assertTrue("$it in $texts", it in texts)
        }
        // Continue appears once per search sheet preview, two in all.
        assertEquals(2, texts.count { it == "Continue" })
        // Each preview suggests two departure times (now and one hour later).
        assertEquals(4, texts.count { Regex("\\d\\d:\\d\\d").matches(it) })

        // Walks up from the header's text node to the first ancestor with a click action and
        // invokes it, as a tap would; the callback must then have run once.
        nodes.first { "From Gare" in it.texts() }.let { generateSequence(it) { n -> n.parent } }
            .first { SemanticsActions.OnClick in it.config }.config[SemanticsActions.OnClick].action!!()
        assertEquals(1, clicks)
    }
}
