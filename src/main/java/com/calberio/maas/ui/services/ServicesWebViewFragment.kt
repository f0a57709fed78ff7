/*
 * Hosts a WebView where the user signs in to a provider and then links or signs up for that
 * account. Every navigation goes through localShouldOverrideUrlLoading. An interruption URL closes
 * the screen, and the redirect URL yields an authorization code that is sent to the view model. A
 * signup URL starts signup, and any other URL is loaded by the fragment itself. The view model's
 * urlToLoad, success, signup and error events are turned into page loads, dialogs and tracking in
 * registerUI. For file inputs, the pending WebView callback and a temporary photo URI are kept in
 * fields until fileLauncher receives the chooser's result.
 */
package com.calberio.maas.ui.services

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.ClipData
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.provider.MediaStore
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.CookieManager
import android.webkit.PermissionRequest
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.Toast
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.lifecycle.Lifecycle
import com.calberio.core.util.CoreFragment
import com.calberio.core.util.dialog.PaulAlerts
import com.calberio.log.Timber
import com.calberio.maas.R
import com.calberio.maas.databinding.ServicesWebviewFragmentBinding
import com.calberio.sdk.result.observeEvent
import com.calberio.sdk.tools.fragment.argument
import com.calberio.sdk.tools.setBottomScrollingInsets
import com.calberio.sdktagmanager.events.ContentsquareEvents
import com.calberio.sdktagmanager.events.Events
import com.ncapdevi.fragnav.ToolbarOptions
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import java.io.File
import java.net.URLDecoder
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class ServicesWebViewFragment : CoreFragment<ServicesWebviewFragmentBinding, ServicesWebViewViewModel>() {

    override val viewModel: ServicesWebViewViewModel by viewModel()
    private val paulAlerts: PaulAlerts by inject()
    private val operatorId: String by argument("INTENT_PROVIDER_ID")
    /**
     * Nullable, so the success dialog gets null when the caller passes no title resource.
     */
    private val succesfulLinkTitleResId: Int? by argument("INTENT_SUCCESSFUL_LINK_TITLE")

    /**
     * Set by createTakePhotoIntent and read by fileLauncher when the camera returns RESULT_OK with
     * no data intent, because the photo was written to this URI.
     */
    private var tmpImageFileUri: Uri? = null
    /**
     * The WebView callback that is still waiting for chosen files; it is cleared after each result
     * so that the same callback is never answered twice.
     */
    private var uploadMessage: ValueCallback<Array<Uri>>? = null

    /**
     * Registered as a field initializer because registerForActivityResult must be called before
     * the fragment is created.
     */
    private var fileLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result: ActivityResult ->
            if (result.resultCode == Activity.RESULT_OK) {
                if (result.data != null) {
                    uploadMessage?.onReceiveValue(
                        WebChromeClient.FileChooserParams.parseResult(
                            result.resultCode,
                            result.data
                        )
                    )
                } else {
                    // A null data intent means the camera app answered; if no photo URI was
                    // prepared, the callback receives nothing here.
                    tmpImageFileUri?.let {
                        uploadMessage?.onReceiveValue(arrayOf(it))
                    }
                }
                uploadMessage = null
            } else {
                // Cancelling answers the WebView with null, so the page's file input can be used
                // again.
                uploadMessage?.let {
                    it.onReceiveValue(null)
                    uploadMessage = null
                }
            }
        }

    override fun hasToolbar(): ToolbarOptions = ToolbarOptions(
        title = getString(R.string.maas_services_auth_webview_title),
        onActionIconListener = { onBackPressed() }
    )

    override fun onBackPressed(): Boolean {
        // Logs the cancellation with the operator id before leaving the screen.
        viewModel.tagManager.track {
            batch(Events.MSP_ASSOCIATE_CANCELLED.value) {
                put("operator", operatorId)
            }
        }
        findNavController().popBack()
        return false
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ServicesWebviewFragmentBinding.inflate(inflater, container, false).also {
            binding = it
        }.root
    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val cookieManager = CookieManager.getInstance()
        // Clears cookies from earlier sessions so each sign-in starts without an existing provider
        // session.
        cookieManager.removeAllCookies(null)
        cookieManager.flush()

        viewModel.tagManager.track(
            ContentsquareEvents.SERVICES_MSP_AUTH.value + operatorId
        ) {}

        binding.webView.apply {
            settings.javaScriptEnabled = true
            settings.allowContentAccess = true
            settings.allowFileAccess = true
            settings.domStorageEnabled = true
            webChromeClient = mWebChromeClient
            webViewClient = mWebViewClient
        }

        binding.webviewProgress.apply {
            isRefreshing = true
            setOnRefreshListener {
                binding.webView.reload()
            }
            setBottomScrollingInsets()
        }

        // The view model turns the initial URL into a urlToLoad event, which registerUI loads.
        // Without INTENT_URL, nothing is loaded.
        requireArguments().getString("INTENT_URL")?.let {
            viewModel
                .setInitialUrl(it, requireArguments().getBoolean("INTENT_IS_EXTERNAL"))
        }
    }

    override fun ServicesWebViewViewModel.registerUI() {
        urlToLoad.observeEvent(viewLifecycleOwner) { (providedUrl, token) ->
            val headers = HashMap<String, String>()
            // The Authorization and Application-Id headers are sent only when the view model
            // provides a token; otherwise the URL loads without extra headers.
            token?.let {
                headers["Authorization"] = it
                headers["Application-Id"] = viewModel.applicationId
            }
            binding.webView.loadUrl(providedUrl, headers)
        }

        successEvent.observeEvent(viewLifecycleOwner) {
            // Confirming the dialog leaves the screen; dismissing it keeps the WebView open.
            paulAlerts.showLinkAccountSuccessful(
                data = it,
                context = requireContext(),
                titleResId = succesfulLinkTitleResId,
                onRetry = { findNavController().popBack() },
                onDismiss = {}
            )
        }

        signupEvent.observeEvent(viewLifecycleOwner) { operator ->
            paulAlerts.showSignupToProviderSuccessful(
                data = operator,
                context = requireContext(),
                onRetry = { findNavController().popBack() },
                onDismiss = {}
            )

            // Records the subscription for the operator and marks authentication as pending
            // validation in the contentsquare and matomo trackers.
            viewModel.tagManager.track {
                batch(Events.SUBSCRIPTION.value) {
                    put("operator", operator.id)
                }
                contentsquare(ContentsquareEvents.AUTHENT_VALIDATION_PENDING.value) {}
                matomo(ContentsquareEvents.AUTHENT_VALIDATION_PENDING.value) {}
            }
        }

        errorEvent.observeEvent(viewLifecycleOwner) {
            viewModel.tagManager.track(
                ContentsquareEvents.AUTHENT_LOGIN_ERROR.value
            ) {}
            paulAlerts.showServiceUnavailableError(
                context = requireContext(),
                onDismiss = { findNavController().popBack() }
            )
        }
    }

    private val mWebViewClient = object : WebViewClient() {

        override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
            val providedUrl = request.url.toString()
            return localShouldOverrideUrlLoading(view, providedUrl)
        }

        override fun onPageStarted(view: WebView?, url: String, favicon: Bitmap?) {
            // Checks the view before calling viewLifecycleOwner, which throws when the fragment
            // has no view, so late WebView callbacks after the view is destroyed do nothing.
            if (view != null && this@ServicesWebViewFragment.view != null && viewLifecycleOwner.lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
                binding.webviewProgress.isRefreshing = true
            }
        }
    }

    private val mWebChromeClient = object : WebChromeClient() {

        override fun onProgressChanged(view: WebView?, newProgress: Int) {
            if (view != null && this@ServicesWebViewFragment.view != null && viewLifecycleOwner.lifecycle.currentState.isAtLeast(
                    Lifecycle.State.RESUMED
                )
            ) {
                // The spinner stays on until the page reports full progress: at 60 it is shown, at
                // 100 it is hidden.
                binding.webviewProgress.isRefreshing = (newProgress != 100)
            }
        }

        // Only the provider page this screen opened may use the camera or microphone.
        override fun onPermissionRequest(request: PermissionRequest) {
            val pageHost = requireArguments().getString("INTENT_URL")?.let { Uri.parse(it).host }
            // Compares only hosts. With an INTENT_URL on host "auth.op", a request from "auth.op"
            // gets every resource it asked for, and any other origin or a missing URL is denied.
            if (pageHost != null && request.origin.host == pageHost) request.grant(request.resources) else request.deny()
        }

        @SuppressLint("QueryPermissionsNeeded")
        override fun onShowFileChooser(
            webView: WebView?,
            filePathCallback: ValueCallback<Array<Uri>>?,
            fileChooserParams: FileChooserParams?
        ): Boolean {
            // Answers an older pending callback with null before taking the new one, so that
            // earlier request does not stay waiting.
            if (uploadMessage != null) {
                uploadMessage!!.onReceiveValue(null)
                uploadMessage = null
            }
            uploadMessage = filePathCallback
            fileChooserParams?.let { params ->

                val chooserIntent = Intent.createChooser(
                    params.createIntent(),
                    getString(com.calberio.core.R.string.pick_user_photo)
                )
                // When a camera intent can be built, it is added as an extra choice next to the
                // page's own file picker.
                createTakePhotoIntent()?.let {
                    chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, arrayOf(it))
                }

                fileLauncher.launch(chooserIntent)
            }

            // Returns true because the callback is now owned by this fragment and will be answered
            // through fileLauncher.
            return true
        }
    }

    private fun createTakePhotoIntent(): Intent? {
        if (ContextCompat.checkSelfPermission(
                requireContext(),
                Manifest.permission.CAMERA
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            // Uses request code 1. The capture intent below is built whatever the user answers.
            ActivityCompat.requestPermissions(
                requireActivity(),
                arrayOf(Manifest.permission.CAMERA),
                1
            )
        }
        val takePictureIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)

        // Ensure that there's a camera activity to handle the intent

        val componentName = takePictureIntent.resolveActivity(requireContext().packageManager)
        // When no app can take photos, a toast is shown and the chooser offers only the file
        // picker.
        if (componentName == null) {
            val message = getString(com.calberio.core.R.string.error_no_available_photo_app)
            Toast.makeText(requireContext(), message, Toast.LENGTH_SHORT).show()
            return null
        }

        val photoDirectory = requireContext()
            .getExternalFilesDir(Environment.DIRECTORY_PICTURES)

        return try {
            // When external storage is unavailable, getExternalFilesDir returns null and no camera
            // choice is offered.
            photoDirectory?.let {
                val file = createImageFile(it)
                // The authority must match a FileProvider declared for the app; otherwise
                // getUriForFile throws, and the catch below returns null.
                tmpImageFileUri = FileProvider.getUriForFile(
                    requireContext(),
                    requireContext().packageName + PROVIDER_SUFFIX,
                    file
                )

                takePictureIntent.apply {
                    putExtra(MediaStore.EXTRA_OUTPUT, tmpImageFileUri)
                    clipData = ClipData(
                        file.name,
                        arrayOf("image/png"),
                        ClipData.Item(tmpImageFileUri)
                    )
                    // Lets the camera app write the photo to the content URI given in EXTRA_OUTPUT
                    // and the clip data.
                    flags = Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_WRITE_URI_PERMISSION
                }
            } ?: run {
                null
            }
        } catch (t: Throwable) {
            Timber.w(t)
            null
        }
    }

    /**
     * Always returns true, so the WebView never navigates by itself; URLs that are not intercepted
     * are loaded in the else branch.
     */
    private fun localShouldOverrideUrlLoading(view: WebView, url: String) = true.also {
        val providerId: String
        // Throws when the caller gave no redirect URL, so every navigation needs this argument.
        val redirectUrl = requireArguments().getString("INTENT_REDIRECT_URL")!!
        val signupUrl = requireArguments().getString("INTENT_SIGNUP_URL")
        val interruptionUrl = requireArguments().getString("INTENT_INTERRUPTION_URL")
        var providedUrl = url

        when {
            // Checked first, so an interruption URL closes the screen even when it also contains
            // the redirect URL.
            !interruptionUrl.isNullOrEmpty() && providedUrl.contains(interruptionUrl) -> {
                findNavController().popBack()
            }
            providedUrl.contains(redirectUrl) -> {
                try {
                    // A '#' right after the redirect URL is read as the start of the query string
                    if (providedUrl[redirectUrl.length] == '#') {
                        // The check assumes the URL starts with the redirect URL. If the URL is
                        // exactly the redirect URL, the index is past its end, and the exception
                        // thrown is handled by the catch.
                        providedUrl = providedUrl.replaceRange(redirectUrl.length..redirectUrl.length, "?").toString()
                    }

                    val uri = Uri.parse(providedUrl)
                    // When the redirect has no code parameter, getQueryParameter returns null and
                    // URLDecoder.decode throws, which leads to the catch below.
                    val authCode = URLDecoder.decode(uri.getQueryParameter("code"), "UTF-8")
                    providerId = requireArguments().getString("INTENT_PROVIDER_ID")!!
                    val verifierCode = requireArguments().getString("INTENT_VERIFIER_CODE")
                    viewModel.sendToken(providerId, authCode, verifierCode)
                } catch (exception: Exception) {
                    // A redirect without a code (access denied, provider error) ends the linking.
                    Timber.d(exception)
                    view.loadUrl(providedUrl)
                    paulAlerts.showServiceUnavailableError(
                        context = requireContext(),
                        onDismiss = { findNavController().popBack() }
                    )
                }
            }
            // Matches only the last ten characters of the signup URL. For a signup URL ending in
            // "/signup/finished", any URL containing "p/finished" starts signup.
            signupUrl?.let { providedUrl.contains(it.takeLast(10)) } == true -> {
                providerId = requireArguments().getString("INTENT_PROVIDER_ID")!!
                viewModel.signupToProvider(providerId)
            }
            else -> view.loadUrl(providedUrl)
        }
    }

    companion object {
        private const val FILENAME_PATTERN = "yyyyMMddHHmmss"
        private const val FILE_EXTENSION = ".png"
        private const val PROVIDER_SUFFIX = ".provider"

        private fun createImageFile(storageDir: File): File {
            // The name is the current time to the second plus ".png", so two photos taken in the
            // same second get the same File.
            val timeStamp = SimpleDateFormat(FILENAME_PATTERN, Locale.getDefault())
                .format(Date())
            val imageFileName = timeStamp.plus(FILE_EXTENSION)
            return File(storageDir, imageFileName)
        }
    }
}
