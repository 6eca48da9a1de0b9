/*
 * Shows the main about-us screen. Before the fragment is attached, createInstance stores its
 * callback, parent context and container configuration. onCreateView injects the presenter before
 * inflating the layout, and onViewCreated then builds the spinner, calls load and fills in the
 * version labels. Its onBackPressed always returns false, so the host activity's presenter handles
 * back navigation.
 */
package com.galsalia.sw360.view.about_us

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.galsalia.sw360.R
import com.galsalia.sw360.contract.about_us.AboutUsMainContract
import com.galsalia.sw360.presenter.about_us.AboutUsMainPresenter
import com.galsalia.sw360.utils.globals.GlobalsVar
import com.galsalia.sw360.view.common.ContainerViewConfigProperties
import com.galsalia.sw360.view.common.base_fragment.BaseFragment
import com.galsalia.sw360.view.common.base_fragment.BaseFragmentCallback
import com.galsalia.sw360.view.common.base_fragment.BaseFragmentIOnBackPressed
import com.galsalia.sw360.view.common.components.dialog_spinner_load.CustomDialogSpinnerLoad
import javax.inject.Inject

class AboutUsMainFragment: BaseFragment<AboutUsMainContract.View, AboutUsMainPresenter>(),
    AboutUsMainContract.View,
    BaseFragmentIOnBackPressed {

    /**
     * Presenter
     */
    @Inject
    lateinit var aboutUsMainPresenter: AboutUsMainPresenter

    /**
     * Esta funcion se encarga de retornar la vista del fragment como en el Activity se hace con el getView
     * @return Devuelve un objeto de interfaz que será implementado por esta misma vista
     */
    override fun getFragmentView(): AboutUsMainContract.View {
        return this
    }

    override fun getFragmentContext(): Context {
        // Returns the parent context supplied through setParentActivityContext in createInstance.
        // createInstance therefore has to run before this is used, for example by the spinner in
        // onViewCreated.
        return getParentActivityContext()
    }

    /**
     * Crea el presentador correspondiente para esa vista
     * @return Presentador definido para esa vista
     */
    override fun createPresenter(): AboutUsMainPresenter {
        return this.aboutUsMainPresenter
    }

    /**
     * Inicializa el fragment con su callback y el contexto de la actividad padre
     */
    override fun <T> createInstance(
        context: Context,
        fragmentCallback: BaseFragmentCallback,
        dataFragment: T
    ): BaseFragment<AboutUsMainContract.View, AboutUsMainPresenter> {
        // dataFragment is ignored, and the fragment gets an empty arguments Bundle.
        val argument = Bundle()
        this.arguments = argument
        this.setFragmentCallback(fragmentCallback)
        setParentActivityContext(context)
        // The configuration is built once here from viewContainerConfig and stored before the
        // fragment is shown.
        setViewContainerConfig(viewContainerConfig())
        return this
    }

    override fun viewContainerConfig(): ContainerViewConfigProperties {
        return ContainerViewConfigProperties(true, false, "")
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Injection has to happen here, because onViewCreated reads the lateinit
        // aboutUsMainPresenter right after inflation.
        injectorBaseFragment().injectFragment(this)
        return inflater.inflate(R.layout.fragment_about_us_main, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val spinnerDialog = CustomDialogSpinnerLoad()
        setSpinnerDialog(spinnerDialog.create(getFragmentContext()))
        aboutUsMainPresenter.load()
        // The version label is fixed text and does not come from the package info.
        requireView().findViewById<TextView>(R.id.ActAbout_tvVersion).text = "Versión 1.18.0"

        // When lastVersion is true, the date view shows dateVersion. Otherwise the date view is
        // hidden, and textView666 gets the version_date string resource instead.
        if (GlobalsVar.lastVersion){
            requireView().findViewById<TextView>(R.id.ActAbout_tvDateUpdate).text = GlobalsVar.dateVersion
        }else{
            requireView().findViewById<TextView>(R.id.ActAbout_tvDateUpdate).visibility = View.GONE
            requireView().findViewById<TextView>(R.id.textView666).text = getFragmentContext().resources.getString(R.string.version_date)
        }
    }

    /**
     * ************************************************************
     *                    HANDLE EVENT BACK PRESSED
     * ************************************************************
     */
    override fun onBackPressed(): Boolean {
        // Returning false means the press was not consumed, so AboutUsActivity calls
        // aboutUsPresenter.backFragment(false).
        return false
    }

}
