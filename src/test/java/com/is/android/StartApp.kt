/*
 * Builds the launch intent from space-separated arguments, starts the chosen activity, and lets
 * the main looper and its clock run for a while. Then it reads the texts and draws the window. The
 * first argument, if it has no equals sign, picks the target; every key=value argument becomes an
 * intent extra. The two texts overloads walk views and then Compose semantics to collect the
 * strings.
 */
package com.`is`.android

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.calberio.batch.BatchSDKConfig
import com.`is`.android.stubbackend.StubBackend
import java.io.File
import java.util.concurrent.TimeUnit
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowLooper

/**
 * The start command (build/start), not a test of the suite: starts the app in Robolectric against the stub
 * backend, launches the main activity (or a named screen, or an activity with extras, from -Dstart.args),
 * prints the texts on screen and saves target/screen.png.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {

    @Test
    fun start() {
        val app = RuntimeEnvironment.getApplication()
        val backend = StubBackend.start(app)
        // A missing property gives an empty string and so no arguments; blank pieces from repeated
        // spaces are dropped.
        val args = System.getProperty("start.args").orEmpty().split(' ').filter { it.isNotBlank() }
        // Only the first argument can be a target, and only if it is not a key=value pair.
        val target = args.firstOrNull()?.takeIf { '=' !in it }
        // A target containing a dot is loaded as an activity class name; a name without a dot is
        // passed to the main activity as the screen to open.
        val intent = if (target != null && '.' in target) {
            Intent(app, Class.forName(target))
        } else {
            Intent(app, MainActivity::class.java).apply {
                if (target != null) putExtra(BatchSDKConfig.FRAGMENT_NAVIGATION, target)
            }
        }
        // The key's suffix picks the extra's type: id:long=5 puts the Long 5 under id, n:int=2 the
        // Int 2, anything else a String. limit 2 keeps later equals signs in the value, and a
        // non-numeric value makes toLong or toInt throw.
        args.filter { '=' in it }.forEach { arg ->
            val (key, value) = arg.split('=', limit = 2)
            when {
                key.endsWith(":long") -> intent.putExtra(key.removeSuffix(":long"), value.toLong())
                key.endsWith(":int") -> intent.putExtra(key.removeSuffix(":int"), value.toInt())
                else -> intent.putExtra(key, value)
            }
        }
        // The class is read back from the intent's component, so one call covers both the main
        // activity and a named class.
        @Suppress("UNCHECKED_CAST")
        val activity = Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<Activity>, intent)
            .setup().get()
        // The looper's clock moves on too, so that debounced requests go out.
        repeat(5) { ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS); Thread.sleep(100) }
        val root = activity.window.decorView
        println("== ${activity.javaClass.simpleName} (stub backend at ${backend.address})")
        texts(root).forEach { println(it) }
        // coerceAtLeast(1) keeps createBitmap from getting a zero size when the window has no
        // width or height.
        val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        // Relative path, resolved against the working directory; the target folder must already
        // exist for the stream to open.
        File("target/screen.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("== saved target/screen.png")
        backend.stop()
    }

    /**
     * Hidden views and their whole subtrees are skipped; a Compose root is read through semantics,
     * and a TextView gives its text only when it is not blank.
     */
    private fun texts(view: View): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is ViewRootForTest -> texts(view.semanticsOwner.unmergedRootSemanticsNode)
        view is TextView -> listOfNotNull(view.text?.toString()?.takeIf { it.isNotBlank() })
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * Only Text entries, not content descriptions, collected in pre-order.
     */
    private fun texts(node: SemanticsNode): List<String> =
        node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } + node.children.flatMap { texts(it) }
}
