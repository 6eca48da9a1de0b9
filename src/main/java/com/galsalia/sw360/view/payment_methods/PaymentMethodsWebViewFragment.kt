/*
 * Hosts a card-registration web page inside a WebView and reports the outcome to its presenter by
 * watching which URLs finish loading. The host calls createInstance to hand over the
 * PaymentMethodsEntity. onCreateView injects the presenter, and onViewCreated passes the entity to
 * it, calls load(), shows the spinner and opens the entity's registration URL. Before that URL
 * loads, the WebView is configured and its cache, history and cookies are cleared. The
 * WebViewClient then uses initLoad and initError to decide on each finished page whether to
 * advance, report a failure or hide the spinner.
 */
package com.galsalia.sw360.view.payment_methods

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.CookieManager
import android.webkit.CookieSyncManager
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import com.galsalia.sw360.R
import com.galsalia.sw360.contract.payment_methods.PaymentMethodsWebViewContract
import com.galsalia.sw360.entity.PaymentMethodsEntity
import com.galsalia.sw360.presenter.payment_methods.PaymentMethodsWebViewPresenter
import com.galsalia.sw360.view.common.ContainerViewConfigProperties
import com.galsalia.sw360.view.common.base_fragment.BaseFragment
import com.galsalia.sw360.view.common.base_fragment.BaseFragmentCallback
import com.galsalia.sw360.view.common.base_fragment.BaseFragmentIOnBackPressed
import com.galsalia.sw360.view.common.components.dialog_spinner_load.CustomDialogSpinnerLoad
import javax.inject.Inject

/**
 * The suppression covers loadWebView, which turns on JavaScript so the payment page can run.
 */
@SuppressLint("SetJavaScriptEnabled")
class PaymentMethodsWebViewFragment : BaseFragment<PaymentMethodsWebViewContract.View, PaymentMethodsWebViewPresenter>(), PaymentMethodsWebViewContract.View, BaseFragmentIOnBackPressed {

    /**
     * createPresenter returns this field, so injection in onCreateView must happen before the base
     * class asks for the presenter.
     */
    @Inject
    lateinit var paymentMethodsWebViewPresenter: PaymentMethodsWebViewPresenter
    /**
     * Set only by createInstance and copied into the presenter in onViewCreated; it stays null if
     * createInstance was never called.
     */
    private var data: PaymentMethodsEntity? = null
    private var webView: WebView? = null
    private var isMenuOpen = false
    /**
     * Stays false until the first onPageFinished call ends. Until then the spinner is not hidden
     * and the gateway failure branch cannot fire.
     */
    private var initLoad = false
    /**
     * Set when a gateway page finishes after the first load; a later gateway finish then counts as
     * a failed attempt.
     */
    private var initError = false

    override fun getFragmentContext(): Context = this.parentActivityContext

    override fun getFragmentView(): PaymentMethodsWebViewContract.View = this

    override fun createPresenter(): PaymentMethodsWebViewPresenter = this.paymentMethodsWebViewPresenter

    override fun <T> createInstance(
        context: Context,
        fragmentCallback: BaseFragmentCallback,
        dataFragment: T
    ): BaseFragment<PaymentMethodsWebViewContract.View, PaymentMethodsWebViewPresenter> {
        // The entity is kept in a field rather than in this empty Bundle. The cast throws
        // ClassCastException if dataFragment is not a PaymentMethodsEntity.
        this.arguments = Bundle()
        this.setFragmentCallback(fragmentCallback)
        this.parentActivityContext = context
        this.viewContainerConfig = this.viewContainerConfig()
        this.data = dataFragment as PaymentMethodsEntity
        return this
    }

    override fun viewContainerConfig(): ContainerViewConfigProperties = ContainerViewConfigProperties(showHeader = true, showTitle = false, title = "")

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        // Injection has to run before onViewCreated, which reads paymentMethodsWebViewPresenter.
        this.injectorBaseFragment().injectFragment(this)
        return inflater.inflate(R.layout.fragment_webview, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        this.paymentMethodsWebViewPresenter.paymentMethods = data
        // context!! throws if the fragment is no longer attached.
        this.spinnerDialog = CustomDialogSpinnerLoad().create(this.context!!)
        this.paymentMethodsWebViewPresenter.load()
        showSpinner()
        // Throws NullPointerException if the presenter's entity or its urlRegistercard is null
        // after load().
        this.loadWebView(this.paymentMethodsWebViewPresenter.paymentMethods?.urlRegistercard!!)

    }

    override fun loadWebView(url: String) {
        // A scale of 1 together with overview mode and a wide viewport makes the page fit the
        // screen width.
        this.requireView().findViewById<WebView>(R.id.webViewRoot).setInitialScale(1)
        this.requireView().findViewById<WebView>(R.id.webViewRoot).visibility = View.VISIBLE
        this.requireView().findViewById<WebView>(R.id.webViewRoot).settings.loadWithOverviewMode = true
        this.requireView().findViewById<WebView>(R.id.webViewRoot).settings.useWideViewPort = true
        this.requireView().findViewById<WebView>(R.id.webViewRoot).settings.javaScriptEnabled = true
        this.requireView().findViewById<WebView>(R.id.webViewRoot).settings.javaScriptCanOpenWindowsAutomatically = true
        this.requireView().findViewById<WebView>(R.id.webViewRoot).settings.builtInZoomControls = true
        this.requireView().findViewById<WebView>(R.id.webViewRoot).settings.loadsImagesAutomatically = true
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Autofill flags exist only from API 26, so older devices skip this.
            this.requireView().findViewById<WebView>(R.id.webViewRoot).importantForAutofill = View.IMPORTANT_FOR_AUTOFILL_NO
        }

        this.requireView().findViewById<WebView>(R.id.webViewRoot).webViewClient = customWebViewClass
        this.requireView().findViewById<WebView>(R.id.webViewRoot).webChromeClient = WebChromeClient()
        // Clearing cache, history and cookies before loadUrl keeps data from an earlier session
        // out of this registration.
        this.requireView().findViewById<WebView>(R.id.webViewRoot).clearCache(true)
        this.requireView().findViewById<WebView>(R.id.webViewRoot).clearHistory()
        this.clearCookies()
        this.requireView().findViewById<WebView>(R.id.webViewRoot).loadUrl(url)
    }

    private fun clearCookies() {
        // On API 22 and later the asynchronous removeAllCookies is used, and flush writes the
        // change to storage.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
            CookieManager.getInstance().removeAllCookies(null)
            CookieManager.getInstance().flush()
        } else {
            // Older devices go through CookieSyncManager so that the cookie removal is synced.
            val cookieSyncMngr =
                CookieSyncManager.createInstance(this.parentActivityContext)
            cookieSyncMngr.startSync()
            val cookieManager = CookieManager.getInstance()
            cookieManager.removeAllCookie()
            cookieManager.removeSessionCookie()
            cookieSyncMngr.stopSync()
            cookieSyncMngr.sync()
        }
    }

    override fun showSpinner() {
        this.spinnerDialog.showSpinner()
    }

    override fun stopSpinner() {
        this.spinnerDialog.hideSpinner()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Keeps the dialog from staying on screen if the fragment is destroyed before a page
        // finishes.
        this.spinnerDialog.hideSpinner()
    }

    fun disableWebViewInteraction() {
        requireView().findViewById<WebView>(R.id.webViewRoot).isFocusable = false
        requireView().findViewById<WebView>(R.id.webViewRoot).isFocusableInTouchMode = false
        requireView().findViewById<WebView>(R.id.webViewRoot).isClickable = false
        requireView().findViewById<WebView>(R.id.webViewRoot).isLongClickable = false
    }

    fun enableWebViewInteraction() {
        requireView().findViewById<WebView>(R.id.webViewRoot).isFocusable = true
        requireView().findViewById<WebView>(R.id.webViewRoot).isFocusableInTouchMode = true
        requireView().findViewById<WebView>(R.id.webViewRoot).isClickable = true
        requireView().findViewById<WebView>(R.id.webViewRoot).isLongClickable = true
    }

    /**
     * Never consumes back presses, so the host activity decides what back does.
     */
    override fun onBackPressed(): Boolean = false

    private val customWebViewClass = object : WebViewClient() {
        override fun onPageStarted(
            view: WebView,
            url: String,
            favicon: Bitmap?
        ) {
            super.onPageStarted(view, url, favicon)
        }

        override fun onPageFinished(view: WebView, url: String) {
            super.onPageFinished(view, url)
            // Gateway notification pages with the "/1" suffix end the card registration step
            when {
                // This branch must come before the plain "wrong" check below, because "wrong/1"
                // also contains "wrong" and would otherwise report registerFailure.
                url.contains("https://api.paylands.com/notification/payment/correct/1") ||
                        url.contains("https://api.paylands.com/notification/payment/wrong/1") -> {
                    paymentMethodsWebViewPresenter.nextStep()
                }
                // Example of three gateway finishes: the first sets initLoad, the second sets
                // initError after this when block, and only the third reaches
                // addPaymentMethodFailure.
                url.contains("https://api.paylands.com/gateway") && initLoad && initError -> {
                    paymentMethodsWebViewPresenter.addPaymentMethodFailure()
                }
                url.contains("https://api.paylands.com/notification/payment/wrong") -> {
                    paymentMethodsWebViewPresenter.registerFailure()
                }
            }
            // This runs after the when block, so the gateway finish that sets initError does not
            // itself trigger a failure.
            if (url.contains("https://api.paylands.com/gateway") && initLoad) {
                initError = true
            }
            // The first finished page leaves the spinner showing; it is hidden from the second
            // finish on.
            if (initLoad) {
                spinnerDialog.hideSpinner()
            }
            initLoad = true
        }

    }
}
