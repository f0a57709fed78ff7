package com.calberio.design

import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.calberio.batch.BatchSDKConfig
import com.calberio.design.compose.ui.ComposeBottomSheetFragment
import com.calberio.design.compose.ui.ComposeFragment
import com.`is`.android.MainActivity
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** Test screens whose content a test sets. */
class TestComposeFragment(title: String? = null, titleRes: Int? = null) : ComposeFragment(titleRes = titleRes, title = title) {
    var content: @Composable () -> Unit = {}

    @Composable
    override fun SetContent() = content()
}

class TestBottomSheetFragment(private val draggable: Boolean) : ComposeBottomSheetFragment() {
    var content: @Composable () -> Unit = {}

    override fun isBottomSheetDraggable() = draggable

    @Composable
    override fun SetContent() = content()
}

/** The main activity as the app starts it, opening no screen of its own. */
fun startMainActivity(screen: String = "NONE"): MainActivity = Robolectric.buildActivity(
    MainActivity::class.java,
    Intent(RuntimeEnvironment.getApplication(), MainActivity::class.java).putExtra(BatchSDKConfig.FRAGMENT_NAVIGATION, screen),
).setup().get()

/** Shows [fragment] in [activity] through its NavController and lets it compose. */
fun show(activity: MainActivity, fragment: androidx.fragment.app.Fragment) {
    activity.navController.navigate(fragment)
    idle()
}

fun idle(millis: Long = 100) = repeat(3) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis / 3 + 1)) }

/** Every semantics node of every composition under this view. */
fun View.semanticsNodes(): List<SemanticsNode> = when {
    this is ViewRootForTest -> semanticsOwner.unmergedRootSemanticsNode.withDescendants()
    this is ViewGroup -> (0 until childCount).flatMap { getChildAt(it).semanticsNodes() }
    else -> emptyList()
}

/** This node and all below it, in document order. */
fun SemanticsNode.withDescendants(): List<SemanticsNode> = listOf(this) + children.flatMap { it.withDescendants() }

fun View.texts(): List<String> =
    semanticsNodes().flatMap { node -> node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } }

fun View.node(text: String): SemanticsNode = semanticsNodes().first { n ->
    n.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == text } ||
        n.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty().contains(text)
}

fun SemanticsNode.clickable(): SemanticsNode =
    generateSequence(this) { it.parent }.first { it.config.getOrNull(SemanticsActions.OnClick) != null }

fun SemanticsNode.click() {
    config[SemanticsActions.OnClick].action!!.invoke()
    idle()
}

/** Clicks the nearest clickable node holding [text]. */
fun View.click(text: String) = node(text).clickable().click()

/** Clicks the first clickable inside the clickable item holding [text] (e.g. its menu button). */
fun View.clickInside(text: String) {
    node(text).clickable().withDescendants().drop(1).first { it.config.getOrNull(SemanticsActions.OnClick) != null }.click()
}
