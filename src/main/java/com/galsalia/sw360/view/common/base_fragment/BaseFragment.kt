/*
 * Base for fragments bound to a presenter and reporting to a host through a callback. Callers set
 * fragmentCallback and, optionally, viewContainerConfig from outside. onViewCreated then captures
 * the context, builds the loading spinner dialog, creates the presenter and hands it this
 * fragment's view, and onDetach clears that view. Members using parentActivityContext or
 * spinnerDialog, such as showCustomDialog, work only after onViewCreated has run.
 */
package com.galsalia.sw360.view.common.base_fragment

import android.content.Context
import android.os.Bundle
import android.view.View

import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.Fragment

import com.galsalia.sw360.common.BaseApplication
import com.galsalia.sw360.di.DiComponent
import com.galsalia.sw360.presenter.common.BaseFragmentPresenter
import com.galsalia.sw360.view.common.BaseView
import com.galsalia.sw360.view.common.ContainerViewConfigProperties
import com.galsalia.sw360.view.common.components.dialog_alert.CustomDialog
import com.galsalia.sw360.view.common.components.dialog_alert.CustomDialogEvent
import com.galsalia.sw360.view.common.components.dialog_spinner_load.CustomDialogSpinnerLoad

abstract class BaseFragment<V: BaseView, P: BaseFragmentPresenter<V>> : Fragment(), BaseView {

    lateinit var drawerLayout: DrawerLayout
    var presenter: P? = null
    /**
     * The explicit getter and setter functions below would clash on the JVM with the property
     * accessors, so the accessors get other JVM names.
     */
    @set:JvmName("viewContainerConfigSet") var viewContainerConfig : ContainerViewConfigProperties? = null
    @get:JvmName("fragmentCallback") @set:JvmName("fragmentCallback")
    lateinit var fragmentCallback: BaseFragmentCallback
    @get:JvmName("parentActivityContextGet") @set:JvmName("parentActivityContextSet") lateinit var parentActivityContext: Context
    @get:JvmName("spinnerDialogGet") @set:JvmName("spinnerDialogSet") lateinit var spinnerDialog: CustomDialogSpinnerLoad
    fun setViewContainerConfig(config: ContainerViewConfigProperties?) { viewContainerConfig = config }
    fun getParentActivityContext(): Context = parentActivityContext
    fun setParentActivityContext(context: Context) { parentActivityContext = context }
    fun getSpinnerDialog(): CustomDialogSpinnerLoad = spinnerDialog
    fun setSpinnerDialog(dialog: CustomDialogSpinnerLoad) { spinnerDialog = dialog }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Throws if the fragment is not attached; the spinner dialog and showCustomDialog both
        // need this context.
        parentActivityContext = context!!
        // A failure is only printed, leaving spinnerDialog unset so later reads of it throw.
        try {
            spinnerDialog =
                CustomDialogSpinnerLoad().create(parentActivityContext)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Runs on every view creation, so a recreated view gets a new presenter.
        presenter = createPresenter()
        presenter?.view = getFragmentView()
    }


    override fun onDetach() {
        super.onDetach()
        // Drops the presenter's reference to this fragment once it leaves its activity.
        presenter?.view = null
    }
    abstract fun getFragmentView(): V
    abstract fun viewContainerConfig(): ContainerViewConfigProperties
    abstract fun createPresenter(): P?
    abstract fun <T> createInstance(context: Context, fragmentCallback: BaseFragmentCallback, dataFragment: T): BaseFragment<V, P>

    fun getFragmentCallback(): BaseFragmentCallback {
        return fragmentCallback!!
    }

    fun setFragmentCallback(fragmentCallback: BaseFragmentCallback) {
        this.fragmentCallback = fragmentCallback
    }

    fun injectorBaseFragment(): DiComponent {
        // Without an attached activity the cast of null fails and throws.
        return (activity?.applicationContext as BaseApplication).injector()
    }

    fun showCustomDialog(
        title: Any,
        message: Any,
        type: String,
        onAceppt: CustomDialogEvent? = null
    ) {

        // Text arguments are either a String or a string resource id
        val messageToString: String = if (message is String) message else getString(message as Int)
        // An argument that is neither a String nor an Int throws ClassCastException.
        val titleToString: String = if (title is String) title else getString(title as Int)

        CustomDialog(
            parentActivityContext,
            titleToString,
            messageToString,
            onAceppt,
            type
        )
    }
}
