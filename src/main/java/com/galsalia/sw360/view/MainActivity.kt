/*
 * Base activity that nests each subclass layout inside a shared drawer shell and gives subclasses
 * common helpers for dialogs, snackbars, logout and icon highlighting. A subclass calls
 * setContentView with its own layout. The override inflates the shell, places the subclass layout
 * in the shell's frame, installs the result, then wires the shell's menu entries and icons to the
 * View.OnClickListener fields and hides or resizes some of them. Those listeners close the drawer
 * and start a target activity; the location-based ones first check the fine-location permission
 * and the GPS provider. Login state is read from GlobalsVar in setContentView, onResume and the
 * appointment entry, and logOut resets it.
 */
package com.galsalia.sw360.view

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.location.LocationManager
import android.net.Uri
import android.provider.Settings
import android.util.AttributeSet
import android.util.Log
import android.view.Gravity
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.drawerlayout.widget.DrawerLayout

import com.facebook.login.LoginManager
import com.google.android.material.snackbar.Snackbar
import com.google.firebase.auth.FirebaseAuth
import com.google.gson.Gson
import com.galsalia.sw360.R
import com.galsalia.sw360.entity.AppointmentEntity
import com.galsalia.sw360.presenter.common.BasePresenter
import com.galsalia.sw360.repository.networking.api.rest_model.response.BankPSE
import com.galsalia.sw360.repository.networking.api.rest_model.response.ResponseDocGenType
import com.galsalia.sw360.utils.globals.GlobalsVar
import com.galsalia.sw360.view.about_us.AboutUsActivity
import com.galsalia.sw360.view.appointment.AppointmentActivity
import com.galsalia.sw360.view.biosecurity.BiosecurityActivity
import com.galsalia.sw360.view.common.BaseActivity
import com.galsalia.sw360.view.common.BaseView
import com.galsalia.sw360.view.common.ContainerViewConfigProperties
import com.galsalia.sw360.view.common.components.dialog_alert.CustomDialog
import com.galsalia.sw360.view.common.components.dialog_alert.CustomDialogEvent
import com.galsalia.sw360.view.common.components.dialog_appointment_make.CustomDialogAppointmentMake
import com.galsalia.sw360.view.common.components.dialog_appointment_make.CustomDialogAppointmentMakeEvent
import com.galsalia.sw360.view.common.components.dialog_confirm.CustomDialogConfirm
import com.galsalia.sw360.view.common.components.dialog_confirm.CustomDialogConfirmEvent
import com.galsalia.sw360.view.common.components.dialog_confirm_cant.CustomDialogConfirmCant
import com.galsalia.sw360.view.common.components.dialog_confirm_cant.CustomDialogConfirmCantEvent
import com.galsalia.sw360.view.common.components.dialog_confirm_one_button.CustomDialogConfirmOneButton
import com.galsalia.sw360.view.common.components.dialog_confirm_one_button.CustomDialogConfirmOneButtonEvent
import com.galsalia.sw360.view.common.components.dialog_image.CustomDialogImage
import com.galsalia.sw360.view.common.components.dialog_image.CustomDialogImageEvent
import com.galsalia.sw360.view.common.components.dialog_list_banck_pse.CustomDialogListBankPSE
import com.galsalia.sw360.view.common.components.dialog_list_banck_pse.CustomDialogListBanlPSENext
import com.galsalia.sw360.view.common.components.dialog_necessary_information.CustomDialogNecessaryInformation
import com.galsalia.sw360.view.common.components.dialog_necessary_information.CustomDialogNecessaryInformationBottons
import com.galsalia.sw360.view.common.components.dialog_spinner_load.CustomDialogSpinnerLoad
import com.galsalia.sw360.view.common.components.dialog_summary_wallet.CustomDialogSummaryWallet
import com.galsalia.sw360.view.common.components.dialog_summary_wallet.CustomDialogSummaryWalletEvent
import com.galsalia.sw360.view.common.components.dialog_three_titles.CustomDialogThreeTitles
import com.galsalia.sw360.view.common.components.dialog_three_titles.CustomDialogThreeTitlesEvent
import com.galsalia.sw360.view.home.HomeActivity
import com.galsalia.sw360.view.my_addresses.MyAddressesActivity
import com.galsalia.sw360.view.my_appointments.MyAppointmentsActivity
import com.galsalia.sw360.view.payment_methods.PaymentMethodsActivity
import com.galsalia.sw360.view.payment_methods.PaymentMethodsWebViewFragment
import com.galsalia.sw360.view.rate_us.RateUsActivity
import com.galsalia.sw360.view.sede.SedeActivity
import com.galsalia.sw360.view.unsuscribe_user.UnsuscribeUserActivity
import com.galsalia.sw360.view.user.MyInfoActivity

import java.lang.reflect.Type

/**
 * Generic over the same view and presenter pair as BaseActivity, so a subclass keeps its presenter
 * wiring and also inherits the drawer shell and helpers below.
 */
abstract class MainActivity<V : BaseView, P : BasePresenter<V>> : BaseActivity<V, P>(){
    /**
     * Set from onCreateView and used as the Snackbar anchor in showSnackBar until the drawer is set.
     */
    private var view: View? = null
    /**
     * Root of the inflated activity_main shell. It is null until setContentView runs, and
     * showSnackBar uses it as its anchor once it is set.
     */
    private var mainContainer: DrawerLayout? = null
    /**
     * Passed as the mode argument to getSharedPreferences in logOut.
     */
    private var PRIVATE_MODE = 0

    /**
     * lateinit, filled only by the containerViewConfig override; reading it before that call
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var containerViewConfig: ContainerViewConfigProperties
    /**
     * Created in setContentView, so a subclass must not touch it before calling setContentView.
     */
    lateinit var spinnerDialog: CustomDialogSpinnerLoad
    /**
     * Holds this activity for the dialog callbacks below: inside an object expression, this refers
     * to the callback object, not the Context. It is assigned near the end of setContentView, and
     * clicks can only arrive after that method returns.
     */
    lateinit var me: Activity
    lateinit var parentActivityContext: Context

    // Blocks touches on the payment web view while the drawer is open
    private val drawerListener = object : DrawerLayout.DrawerListener {
        // Hides the soft keyboard first, so it does not stay over the opened drawer.
        override fun onDrawerOpened(drawerView: View) {
            closeSoftKeyboard()
            val fragmentManager = supportFragmentManager
            // Prefers the primary navigation fragment and otherwise takes the first fragment
            // added. With no fragments, firstOrNull gives null and the is-check below does
            // nothing.
            var currentFragment = fragmentManager.primaryNavigationFragment
            if (currentFragment == null) {
                val fragments = fragmentManager.fragments
                currentFragment = fragments.firstOrNull()
            }

            if (currentFragment is PaymentMethodsWebViewFragment) {
                currentFragment.disableWebViewInteraction()
            }
        }

        // Mirror of onDrawerOpened: it finds the current fragment the same way and re-enables web
        // view input only if that fragment is the payment web view.
        override fun onDrawerClosed(drawerView: View) {
            val fragmentManager = supportFragmentManager
            var currentFragment = fragmentManager.primaryNavigationFragment
            if (currentFragment == null) {
                val fragments = fragmentManager.fragments
                currentFragment = fragments.firstOrNull()
            }

            if (currentFragment is PaymentMethodsWebViewFragment) {
                (currentFragment as PaymentMethodsWebViewFragment).enableWebViewInteraction()
            }
        }

        override fun onDrawerSlide(drawerView: View, slideOffset: Float) {}
        override fun onDrawerStateChanged(newState: Int) {}
    }

    /**
     * Looks the drawer up by id on each click instead of using mainContainer; both refer to the
     * shell installed by setContentView.
     */
    private val menuOpen = View.OnClickListener {
        val mainircont = findViewById<DrawerLayout>(R.id.actM_dlContainer)
        mainircont.openDrawer(Gravity.LEFT);
    }

    /**
     * Sedes entry. This listener only checks state and routes to a settings screen; it never
     * requests the runtime permission itself.
     */
    private val menuOpenSede = View.OnClickListener {
        closedMenu()
        // Permission is checked before GPS. Without permission, the else branch sends the user to
        // this app's details screen, where the permission can be granted.
        val isFineLocPermitted =
            ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.ACCESS_FINE_LOCATION
            ) == PackageManager.PERMISSION_GRANTED
        if (isFineLocPermitted) {
            // isProviderEnabled asks only about the GPS provider, so network location being on
            // does not count here.
            val isGpsEnabled =
                (getSystemService(Context.LOCATION_SERVICE) as LocationManager?)?.isProviderEnabled(
                    LocationManager.GPS_PROVIDER
                )
            if (isGpsEnabled!!) {
                startActivity(Intent(this, SedeActivity::class.java))
                // Every navigation listener follows this rule: HomeActivity stays on the back
                // stack beneath the new screen, while any other screen is finished, so back from
                // the target returns to Home.
                if (this !is HomeActivity) {
                    finish()
                }
            } else {
                // GPS is off. Accepting opens the system location-source settings; cancel does
                // nothing, and the user must tap the entry again afterwards.
                showCustomDialogConfirm(
                    R.string.please,
                    R.string.gps_permission_enable,
                    cancellable = true,
                    onAcceptEvent = object : CustomDialogConfirmEvent{
                        override fun onAccept() {
                            startActivity(Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS))
                        }

                        override fun onCancel() { }

                    }
                )
            }
        } else {
            // Permission is missing. Uri.fromParts("package", packageName, null) points the
            // details screen at this app.
            showCustomDialogConfirm(
                R.string.please,
                R.string.gps_permission_enable,
                cancellable = true,
                onAcceptEvent = object : CustomDialogConfirmEvent{
                    override fun onAccept() {
                        startActivity(Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", packageName, null)))
                    }

                    override fun onCancel() { }

                }
            )
        }
    }

    /**
     * Profile entry. It closes the drawer, then navigates under the same finish-unless-Home rule
     * as the other entries.
     */
    private val menuOpenPerfil = View.OnClickListener {
        closedMenu()
        startActivity(Intent(this, MyInfoActivity::class.java))
        if (this !is HomeActivity) {
            finish()
        }
    }
    private val menuOpenPagos = View.OnClickListener {
        closedMenu()
        startActivity(Intent(this, PaymentMethodsActivity::class.java))
        if (this !is HomeActivity) {
            finish()
        }
    }

    private val menuOpenAboutUs = View.OnClickListener {
        closedMenu()
        startActivity(Intent(this, AboutUsActivity::class.java))
        if (this !is HomeActivity) {
            finish()
        }
    }
    /**
     * Home entry. From another screen it starts HomeActivity and calls finishAffinity, which
     * finishes this activity and those below it in the task that share its affinity. From
     * HomeActivity itself it only closes the drawer.
     */
    private val menuOpenHome = View.OnClickListener {
        closedMenu()
        if (this !is HomeActivity) {
            startActivity(Intent(this, HomeActivity::class.java))
            finishAffinity()
        } else {
            val mainircont = findViewById<DrawerLayout>(R.id.actM_dlContainer)
            mainircont.closeDrawer(Gravity.LEFT);
        }
    }

    private val menuOpenBiosecurity = View.OnClickListener {
        closedMenu()
        startActivity(Intent(this, BiosecurityActivity::class.java))
        if (this !is HomeActivity) {
            finish()
        }
    }
    /**
     * Appointment booking, checked in order: location permission, GPS enabled, logged in, profile
     * data present. Only when all four pass does AppointmentActivity start; each failure shows its
     * own dialog.
     */
    private val menuOpenAppointment = View.OnClickListener {
        closedMenu()
        val isFineLocPermitted =
            ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.ACCESS_FINE_LOCATION
            ) == PackageManager.PERMISSION_GRANTED
        if (isFineLocPermitted) {
            val isGpsEnabled =
                (getSystemService(Context.LOCATION_SERVICE) as LocationManager?)?.isProviderEnabled(
                    LocationManager.GPS_PROVIDER
                )
            if (isGpsEnabled!!) {
                // Both flags come from GlobalsVar, so whatever set them elsewhere decides which
                // branch runs here.
                if (GlobalsVar.globalIsLogueado) {
                    if (GlobalsVar.globalHasDataMyInfo) {
                        startActivity(Intent(this, AppointmentActivity::class.java))
                        if (this !is HomeActivity) {
                            finish()
                        }
                    } else {
                        // Logged in but no profile data. The single button opens MyInfoActivity
                        // without finishing this screen, so back returns here.
                        showCustomDialogConfirmOneButton(
                            title = R.string.we_are_sorry_title,
                            message = R.string.no_information_user_error,
                            onAcceptEvent = object : CustomDialogConfirmOneButtonEvent{
                                override fun onAccept() {
                                    startActivity(Intent(me, MyInfoActivity::class.java))
                                }
                            }
                        )
                    }
                } else {
                    // Not logged in. Accepting runs logOut, which clears the stored session and
                    // restarts at HomeActivity.
                    showCustomDialogConfirmOneButton(
                        title = R.string.we_are_sorry_title,
                        message = R.string.no_logged_user_error,
                        onAcceptEvent = object : CustomDialogConfirmOneButtonEvent{
                            override fun onAccept() {
                                logOut()
                            }
                        }
                    )
                }
            } else {
                showCustomDialogConfirm(
                    R.string.we_are_sorry_title,
                    R.string.gps_permission_enable,
                    cancellable = true,
                    onAcceptEvent = object : CustomDialogConfirmEvent{
                        override fun onAccept() {
                            startActivity(Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS))
                        }

                        override fun onCancel() { }

                    }
                )
            }
        } else {
            showCustomDialogConfirm(
                R.string.we_are_sorry_title,
                R.string.gps_permission_enable,
                cancellable = true,
                onAcceptEvent = object : CustomDialogConfirmEvent{
                    override fun onAccept() {
                        startActivity(Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", packageName, null)))
                    }

                    override fun onCancel() { }

                }
            )
        }
    }
    private val menuOpenRateUs = View.OnClickListener {
        closedMenu()
        startActivity(Intent(this, RateUsActivity::class.java))
        if (this !is HomeActivity) {
            finish()
        }
    }
    private val menuOpenMyAddresses = View.OnClickListener {
        closedMenu()
        val isFineLocPermitted =
            ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.ACCESS_FINE_LOCATION
            ) == PackageManager.PERMISSION_GRANTED
        if (isFineLocPermitted) {
            val isGpsEnabled =
                (getSystemService(Context.LOCATION_SERVICE) as LocationManager?)?.isProviderEnabled(
                    LocationManager.GPS_PROVIDER
                )
            if (isGpsEnabled!!) {
                startActivity(Intent(this, MyAddressesActivity::class.java))
                if (this !is HomeActivity) {
                    finish()
                }
            } else {
                showCustomDialogConfirm(
                    R.string.please,
                    R.string.gps_permission_enable,
                    cancellable = true,
                    onAcceptEvent = object : CustomDialogConfirmEvent{
                        override fun onAccept() {
                            startActivity(Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS))
                        }

                        override fun onCancel() { }

                    }
                )
            }
        } else {
            showCustomDialogConfirm(
                R.string.please,
                R.string.gps_permission_enable,
                cancellable = true,
                onAcceptEvent = object : CustomDialogConfirmEvent{
                    override fun onAccept() {
                        startActivity(Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", packageName, null)))
                    }

                    override fun onCancel() { }

                }
            )
        }
    }
    private val menuOpenMyAppointments = View.OnClickListener {
        closedMenu()
        startActivity(Intent(this, MyAppointmentsActivity::class.java))
        if (this !is HomeActivity) {
            finish()
        }
    }

    /**
     * Unsubscribe entry. It asks for confirmation first and starts UnsuscribeUserActivity only on
     * accept; cancel leaves the user on this screen.
     */
    private val menuOpenUnsuscribe = View.OnClickListener {
        closedMenu()
        showCustomDialogConfirm(
            title = R.string.wow,
            message = R.string.unsuscribe_message,
            cancellable = true,
            onAcceptEvent = object : CustomDialogConfirmEvent{
                override fun onAccept() {
                    startActivity(Intent(me, UnsuscribeUserActivity::class.java))
                }

                override fun onCancel() { }

            }
        )
    }

    /**
     * Wraps the public logOut method so the Salir menu entry can use it as a click listener.
     */
    private val logOut = View.OnClickListener {
        logOut()
    }

    /**
     * Only stores the value; nothing in this class reads it back.
     */
    override fun containerViewConfig(containerViewConfig: ContainerViewConfigProperties) {
        this.containerViewConfig = containerViewConfig
    }

    /**
     * Must be the layout entry point for subclasses, since every findViewById below assumes the
     * activity_main shell is installed. Calling super.setContentView directly with another layout
     * would skip the drawer and its listeners.
     */
    override fun setContentView(layoutResID: Int) {
        // Inflated with a null parent, so the shell root is built standalone and then handed to
        // super.setContentView as a View.
        mainContainer = layoutInflater.inflate(R.layout.activity_main, null) as DrawerLayout
        val activityContainer = mainContainer?.findViewById<FrameLayout>(R.id.actM_frmMain)
        // attachToRoot is true, so the subclass layout is added as a child of the actM_frmMain
        // frame rather than returned detached. If the shell lacks that frame, activityContainer is
        // null and inflate attaches nothing.
        layoutInflater.inflate(layoutResID, activityContainer, true)

        // Created before the content view is installed, so a subclass that reads spinnerDialog
        // right after setContentView finds it ready.
        spinnerDialog = CustomDialogSpinnerLoad().create(this)

        // Only after this call does the activity's findViewById search the shell, so all listener
        // wiring has to come after it.
        super.setContentView(mainContainer)

        // Several controls share one listener: Home is reachable from the drawer entry, the home
        // icon and the Inicio button, and Sedes, Rate us, appointments and payments each have both
        // a drawer entry and an icon.
        findViewById<LinearLayout>(R.id.actM_lnlMenuInicio).setOnClickListener(menuOpenHome)
        findViewById<LinearLayout>(R.id.actM_lnlMenuMiPerfil).setOnClickListener(menuOpenPerfil)
        findViewById<LinearLayout>(R.id.actM_lnlMenuPagos).setOnClickListener(menuOpenPagos)
        findViewById<LinearLayout>(R.id.actM_lnlMenuSalir).setOnClickListener(logOut)
        findViewById<ImageView>(R.id.actM_imvHome).setOnClickListener(menuOpenHome)
        findViewById<TextView>(R.id.actM_btnInicio).setOnClickListener(menuOpenHome)

        findViewById<LinearLayout>(R.id.actM_lnlMenuMisDirecciones)
            .setOnClickListener(menuOpenMyAddresses)
        findViewById<LinearLayout>(R.id.actM_lnlMenuSedes).setOnClickListener(menuOpenSede)
        findViewById<LinearLayout>(R.id.actM_lnlMenuCalificar).setOnClickListener(menuOpenRateUs)
        findViewById<ImageView>(R.id.actM_imvRateUs).setOnClickListener(menuOpenRateUs)
        findViewById<ImageView>(R.id.actM_imvSede).setOnClickListener(menuOpenSede)
        findViewById<LinearLayout>(R.id.actM_lnlMenuCitas)
            .setOnClickListener(menuOpenMyAppointments)
        findViewById<ImageView>(R.id.actM_imvMyAppointment).setOnClickListener(menuOpenMyAppointments)
        findViewById<ImageView>(R.id.actM_imvPay).setOnClickListener(menuOpenPagos)
        findViewById<LinearLayout>(R.id.actM_lnlMenuInfo).setOnClickListener(menuOpenAboutUs)
        findViewById<ImageView>(R.id.actM_imvMenuHome).setOnClickListener(menuOpen)
        findViewById<LinearLayout>(R.id.actM_lnlMenuBiosecurity)
            .setOnClickListener(menuOpenBiosecurity)

        // Hides the payment icon, its label, underline and drawer entry, plus the My addresses
        // entry. Their listeners are still attached above but cannot be clicked while GONE.
        findViewById<ImageView>(R.id.actM_imvPay).visibility = View.GONE
        findViewById<TextView>(R.id.txt_pay).visibility = View.GONE
        findViewById<LinearLayout>(R.id.actM_lnlMenuMisDirecciones).visibility = View.GONE
        findViewById<LinearLayout>(R.id.actM_lnlMenuPagos).visibility = View.GONE
        findViewById<View>(R.id.actM_vPay).visibility = View.GONE

        // layoutParams.width is in raw pixels, not dp, so these fixed 180 and 150 widths take up a
        // different share of the screen at each density. They are set before the first layout pass
        // of the new content.
        findViewById<ImageView>(R.id.actM_imvRateUs).let {
            it.layoutParams.width = 180
        }
        findViewById<ImageView>(R.id.actM_imvHome).let {
            it.layoutParams.width = 180
        }
        findViewById<ImageView>(R.id.actM_imvSede).let {
            it.layoutParams.width = 180
        }
        findViewById<ImageView>(R.id.actM_imvMyAppointment).let {
            it.layoutParams.width = 180
        }
        findViewById<TextView>(R.id.txt_calificanos).let {
            it.layoutParams.width = 180
        }
        findViewById<TextView>(R.id.txt_sedes).let {
            it.layoutParams.width = 180
        }
        findViewById<TextView>(R.id.txt_inicio).let {
            it.layoutParams.width = 180
        }
        findViewById<TextView>(R.id.txt_my_appointments).let {
            it.layoutParams.width = 180
        }
        findViewById<View>(R.id.actM_vSede).let {
            it.layoutParams.width = 150
        }
        findViewById<View>(R.id.actM_vHome).let {
            it.layoutParams.width = 150
        }
        findViewById<View>(R.id.actM_vRateUs).let {
            it.layoutParams.width = 150
        }
        findViewById<View>(R.id.actM_vMyAppointment).let {
            it.layoutParams.width = 150
        }

        // An id of 0 is treated as no loaded profile, so the unsubscribe entry gets no listener
        // and is hidden. onResume runs after this and, from the login flag alone, sets its
        // visibility again and attaches the listener when it is shown.
        if (GlobalsVar.globalMyInfo.id != 0) {
            findViewById<LinearLayout>(R.id.actM_lnlMenuUnsubscribe).setOnClickListener(
                menuOpenUnsuscribe
            )
        } else {
            findViewById<LinearLayout>(R.id.actM_lnlMenuUnsubscribe).visibility = View.GONE
        }
        // Set after all listeners are attached but before any can fire, because clicks are
        // dispatched only after setContentView returns.
        me = this

        // Adds the listener that disables and re-enables interaction with the payment web view as
        // the drawer opens and closes.
        mainContainer?.addDrawerListener(drawerListener)
    }

    /**
     * LayoutInflater factory hook, called for each view inflated through this activity. It leaves
     * the created view unchanged and only records the parent.
     */
    override fun onCreateView(
        parent: View?,
        name: String,
        context: Context,
        attrs: AttributeSet
    ): View? {
        // Overwritten on every call, so view ends up holding the parent of the most recent
        // inflated view, which can be null for a root view.
        view = parent
        return super.onCreateView(parent, name, context, attrs)
    }

    /**
     * Ends the session in this order: Firebase sign-out, Facebook login manager logout, clearing
     * the userDetails preferences, and clearing the global login flag. It then starts HomeActivity
     * and finishes this activity; other activities in the task are left as they are.
     */
    fun logOut() {
        val mAuth = FirebaseAuth.getInstance()
        mAuth.signOut()

        LoginManager.getInstance().logOut()

        // apply writes asynchronously, but the in-memory preferences are cleared at once, so
        // HomeActivity sees them empty when it reads them.
        getSharedPreferences("userDetails", PRIVATE_MODE)
            .edit()
            .clear()
            .apply()
        GlobalsVar.globalIsLogueado = false

        // Runs after globalIsLogueado is false, so HomeActivity's onResume hides the unsubscribe
        // and Salir entries.
        startActivity(Intent(this, HomeActivity::class.java))
        finish()
    }

    /**
     * Serializes objectToSave with Gson using the given Type, so generic collections keep their
     * element type. The JSON goes under the single key TAG_FMS, and each call overwrites the
     * previous value.
     */
    private fun saveObject(context: Context, objectToSave: Any, typeOfSrc: Type) {
        try {
            val preferences = context.getSharedPreferences("SharePreferences_App", MODE_PRIVATE)
            val editor = preferences.edit()
            val objectJson = Gson().toJson(objectToSave, typeOfSrc)
            editor.putString("TAG_FMS", objectJson)
            editor.apply()
        } catch (exec: Exception) {
            // Any serialization or preference exception is logged and swallowed, so the caller
            // cannot tell whether the save happened.
            Log.e("ExampleApps_TAG", "Error MessagingService => " + exec.message)
        }
    }

    /**
     * title and message accept a String, used as is, or an Int string resource id. Any other type
     * fails the as Int cast with ClassCastException.
     */
    fun showCustomDialog(title: Any, message: Any, type: String) {
        // Example: showCustomDialog(R.string.please, "Listo", type) resolves the title through
        // getString and passes the message unchanged.
        val messageF = if (message is String) message else getString(message as Int)
        val titleF = if (title is String) title else getString(title as Int)
        CustomDialog(this@MainActivity, titleF, messageF, null, type)
    }

    fun showCustomDialog(
        title: Any,
        message: Any,
        type: String,
        onAcceptEvent: CustomDialogEvent
    ) {
        val messageF = if (message is String) message else getString(message as Int)
        val titleF = if (title is String) title else getString(title as Int)
        CustomDialog(this@MainActivity, titleF, messageF, onAcceptEvent, type)
    }

    /**
     * Defaults for url and messageTwo are empty Strings, so they pass through the String branch
     * untouched. For example, the GPS prompts above pass two resource ids and cancellable = true,
     * and only title and message go through getString.
     */
    fun showCustomDialogConfirm(
        title: Any = "Confirma",
        message: Any,
        type: Int = 0,
        url: Any = "",
        messageTwo: Any = "",
        cancellable: Boolean = false,
        onAcceptEvent: CustomDialogConfirmEvent
    ) {
        val messageF = if (message is String) message else getString(message as Int)
        val titleF = if (title is String) title else getString(title as Int)
        // Each text argument is resolved on its own, so a caller can mix literal strings and
        // resource ids in one call.
        val messageTwoF = if (messageTwo is String) messageTwo else getString(messageTwo as Int)
        val urlF = if (url is String) url else getString(url as Int)
        CustomDialogConfirm(
            this@MainActivity,
            titleF,
            messageF,
            urlF,
            messageTwoF,
            type,
            cancellable,
            onAcceptEvent
        )
    }

    /**
     * Same String-or-resource-id rule for all seven text arguments. The dialog receives them in
     * the order main title, then each title followed by its message.
     */
    fun showCustomDialogThreeTitles(
        titleMain: Any,
        titleOne: Any,
        messageOne: Any,
        titleTwo: Any,
        messageTwo: Any,
        titleThree: Any,
        messageThree: Any,
        onAcceptEvent: CustomDialogThreeTitlesEvent
    ) {
        val messageOneF = if (messageOne is String) messageOne else getString(messageOne as Int)
        val messageTwoF = if (messageTwo is String) messageTwo else getString(messageTwo as Int)
        val messageThreeF =
            if (messageThree is String) messageThree else getString(messageThree as Int)
        val titleMainF = if (titleMain is String) titleMain else getString(titleMain as Int)
        val titleOneF = if (titleOne is String) titleOne else getString(titleOne as Int)
        val titleTwoF = if (titleTwo is String) titleTwo else getString(titleTwo as Int)
        val titleThreeF = if (titleThree is String) titleThree else getString(titleThree as Int)
        CustomDialogThreeTitles(
            this@MainActivity,
            titleMainF,
            titleOneF,
            messageOneF,
            titleTwoF,
            messageTwoF,
            titleThreeF,
            messageThreeF,
            onAcceptEvent
        )
    }

    /**
     * Same argument handling as showCustomDialogConfirm, but builds the one-button variant, whose
     * event interface has only onAccept.
     */
    fun showCustomDialogConfirmOneButton(
        title: Any = "Confirmar",
        message: Any,
        type: Int = 0,
        url: Any = "",
        messageTwo: Any = "",
        cancellable: Boolean = false,
        onAcceptEvent: CustomDialogConfirmOneButtonEvent
    ) {
        val messageF = if (message is String) message else getString(message as Int)
        val titleF = if (title is String) title else getString(title as Int)
        val messageTwoF = if (messageTwo is String) messageTwo else getString(messageTwo as Int)
        val urlF = if (url is String) url else getString(url as Int)
        CustomDialogConfirmOneButton(
            this@MainActivity,
            titleF,
            messageF,
            urlF,
            messageTwoF,
            type,
            cancellable,
            onAcceptEvent
        )
    }

    /**
     * Takes plain Strings only, with no resource-id resolution, and passes the appointment entity
     * through to the dialog.
     */
    fun showCustomDialogAppointmentMake(
        title: String,
        message: String,
        buttonMessage: String,
        appointmentEntity: AppointmentEntity,
        onAcceptEvent: CustomDialogAppointmentMakeEvent
    ) {
        CustomDialogAppointmentMake(
            this@MainActivity,
            title, message, buttonMessage, appointmentEntity, onAcceptEvent
        )
    }

    /**
     * Passes the two Int amounts through unchanged; any formatting or comparison between them
     * happens in CustomDialogSummaryWallet.
     */
    fun showCustomDialogSummaryWallet(
        freeValue: Int,
        appointmentCost: Int,
        onAcceptEvent: CustomDialogSummaryWalletEvent
    ) {
        CustomDialogSummaryWallet(
            this@MainActivity,
            freeValue,
            appointmentCost,
            onAcceptEvent
        )
    }

    /**
     * Passes the bank list as given; an empty list still builds the dialog.
     */
    fun showCustomDialogListBankPSE(
        title: String,
        listBankPSE: List<BankPSE>,
        onAcceptEvent: CustomDialogListBanlPSENext
    ) {
        CustomDialogListBankPSE(
            this@MainActivity,
            title,
            listBankPSE,
            onAcceptEvent
        )
    }

    /**
     * Only title and message are resolved; title defaults to the literal Confirmar.
     */
    fun showCustomDialogConfirmCant(
        title: Any = "Confirmar",
        message: Any,
        onAcceptEvent: CustomDialogConfirmCantEvent
    ) {
        val messageF = if (message is String) message else getString(message as Int)
        val titleF = if (title is String) title else getString(title as Int)
        CustomDialogConfirmCant(
            this@MainActivity,
            titleF,
            messageF,
            onAcceptEvent
        )
    }

    fun showCustomDialogImage(
        title: Any = "Confirmar",
        message: Any,
        onAcceptEvent: CustomDialogImageEvent
    ) {
        val messageF = if (message is String) message else getString(message as Int)
        val titleF = if (title is String) title else getString(title as Int)
        CustomDialogImage(
            this@MainActivity,
            titleF,
            messageF,
            onAcceptEvent
        )
    }

    /**
     * Only the title is resolved. The document-type list and the cancelable flag go straight to
     * the dialog.
     */
    fun showCustomDialogNecessaryInformation(
        title: Any = "Confirmar",
        cancelable: Boolean,
        onAcceptEvent: CustomDialogNecessaryInformationBottons,
        typeDocuments: List<ResponseDocGenType>
    ) {
        val titleF = if (title is String) title else getString(title as Int)
        CustomDialogNecessaryInformation(
            this@MainActivity,
            titleF,
            cancelable,
            onAcceptEvent,
            typeDocuments
        )
    }

    /**
     * Called first by each menu listener, so the drawer is closing while the next activity starts
     * or a dialog appears.
     */
    fun closedMenu() {
        val mainircont = findViewById<DrawerLayout>(R.id.actM_dlContainer)
        mainircont.closeDrawer(Gravity.LEFT);
    }

    /**
     * Anchors on the drawer root once setContentView has run; before that it requires view to have
     * been set non-null by onCreateView, otherwise the !! throws. message is either a String or a
     * string resource id.
     */
    fun showSnackBar(message: Any) {
        val messageF = if (message is String) message else getString(message as Int)
        Snackbar
            .make(mainContainer ?: view!!, messageF, Snackbar.LENGTH_LONG)
            .setBackgroundTint(getColor(R.color.colorGrayLight2))
            .setTextColor(getColor(R.color.colorPink))
            .show()
    }

    /**
     * Resets all five icons to gray and their underline views to white, then tints one pair pink.
     * For example, paintIcon(3) leaves only the appointment icon and its underline pink. Any value
     * outside 1 to 5 leaves everything reset.
     */
    fun paintIcon(positionIcon: Int) {
        findViewById<ImageView>(R.id.actM_imvHome).setColorFilter(getColor(R.color.colorGray))
        findViewById<ImageView>(R.id.actM_imvSede).setColorFilter(getColor(R.color.colorGray))
        findViewById<ImageView>(R.id.actM_imvMyAppointment).setColorFilter(getColor(R.color.colorGray))
        findViewById<ImageView>(R.id.actM_imvPay).setColorFilter(getColor(R.color.colorGray))
        findViewById<ImageView>(R.id.actM_imvRateUs).setColorFilter(getColor(R.color.colorGray))

        findViewById<View>(R.id.actM_vHome).setBackgroundColor(getColor(R.color.colorWhite))
        findViewById<View>(R.id.actM_vSede).setBackgroundColor(getColor(R.color.colorWhite))
        findViewById<View>(R.id.actM_vMyAppointment).setBackgroundColor(getColor(R.color.colorWhite))
        findViewById<View>(R.id.actM_vPay).setBackgroundColor(getColor(R.color.colorWhite))
        findViewById<View>(R.id.actM_vRateUs).setBackgroundColor(getColor(R.color.colorWhite))

        // The highlight is applied after the reset, so one call always leaves at most one pair
        // pink, whatever was highlighted before.
        when (positionIcon) {
            1 -> {
                findViewById<ImageView>(R.id.actM_imvHome).setColorFilter(getColor(R.color.colorPink))
                findViewById<View>(R.id.actM_vHome).setBackgroundColor(getColor(R.color.colorPink))
            }
            2 -> {
                findViewById<ImageView>(R.id.actM_imvSede).setColorFilter(getColor(R.color.colorPink))
                findViewById<View>(R.id.actM_vSede).setBackgroundColor(getColor(R.color.colorPink))
            }
            3 -> {
                findViewById<ImageView>(R.id.actM_imvMyAppointment).setColorFilter(
                    getColor(R.color.colorPink)
                )
                findViewById<View>(R.id.actM_vMyAppointment).setBackgroundColor(
                    getColor(R.color.colorPink)
                )
            }
            // The payment icon and underline are set to GONE in setContentView, so this case tints
            // views that are not shown.
            4 -> {
                findViewById<ImageView>(R.id.actM_imvPay).setColorFilter(getColor(R.color.colorPink))
                findViewById<View>(R.id.actM_vPay).setBackgroundColor(getColor(R.color.colorPink))
            }
            5 -> {
                findViewById<ImageView>(R.id.actM_imvRateUs).setColorFilter(getColor(R.color.colorPink))
                findViewById<View>(R.id.actM_vRateUs).setBackgroundColor(getColor(R.color.colorPink))
            }
        }
    }

    /**
     * Runs on every return to the foreground, so a login state changed by another screen is
     * reflected here. It overrides the visibility that setContentView chose from the profile id.
     */
    override fun onResume() {
        super.onResume()
        // When logged in, the unsubscribe listener is attached again, so the entry works even if
        // setContentView hid it and skipped the listener.
        if (GlobalsVar.globalIsLogueado) {
            findViewById<LinearLayout>(R.id.actM_lnlMenuUnsubscribe).setOnClickListener(
                menuOpenUnsuscribe
            )
            findViewById<LinearLayout>(R.id.actM_lnlMenuUnsubscribe).visibility = View.VISIBLE
            findViewById<LinearLayout>(R.id.actM_lnlMenuSalir).visibility = View.VISIBLE
        } else {
            findViewById<LinearLayout>(R.id.actM_lnlMenuUnsubscribe).visibility = View.GONE
            findViewById<LinearLayout>(R.id.actM_lnlMenuSalir).visibility = View.GONE
        }
    }

    /**
     * If no view has focus, currentFocus is null and nothing is hidden.
     */
    fun closeSoftKeyboard() {
        val inputMethodManager = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
        currentFocus?.let {
            // The window token comes from the focused view, which is why a focused view is needed
            // before the input method can hide the keyboard.
            inputMethodManager.hideSoftInputFromWindow(it.windowToken, 2)
        }
    }
}
