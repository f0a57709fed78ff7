/*
 * Robolectric tests for ServicesWebViewFragment, the web view that links a MaaS provider account.
 * open() starts MainActivity with a StubBackend and navigates to the fragment with the provider's
 * URLs as arguments. go() feeds URLs to the WebViewClient as main-frame redirects, and dialog()
 * waits for the resulting alert. The tests check the web view's loaded URL and headers, backend
 * calls, Batch events and logs, camera permission, and that the screen closes on the dialog
 * button, interruption URL and back press.
 */
package com.calberio.maas.ui.services

import android.content.DialogInterface
import android.net.Uri
import android.webkit.PermissionRequest
import android.webkit.WebResourceRequest
import android.webkit.WebView
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import com.batch.android.Batch
import com.calberio.batchcollector.BatchDelegate
import com.calberio.core.R
import com.`is`.android.MainActivity
import com.`is`.android.stubbackend.StubBackend
import androidx.preference.PreferenceManager
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class ServicesWebViewFragmentTest {

    private val app = RuntimeEnvironment.getApplication()
    private lateinit var backend: StubBackend
    private lateinit var activity: MainActivity
    private lateinit var fragment: ServicesWebViewFragment

    /**
     * The URL the provider redirects to after login. The fragment reads a code from it.
     */
    private val redirect = "https://isapp.example/maas/redirect"

    @Before
    fun setUp() {
        backend = StubBackend.start(app)
        // Batch is opted in and its event list cleared, so that batchEvents() only sees events
        // from the current test.
        GlobalContext.get().get<BatchDelegate>().optIn()
        Batch.User.events.clear()
    }

    @After
    fun tearDown() = backend.stop()

    /**
     * Each call builds a new MainActivity and fragment, so a test can open the screen several
     * times.
     */
    private fun open(providerId: String = "carsharing", isExternal: Boolean = false) {
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        fragment = ServicesWebViewFragment().apply {
            // Keys match the fragment's argument names. The signup and interruption URLs are the
            // ones go() later triggers.
            arguments = bundleOf(
                "INTENT_URL" to "https://auth.carsharing.example/authorize", "INTENT_PROVIDER_ID" to providerId,
                "INTENT_REDIRECT_URL" to redirect, "INTENT_SIGNUP_URL" to "https://auth.carsharing.example/signup/end",
                "INTENT_INTERRUPTION_URL" to "https://auth.carsharing.example/cancel", "INTENT_VERIFIER_CODE" to "verifier-1",
                "INTENT_IS_EXTERNAL" to isExternal, "INTENT_SUCCESSFUL_LINK_TITLE" to null,
            )
        }
        activity.navController.navigate(fragment)
        // Idling lets the navigation and first page load finish before the web view is inspected.
        ShadowLooper.idleMainLooper()
    }

    private val webView: WebView get() = fragment.requireView().findViewById<WebView>(com.calberio.maas.R.id.webView)!!

    /** The page asks to go to [url], as a link or a redirect would. */
    private fun go(url: String) {
        // A minimal main-frame GET redirect without a gesture, as the page would produce.
        val request = object : WebResourceRequest {
            override fun getUrl() = Uri.parse(url)
            override fun isForMainFrame() = true
            override fun isRedirect() = true
            override fun hasGesture() = false
            override fun getMethod() = "GET"
            override fun getRequestHeaders() = emptyMap<String, String>()
        }
        // The client must handle every URL itself. Ordinary pages it loads on its own, which is
        // why lastLoadedUrl changes afterwards.
        assertTrue(shadowOf(webView).webViewClient.shouldOverrideUrlLoading(webView, request))
    }

    private fun dialog(): AlertDialog {
        // Linking involves a backend call, so the dialog is polled up to 50 times, 50ms apart
        // (about 2.5 seconds), idling the main looper each time.
        repeat(50) {
            ShadowLooper.idleMainLooper()
            (ShadowDialog.getLatestDialog() as? AlertDialog)?.takeIf { it.isShowing }?.let { return it }
            Thread.sleep(50)
        }
        error("no dialog")
    }

    private fun AlertDialog.message() = findViewById<android.widget.TextView>(android.R.id.message)!!.text.toString()

    /**
     * Pressing the positive button must either finish the activity or remove the fragment.
     */
    private fun closes(dialog: AlertDialog) {
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        ShadowLooper.idleMainLooper()
        assertTrue(activity.isFinishing || !fragment.isAdded)
    }

    /**
     * Pairs each Batch event name with its "operator" attribute.
     */
    private fun batchEvents() = Batch.User.events.map { it.name to it.data?.attributes?.get("operator") }

    @Test
    fun `the login page loads, its redirect with a code after '#' links the account and the dialog pops the screen`() {
        open()
        assertEquals("https://auth.carsharing.example/authorize", shadowOf(webView).lastLoadedUrl)
        // A non-external provider page is loaded without extra headers.
        assertEquals(emptyMap<String, String>(), shadowOf(webView).lastAdditionalHttpHeaders)

        // The code sits after '#' and is URL-encoded. The fragment must still find it and exchange
        // it.
        go("$redirect#code=abc%20d&state=1")
        val dialog = dialog()
        assertEquals("Your CarSharingBrand account is linked.", dialog.message())
        // The code exchange is a POST to the token endpoint of the provider id passed to open().
        assertTrue("POST /networks/1/maas/providers/carsharing/token" in backend.received)
        assertTrue("msp_associate_success" to "carsharing" in batchEvents())
        assertTrue(ShadowLog.getLogs().any { "maas-popup-account-linked-success-carsharing" in it.msg })
        closes(dialog)
    }

    @Test
    fun `a failed link shows the service unavailable dialog, the sign-up page signs up`() {
        open(providerId = "unknown")
        // With an unknown provider the exchange fails. Here the code comes after '?', and the
        // generic service-unavailable message is shown.
        go("$redirect?code=abc")
        val error = dialog()
        assertEquals(app.getString(R.string.service_unavailable_message), error.message())
        assertTrue("msp_associate_failure" to "unknown" in batchEvents())
        closes(error)

        open()
        // A URL starting with the signup URL, even with a query, counts as the end of sign-up.
        go("https://auth.carsharing.example/signup/end?done=1")
        assertEquals("Your sign-up to CarSharingBrand is being validated.", dialog().message())
        assertTrue("subscription" to "carsharing" in batchEvents())
    }

    @Test
    fun `only the opened provider page gets the camera`() {
        open()
        // Builds a camera request from an origin and returns the resources it was granted, or an
        // empty list if it was denied.
        fun ask(origin: String) = object : PermissionRequest() {
            var granted: List<String>? = null
            override fun getOrigin() = Uri.parse(origin)
            override fun getResources() = arrayOf(RESOURCE_VIDEO_CAPTURE)
            override fun grant(resources: Array<out String>) { granted = resources.toList() }
            override fun deny() { granted = emptyList() }
        }.also { shadowOf(webView).webChromeClient.onPermissionRequest(it) }.granted
        // The origin matching the opened provider's host is granted the video capture resource.
        assertEquals(listOf(PermissionRequest.RESOURCE_VIDEO_CAPTURE), ask("https://auth.carsharing.example/"))
        // Any other origin is denied.
        assertEquals(emptyList<String>(), ask("https://ads.example/"))
    }

    @Test
    fun `an external service gets the token headers, other pages load, interruption and back press pop`() {
        // The stored user token is sent as-is in the Authorization header of an external service.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString("KEY_USER_TOKEN", "Bearer t0k").commit()
        open(isExternal = true)
        // External services also send the application's package name as Application-Id.
        assertEquals(mapOf("Authorization" to "Bearer t0k", "Application-Id" to app.packageName),
            shadowOf(webView).lastAdditionalHttpHeaders)

        // A page on the provider's host loads normally.
        go("https://auth.carsharing.example/next")
        assertEquals("https://auth.carsharing.example/next", shadowOf(webView).lastLoadedUrl)
        // Without a code, even the redirect URL is just loaded here.
        go(redirect)
        assertEquals(redirect, shadowOf(webView).lastLoadedUrl)
        // A URL starting with the interruption URL closes the screen.
        go("https://auth.carsharing.example/cancel?x=1")
        ShadowLooper.idleMainLooper()
        assertTrue(activity.isFinishing || !fragment.isAdded)

        open()
        // Back press also closes the screen. A cancellation event is recorded for the provider.
        activity.onBackPressedDispatcher.onBackPressed()
        ShadowLooper.idleMainLooper()
        assertTrue(activity.isFinishing || !fragment.isAdded)
        assertTrue("msp_associate_cancelled" to "carsharing" in batchEvents())
    }
}
