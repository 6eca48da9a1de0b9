/*
 * Offline main fragment shown inside OfflineActivity. createInstance stores the callback and
 * parent context and sets the container configuration on this same object before it is shown.
 * onCreateView injects the presenter and inflates the layout. onViewCreated attaches a loading
 * spinner dialog and starts the presenter's load. Back presses are never consumed here, so the
 * activity's presenter handles every back step while this fragment is current.
 */
package com.galsalia.sw360.view.offline

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.galsalia.sw360.R
import com.galsalia.sw360.contract.offline.OfflineMainContract
import com.galsalia.sw360.presenter.offline.OfflineMainPresenter
import com.galsalia.sw360.view.common.ContainerViewConfigProperties
import com.galsalia.sw360.view.common.base_fragment.BaseFragment
import com.galsalia.sw360.view.common.base_fragment.BaseFragmentCallback
import com.galsalia.sw360.view.common.base_fragment.BaseFragmentIOnBackPressed
import com.galsalia.sw360.view.common.components.dialog_spinner_load.CustomDialogSpinnerLoad

import javax.inject.Inject

class OfflineMainFragment:
    BaseFragment<OfflineMainContract.View, OfflineMainPresenter>(),
    OfflineMainContract.View,
    BaseFragmentIOnBackPressed {

    /**
     * Injected in onCreateView, so it must not be touched before the view is created.
     */
    @Inject
    lateinit var aboutUsMainPresenter: OfflineMainPresenter

    override fun getFragmentContext(): Context {
        // Uses the context stored by createInstance rather than the fragment's own, so it is only
        // valid after createInstance has run.
        return getParentActivityContext()
    }

    override fun getFragmentView(): OfflineMainContract.View {
        return this
    }

    override fun createPresenter(): OfflineMainPresenter {
        return aboutUsMainPresenter
    }

    /**
     * dataFragment is ignored and no new fragment is built. Each call reconfigures and returns
     * this same object and replaces its arguments with an empty Bundle. Android rejects
     * setArguments once the fragment is added and its state is saved, so call this before adding
     * it.
     */
    override fun <T> createInstance(context: Context, fragmentCallback: BaseFragmentCallback, dataFragment: T):
            BaseFragment<OfflineMainContract.View, OfflineMainPresenter> {
        arguments = Bundle()
        this.setFragmentCallback(fragmentCallback)
        this.setParentActivityContext(context)
        this.viewContainerConfig = viewContainerConfig()
        return this
    }

    override fun viewContainerConfig(): ContainerViewConfigProperties {
        return ContainerViewConfigProperties(true,
                                             false,
                                             "")
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Injection happens before inflation and before onViewCreated, the first place the
        // presenter is used.
        injectorBaseFragment().injectFragment(this)
        return inflater.inflate(R.layout.fragment_offline_main,
                                container,
                                false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The spinner dialog is set before load() starts, so it already exists once loading
        // begins.
        this.setSpinnerDialog(CustomDialogSpinnerLoad().create(getFragmentContext()))
        aboutUsMainPresenter.load()
    }

    override fun onBackPressed(): Boolean {
        // False means "not handled". OfflineActivity then calls backFragment(false).
        return false
    }
}
