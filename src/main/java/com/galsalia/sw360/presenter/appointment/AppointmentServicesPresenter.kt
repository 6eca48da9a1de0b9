package com.galsalia.sw360.presenter.appointment

import android.content.Intent
import com.galsalia.sw360.contract.appointment.AppointmentServicesContract
import com.galsalia.sw360.entity.AppointmentEntity
import com.galsalia.sw360.presenter.common.BaseFragmentPresenter
import com.galsalia.sw360.repository.networking.api.rest_model.response.ResponseServices
import com.galsalia.sw360.view.appointment.AppointmentActivity
import com.galsalia.sw360.view.appointment.AppointmentServicesFragment
import com.galsalia.sw360.view.common.components.dialog_confirm_one_button.CustomDialogConfirmOneButtonEvent
import com.galsalia.sw360.view.offline.OfflineActivity
import javax.inject.Inject

class AppointmentServicesPresenter
@Inject
constructor(private val interactor: AppointmentServicesContract.InteractorInput)
    : BaseFragmentPresenter<AppointmentServicesContract.View>(), AppointmentServicesContract.FragmentPresenter, AppointmentServicesContract.InteractorOutput {
    override var appointment: AppointmentEntity? = null
    override var fragment: AppointmentServicesFragment? = null

    init {
        interactor.interactorOutput = this
    }

    /**
     * load
     * Metodo que carga elementos internos
     */
    override fun load() {
        fragment = view!! as AppointmentServicesFragment
        // The fragment context must be non-null. The request is sent before the aux init flag is
        // set to 1.
        interactor.getServices(fragment?.fragmentContext!!)
        appointment?.auxInitFragment = 1
    }

    /**
     * nextStep
     * Metodo que guarda el servicio elegido y pasa al siguiente paso
     */
    override fun nextStep(item: ResponseServices) {
        // Only the id and name of the chosen service are kept. Callback code 1 then moves to the
        // category step.
        appointment?.servicesSelected = item.id
        appointment?.servicesSelectedName = item.name
        fragment!!.fragmentCallback.onFragmentSuccess(1)
    }

    /**
     * isOnlineFailure
     * Metodo que se llama para indicar un error en la comunicación con el servidor
     */
    override fun isOnlineFailure() {
        fragment?.spinnerDialog?.hideSpinner()
        (fragment?.fragmentContext as AppointmentActivity).startActivity(Intent((fragment?.fragmentContext as AppointmentActivity),OfflineActivity::class.java))
        (fragment?.fragmentContext as AppointmentActivity).finish()
    }

    /**
     * getServicesSuccessful
     * Metodo para la respuesta del servidor al consultar los servicios
     * @param dat {List<ResponseServices>} data que contiene los servicios
     */

    override fun getServicesSuccessful(dat: List<ResponseServices>) {
        appointment?.services = dat
        // The adapter receives the list read back from appointment, so appointment must be
        // non-null or the !! throws.
        fragment?.loadServiceAdapter(appointment!!.services!!)
        fragment?.stopSpinner()
    }

    /**
     * getServicesFailure
     * Metodo para error del servidor al consultar los Servicios
     * @param title {Any} texto o id de codigo del titulo
     * @param message {Any} texto o id de codigo del mensaje
     */
    override fun getServicesFailure(title: Any, message: Any) {
        fragment?.stopSpinner()
        (fragment?.fragmentContext as AppointmentActivity).showCustomDialogConfirmOneButton(title, message, onAcceptEvent = object : CustomDialogConfirmOneButtonEvent {
            // Empty on purpose: closing the dialog leaves the user on this step with no retry.
            override fun onAccept() {
            }
        })
    }
}
