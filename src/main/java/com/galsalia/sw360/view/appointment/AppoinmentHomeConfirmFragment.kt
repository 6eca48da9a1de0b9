/*
 * Shows the home-appointment confirmation step and sends the user on through the fragment
 * callback. createInstance keeps the AppointmentEntity handed in by the host, and onViewCreated
 * passes it to the presenter before load. backStep, onResume and onBackPressed then read and
 * change showImageHomeContinue on that shared entity to choose the code sent to onFragmentSuccess.
 * onResume only moves on when callContinue is true and the global login and info flags are set.
 */
package com.galsalia.sw360.view.appointment

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.galsalia.sw360.R
import com.galsalia.sw360.contract.appointment.AppoinmentHomeConfirmContract
import com.galsalia.sw360.entity.AppointmentEntity
import com.galsalia.sw360.presenter.appointment.AppoinmentHomeConfirmPresenter
import com.galsalia.sw360.utils.globals.GlobalsVar
import com.galsalia.sw360.view.common.ContainerViewConfigProperties
import com.galsalia.sw360.view.common.base_fragment.BaseFragment
import com.galsalia.sw360.view.common.base_fragment.BaseFragmentCallback
import com.galsalia.sw360.view.common.base_fragment.BaseFragmentIOnBackPressed

import javax.inject.Inject

class AppoinmentHomeConfirmFragment : BaseFragment<AppoinmentHomeConfirmContract.View, AppoinmentHomeConfirmPresenter>(),
    AppoinmentHomeConfirmContract.View, BaseFragmentIOnBackPressed {
    @Inject
    lateinit var appoinmentHomeConfirmPresenter: AppoinmentHomeConfirmPresenter
    /**
     * Set only in createInstance, so the fragment must be built through createInstance before its
     * view is created.
     */
    private var data : AppointmentEntity? =null
    var callContinue : Boolean = false



    override val fragmentContext: Context
        get() = parentActivityContext

    override fun getFragmentView(): AppoinmentHomeConfirmContract.View
        = this

    override fun createPresenter(): AppoinmentHomeConfirmPresenter {
        return appoinmentHomeConfirmPresenter
    }
    /**
     * Keeps the callback, the context and the entity for later lifecycle calls; a dataFragment of
     * any other type makes the cast throw.
     */
    override fun <T> createInstance(context: Context, fragmentCallback: BaseFragmentCallback, dataFragment : T): BaseFragment<AppoinmentHomeConfirmContract.View, AppoinmentHomeConfirmPresenter> {
        arguments = Bundle()
        this.fragmentCallback = fragmentCallback
        parentActivityContext = context
        viewContainerConfig = viewContainerConfig()

        this@AppoinmentHomeConfirmFragment.data = dataFragment as AppointmentEntity
        return this@AppoinmentHomeConfirmFragment
    }
    override fun viewContainerConfig(): ContainerViewConfigProperties {
        return ContainerViewConfigProperties(true, false, "")
    }
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        injectorBaseFragment().injectFragment(this)
        return inflater.inflate(R.layout.fragment_appointment_home_confirm, container, false)
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Must come before load so that the presenter works on the entity passed to
        // createInstance.
        appoinmentHomeConfirmPresenter.appointment = data
        presenter!!.load()
    }


    /**
     * Maps the step flag to a result code: 0 reports 3, and any other value reports 2; the
     * presenter's appointment must not be null.
     */
    override fun backStep(){
        if (appoinmentHomeConfirmPresenter.appointment!!.showImageHomeContinue == 0){
            fragmentCallback!!.onFragmentSuccess(3)
        } else{
            fragmentCallback!!.onFragmentSuccess(2)
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, for example on return from another screen: a flag of 0 becomes 1
        // and reports 1, and any other value marks isConfirSchedulaeInHome and reports 2.
        if(callContinue && GlobalsVar.globalIsLogueado && GlobalsVar.globalHasDataMyInfo){
            if (presenter!!.appointment!!.showImageHomeContinue == 0){
                presenter!!.appointment!!.showImageHomeContinue = 1
                fragmentCallback!!.onFragmentSuccess(1)
            } else{
                presenter!!.appointment!!.isConfirSchedulaeInHome = true
                fragmentCallback!!.onFragmentSuccess(2)
            }
        }
    }


    override fun onBackPressed(): Boolean {
        // A flag of 2 is lowered to 1, so backStep reports 2; returning true keeps
        // AppointmentActivity from calling backFragment.
        if (presenter!!.appointment!!.showImageHomeContinue == 2){
            presenter!!.appointment!!.showImageHomeContinue = 1
        }
        backStep()
        return true
    }

}
