/*
 * Shows a survey page in a WebView once the user is logged in and has profile data; otherwise it
 * shows a one-button dialog that sends them to login or profile, and finishes the activity if they
 * come back without it. loadView starts the presenter's load, and loadWebView later sets up and
 * opens the page. The page's file inputs go through onShowFileChooser, which builds a
 * gallery-plus-camera chooser and may ask for camera permission first. The result comes back
 * through onRequestPermissionsResult and onActivityResult to handleImageResult. mFilePathCallback,
 * mCameraPhotoPath, fullyCharged, permissionRequest and pendingChooserIntent carry this state
 * between the callbacks.
 */
package com.galsalia.sw360.view.rate_us

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.provider.MediaStore
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.PermissionRequest
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.core.content.PermissionChecker

import com.galsalia.sw360.R
import com.galsalia.sw360.contract.rate_us.RateUsWebViewContract
import com.galsalia.sw360.entity.RateUsEntity
import com.galsalia.sw360.presenter.rate_us.RateUsWebViewPresenter
import com.galsalia.sw360.utils.globals.GlobalsVar
import com.galsalia.sw360.view.LoginActivity
import com.galsalia.sw360.view.common.ContainerViewConfigProperties
import com.galsalia.sw360.view.common.base_fragment.BaseFragment
import com.galsalia.sw360.view.common.base_fragment.BaseFragmentCallback
import com.galsalia.sw360.view.common.base_fragment.BaseFragmentIOnBackPressed
import com.galsalia.sw360.view.common.components.dialog_confirm.CustomDialogConfirm
import com.galsalia.sw360.view.common.components.dialog_confirm.CustomDialogConfirmEvent
import com.galsalia.sw360.view.common.components.dialog_confirm_one_button.CustomDialogConfirmOneButtonEvent
import com.galsalia.sw360.view.common.components.dialog_spinner_load.CustomDialogSpinnerLoad
import com.galsalia.sw360.view.user.MyInfoActivity

import java.io.File
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

import javax.inject.Inject

class RateUsWebViewFragment : BaseFragment<RateUsWebViewContract.View, RateUsWebViewPresenter>(), RateUsWebViewContract.View, BaseFragmentIOnBackPressed {

    companion object {
        /**
         * Request code used both for the camera permission request made by the chooser and for the
         * chooser activity itself; onRequestPermissionsResult checks the pending chooser first to
         * tell this request apart from the presenter's PERMISSION_REQUEST_CODE.
         */
        const val  FILECHOOSER_RESULTCODE: Int = 1
    }

    @Inject
    lateinit var rateUsWebViewPresenter: RateUsWebViewPresenter

    /**
     * Entity received through createInstance and handed to the presenter in onViewCreated.
     */
    private var data: RateUsEntity? = null
    /**
     * Set when the user accepts the go-to-login dialog; onResume then finishes the activity if
     * login still has not happened.
     */
    private var callLogin =  false
    /**
     * Same as callLogin, but for the profile-data dialog and globalHasDataMyInfo.
     */
    private var callProfile = false
    /**
     * Callback the WebView gave for the current file input; every path that ends a chooser cycle
     * sends it a value or null and then clears it.
     */
    private var mFilePathCallback: ValueCallback<Array<Uri>>? = null
    /**
     * Absolute path of the temp file the camera writes to; stays null when no file could be
     * created, which also drops the camera option.
     */
    private var mCameraPhotoPath: String? = null
    private var fullyCharged: Boolean = false
    var permissionRequest :Boolean = false
    /**
     * Chooser built while camera permission was missing, kept until the permission answer arrives.
     */
    private var pendingChooserIntent: Intent? = null

    override fun getFragmentContext(): Context = parentActivityContext
    override fun getFragmentView(): RateUsWebViewContract.View = this

    override fun createPresenter(): RateUsWebViewPresenter = rateUsWebViewPresenter

    /**
     * Configures this same instance rather than a new one; the cast throws ClassCastException if
     * dataFragment is not a RateUsEntity.
     */
    override fun <T> createInstance(context: Context, fragmentCallback: BaseFragmentCallback, dataFragment: T): BaseFragment<RateUsWebViewContract.View, RateUsWebViewPresenter> {
        arguments = Bundle()
        this.setFragmentCallback(fragmentCallback)
        this.parentActivityContext = context
        this.viewContainerConfig = viewContainerConfig()
        this.data = dataFragment as RateUsEntity
        return this
    }

    override fun viewContainerConfig(): ContainerViewConfigProperties = ContainerViewConfigProperties(
        showHeader = true,
        showTitle = false,
        title = ""
    )

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Injection has to run here, because onViewCreated reads rateUsWebViewPresenter next and
        // the lateinit field would throw if it were still unset.
        injectorBaseFragment().injectFragment(this)
        return inflater.inflate(R.layout.fragment_webview, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The presenter needs the entity before loadView calls load().
        rateUsWebViewPresenter.rateUs = data
        this.spinnerDialog = CustomDialogSpinnerLoad().create(getFragmentContext())

        requireView().findViewById<ConstraintLayout>(R.id.fw_clFooter).visibility = View.GONE
    }

    /**
     * Three outcomes: logged in with profile data starts the presenter load; logged in without
     * data offers the profile screen; not logged in offers login.
     */
    override fun loadView() {

        if (GlobalsVar.globalIsLogueado){
            //DEBE EXISTIR INFORMACIÓN DEL USUARIO
            if(GlobalsVar.globalHasDataMyInfo) {
                showSpinner()
                rateUsWebViewPresenter.load()
            }else{
                //UBICAR ERROR Y LANZAR DIALOG DE ACEPTAR PARA IR A MI INFORMACIÓN
                val title: Int? = R.string.we_are_sorry_title
                val message: Int? = R.string.no_information_user_error
                val confirm = object : CustomDialogConfirmOneButtonEvent {

                    override fun onAccept() {
                        // The flag is set before leaving, so that onResume can tell the return
                        // from MyInfoActivity apart from other resumes.
                        callProfile = true
                        startActivity(Intent(context, MyInfoActivity::class.java))
                    }

                }

                (getFragmentContext() as RateUsActivity).showCustomDialogConfirmOneButton(title!!, message!!, onAcceptEvent = confirm)
            }
        }else {
            //UBICAR ERROR Y LANZAR DIALOG DE ACEPTAR PARA IR A LOGIN
            val title: Int? = R.string.we_are_sorry_title
            val message: Int? = R.string.no_logged_user_error
            val confirm = object : CustomDialogConfirmOneButtonEvent {

                override fun onAccept() {
                    callLogin = true
                    startActivity(Intent(context, LoginActivity::class.java))
                }

            }

            (getFragmentContext() as RateUsActivity).showCustomDialogConfirmOneButton(title!!, message!!, onAcceptEvent = confirm)
        }
    }

    override fun onResume() {
        super.onResume()
        // Login is checked before profile data, so a user who is still not logged in finishes here
        // even if callProfile is also set.
        if (callLogin && !GlobalsVar.globalIsLogueado){
            requireActivity().finish()
        }else if(callProfile && !GlobalsVar.globalHasDataMyInfo){
            requireActivity().finish()
        }else{
            // fullyCharged is set once the survey page is loaded, so coming back from the camera,
            // gallery or another app does not reload the page and drop entered answers. permissionRequest
            // holds off reloading while the permission dialog is up.
            if(!permissionRequest && !fullyCharged){
                loadView()
            }
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        // Takes a local copy so the field can be cleared before the chooser starts or is
        // abandoned.
        val chooser = pendingChooserIntent
        if (requestCode == FILECHOOSER_RESULTCODE && chooser != null) {
            pendingChooserIntent = null
            // An empty grantResults array, as when the request is cancelled, counts as a denial;
            // the WebView callback then gets null, so the page is not left waiting for a file.
            if (grantResults.isNotEmpty() && grantResults.all { it == PackageManager.PERMISSION_GRANTED }) {
                (context as Activity).startActivityForResult(chooser, FILECHOOSER_RESULTCODE)
            } else {
                mFilePathCallback?.onReceiveValue(null)
                mFilePathCallback = null
            }
            // Returning here keeps a chooser answer from falling into the presenter's permission
            // branch.
            return
        }

        // Any denied entry stops the loop; for example, [GRANTED, DENIED] breaks at the second
        // entry and shows the settings dialog. An empty array leaves the flag true.
        if (requestCode == presenter!!.PERMISSION_REQUEST_CODE) {

            var allPermissionsGranted = true
            for (result in grantResults) {
                if (result != PackageManager.PERMISSION_GRANTED) {
                    allPermissionsGranted = false
                    break
                }
            }

            if (allPermissionsGranted) {
                loadWebView("https://survey.example/survey/" + presenter!!.encodedString)
            } else {
                // Blocks onResume from calling loadView while the settings dialog is showing;
                // accepting the dialog clears it again.
                permissionRequest = true
                val message = getString(R.string.camera_permission_error)
                dialog(message)
            }
        }
    }

    private fun openAppSettings() {
        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
        intent.data = Uri.fromParts("package", requireContext().packageName, null)
        startActivity(intent)
    }


    /**
     * fullyCharged is set first, so later resumes, such as coming back from the camera or the
     * gallery, do not reload the page.
     */
    override fun loadWebView(url: String) {
        spinnerDialog.hideSpinner()
        fullyCharged = true

        // Initial scale 1, together with overview mode and the wide viewport, fits the page to the
        // screen width.
        requireView().findViewById<WebView>(R.id.webViewRoot).setInitialScale(1)
        requireView().findViewById<WebView>(R.id.webViewRoot).visibility = View.VISIBLE
        requireView().findViewById<WebView>(R.id.webViewRoot).settings.loadWithOverviewMode = true
        requireView().findViewById<WebView>(R.id.webViewRoot).settings.useWideViewPort = true
        requireView().findViewById<WebView>(R.id.webViewRoot).settings.javaScriptEnabled = true
        requireView().findViewById<WebView>(R.id.webViewRoot).settings.mixedContentMode = WebSettings.MIXED_CONTENT_NEVER_ALLOW
        requireView().findViewById<WebView>(R.id.webViewRoot).settings.domStorageEnabled = true
        // File and content access are on for the page, while cross-origin access from file URLs
        // stays off.
        requireView().findViewById<WebView>(R.id.webViewRoot).settings.allowFileAccess = true
        requireView().findViewById<WebView>(R.id.webViewRoot).settings.allowContentAccess = true
        requireView().findViewById<WebView>(R.id.webViewRoot).settings.mediaPlaybackRequiresUserGesture = false
        requireView().findViewById<WebView>(R.id.webViewRoot).settings.allowFileAccessFromFileURLs = false
        requireView().findViewById<WebView>(R.id.webViewRoot).settings.allowUniversalAccessFromFileURLs = false

        requireView().findViewById<WebView>(R.id.webViewRoot).webViewClient = customWebViewClass
        requireView().findViewById<WebView>(R.id.webViewRoot).webChromeClient = object : WebChromeClient() {
            // Camera or microphone requests are granted only to https pages on the survey host;
            // any other origin, or a null one, is denied.
            override fun onPermissionRequest(request: PermissionRequest) {
                if (isSurveyOrigin(request.origin)) {
                    request.grant(request.resources)
                } else {
                    request.deny()
                }
            }
            override fun onShowFileChooser(webView: WebView?, filePathCallback: ValueCallback<Array<Uri>>?, fileChooserParams: FileChooserParams?): Boolean {

                // A new file input also counts as loaded, so returning from the chooser does not
                // reload the page.
                fullyCharged = true

                // A chooser left unanswered from before gets null first, because the WebView waits
                // on each callback until it receives a value.
                if (mFilePathCallback != null) {
                    mFilePathCallback?.onReceiveValue(null)
                    mFilePathCallback = null
                }
                mFilePathCallback = filePathCallback

                mCameraPhotoPath = null
                val takePictureIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                // The camera is offered only when some app handles ACTION_IMAGE_CAPTURE; an
                // IOException here leaves mCameraPhotoPath null.
                if (takePictureIntent.resolveActivity(context!!.packageManager) != null) {
                    try {
                        val photoFile = createImageFile()
                        mCameraPhotoPath = photoFile.absolutePath
                        // The FileProvider authority is the package name plus ".provider", so it
                        // must match the provider declared for the app.
                        val photoURI = FileProvider.getUriForFile(requireContext(), requireContext().applicationContext.packageName + ".provider", photoFile)
                        takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI)
                    } catch (e: IOException) {
                        e.printStackTrace()
                    }
                }

                val contentSelectionIntent = Intent(Intent.ACTION_GET_CONTENT)
                contentSelectionIntent.addCategory(Intent.CATEGORY_OPENABLE)
                contentSelectionIntent.type = "image/*"

                // The gallery picker is the chooser's main intent. The camera is added as an extra
                // choice next to it only when its photo file was created.
                val intentArray = if (mCameraPhotoPath != null) arrayOf(takePictureIntent) else arrayOf<Intent>()

                val chooserIntent = Intent(Intent.ACTION_CHOOSER)
                chooserIntent.putExtra(Intent.EXTRA_INTENT, contentSelectionIntent)
                chooserIntent.putExtra(Intent.EXTRA_TITLE, "Selecciona una imagen")
                chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, intentArray)


                // Without camera permission, ask for it; otherwise open the image chooser
                if (ContextCompat.checkSelfPermission(context!!, Manifest.permission.CAMERA) != PermissionChecker.PERMISSION_GRANTED) {
                    pendingChooserIntent = chooserIntent
                    this@RateUsWebViewFragment.requestPermissions(arrayOf(Manifest.permission.CAMERA), FILECHOOSER_RESULTCODE)


                }else{
                    (context as Activity).startActivityForResult(chooserIntent, FILECHOOSER_RESULTCODE)
                }

                // Returning true tells the WebView that this code will answer filePathCallback.
                return true
            }
        }
        requireView().findViewById<WebView>(R.id.webViewRoot).loadUrl(url)
    }

    private fun isSurveyOrigin(origin: Uri?): Boolean {
        return origin != null && origin.scheme == "https" && origin.host == "survey.example"
    }

    @Throws(IOException::class)
    private fun createImageFile(): File {
        // The name follows JPEG_yyyyMMdd_HHmmss_, and createTempFile adds a unique suffix and
        // ".jpg", so two photos taken in the same second do not clash.
        val timeStamp = SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(Date())
        val imageFileName = "JPEG_${timeStamp}_"
        // The photo goes to the shared Pictures directory, which is created when it is missing.
        val storageDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
        if (!storageDir!!.exists()) {
            storageDir.mkdirs()
        }
        return File.createTempFile(imageFileName, ".jpg", storageDir)
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // RESULT_OK with a null intent still goes to handleImageResult, which then uses the camera
        // file; any other result code cancels the input with null.
        if (requestCode == FILECHOOSER_RESULTCODE) {
            var results: Uri? = null

            if (resultCode == Activity.RESULT_OK) {
                results = if (data == null) {
                    null
                } else {
                    data.data
                }
                handleImageResult(results)
            } else {
                if (mFilePathCallback != null) {
                    mFilePathCallback?.onReceiveValue(null)
                }
                mFilePathCallback = null
            }
        }
    }

    /**
     * A Uri returned by the gallery wins. Without one, the camera photo is used, since a camera
     * writing to EXTRA_OUTPUT returns no data Uri. With neither, the input gets null.
     */
    private fun handleImageResult(selectedImage: Uri?) {
        if (selectedImage != null) {
            if (mFilePathCallback != null) {
                mFilePathCallback?.onReceiveValue(arrayOf(selectedImage))
            }
        } else {
            if (!mCameraPhotoPath.isNullOrEmpty()) {
                addImageToGallery(mCameraPhotoPath!!)
                val photoUri = Uri.fromFile(File(mCameraPhotoPath!!))
                if (mFilePathCallback != null) {
                    mFilePathCallback?.onReceiveValue(arrayOf(photoUri))
                }
            } else {
                if (mFilePathCallback != null) {
                    mFilePathCallback?.onReceiveValue(null)
                }
            }
        }

        // Cleared in every branch, so a later chooser starts fresh.
        mFilePathCallback = null
    }


    /**
     * Asks the media scanner to index the new photo so that it shows up in gallery apps.
     */
    private fun addImageToGallery(photoPath: String) {
        val mediaScanIntent = Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE)
        val contentUri = Uri.fromFile(File(photoPath))
        mediaScanIntent.data = contentUri
        requireContext().sendBroadcast(mediaScanIntent)
    }


    /**
     * Accepting opens the app's system settings and clears permissionRequest, so the next onResume
     * can call loadView again while fullyCharged is still false; cancelling closes the activity.
     */
    fun dialog(message : String){
        stopSpinner()

        val title: String? = "Confirma"
        val body: String? = message
        val confirm = object : CustomDialogConfirmEvent {

            override fun onAccept() {
                permissionRequest = false
                openAppSettings()
            }

            override fun onCancel() {
                requireActivity().finish()
            }

        }

        CustomDialogConfirm(requireContext(), title!!, body!!, onAccept = confirm)
    }


    override fun showSpinner() {
        spinnerDialog.showSpinner()
    }

    override fun stopSpinner() {
        spinnerDialog.hideSpinner()
    }

    /**
     * Hides the spinner so its dialog is not left on screen after the fragment is gone.
     */
    override fun onDestroy() {
        super.onDestroy()
        spinnerDialog.hideSpinner()
    }

    override fun onBackPressed(): Boolean {
        return false
    }

    /**
     * Keeps survey pages inside the WebView, sends the data-authorization page to an outside app,
     * and reports navigation away from the survey to the presenter.
     */
    private val customWebViewClass = object : WebViewClient() {
        override fun shouldInterceptRequest(view: WebView?, request: WebResourceRequest?): WebResourceResponse? {

            return super.shouldInterceptRequest(view, request)
        }

        override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
            val url = request?.url?.toString()

            // Matching is by substring, so any URL containing this page path opens through
            // ACTION_VIEW, and returning true stops the WebView from loading it itself.
            if (url != null && url.contains("https://shop.example/autorizacion-para-el-tratamiento-de-datos-personales/")) {
                val browserIntent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                startActivity(browserIntent)
                return true
            }
            return false
            //return false = dejar mismo view
            //return true = cargar un intent

        }

        override fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) {
            super.onPageStarted(view, url, favicon)
            spinnerDialog.showSpinner()

            // The spinner shows for every page start; if the new URL does not contain the survey
            // prefix, it is hidden again at once and the presenter's nextStep runs.
            if (!url.contains("https://survey.example/")){
                spinnerDialog.hideSpinner()
                rateUsWebViewPresenter.nextStep()
            }
        }

        override fun onPageFinished(view: WebView, url: String) {
            super.onPageFinished(view, url)
            // Hides the spinner again once any page finishes loading.
            spinnerDialog.hideSpinner()
        }
    }

}
