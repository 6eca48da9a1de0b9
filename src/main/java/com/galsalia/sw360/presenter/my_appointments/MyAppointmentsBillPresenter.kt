/*
 * Fetches the bill for the selected appointment and routes the interactor's answer back to the
 * bill fragment. load reads the selected appointment's idBill, wraps it in a RequestBill and
 * passes it to the interactor with the fragment's context. The interactor replies through
 * getBillSuccessful, getBillFailure or isOnlineFailure, which fill the fragment, show an error
 * dialog or leave for the offline screen.
 */
package com.galsalia.sw360.presenter.my_appointments

import android.content.Intent

import com.galsalia.sw360.contract.my_appointments.MyAppointmentsBillContract
import com.galsalia.sw360.entity.MyAppointmentsEntity
import com.galsalia.sw360.presenter.common.BaseFragmentPresenter
import com.galsalia.sw360.repository.networking.api.rest_model.request.RequestBill
import com.galsalia.sw360.view.common.components.dialog_confirm_one_button.CustomDialogConfirmOneButtonEvent
import com.galsalia.sw360.view.my_appointments.MyAppointmentsActivity
import com.galsalia.sw360.view.my_appointments.MyAppointmentsBillFragment
import com.galsalia.sw360.view.offline.OfflineActivity

import javax.inject.Inject

class MyAppointmentsBillPresenter @Inject constructor(private val interactor: MyAppointmentsBillContract.InteractorInput) : BaseFragmentPresenter<MyAppointmentsBillContract.View>(), MyAppointmentsBillContract.FragmentPresenter, MyAppointmentsBillContract.InteractorOutput {

    override var fragment: MyAppointmentsBillFragment? = null
    override var myAppointment: MyAppointmentsEntity? = null

    init {
        // Registers this presenter as the interactor's output; without it the interactor has no
        // receiver for its results.
        interactor.interactorOutput = this
    }

    override fun load() {
        // Requires view to be a MyAppointmentsBillFragment, or the cast throws.
        fragment = view as MyAppointmentsBillFragment
        fragment?.showSpinner()
        // When the selected appointment has no idBill, no request is sent and the spinner stays
        // up.
        fragment?.data?.myAppointmentSelected?.idBill?.let {
            loadBill(
                RequestBill(
                    it
                )
            )
        }
    }

    override fun loadBill(request: RequestBill) {
        // The !! throws if fragment is still null, so load must run first.
        interactor.getBill(request, fragment?.getFragmentContext()!!)
    }

    override fun isOnlineFailure() {
        // Opens OfflineActivity and finishes the current screen; the casts require the fragment to
        // be hosted by MyAppointmentsActivity.
        fragment?.spinnerDialog?.hideSpinner()
        (fragment?.getFragmentContext() as MyAppointmentsActivity).startActivity(
            Intent(
                fragment?.getFragmentContext() as MyAppointmentsActivity,
                OfflineActivity::class.java
            )
        )
        (fragment?.getFragmentContext() as MyAppointmentsActivity).finish()
    }

    override fun getBillSuccessful(data: String) {
        fragment?.loadBill(data)
    }

    override fun getBillFailure(title: Any, message: Any) {
        fragment?.stopSpinner()
        (fragment?.getFragmentContext() as MyAppointmentsActivity).showCustomDialogConfirmOneButton(
            title,
            message,
            onAcceptEvent = object : CustomDialogConfirmOneButtonEvent {
                override fun onAccept() {
                    // Accepting the error dialog runs the host activity's back handling, leaving
                    // the bill screen.
                    fragment!!.requireActivity().onBackPressed()
                }
            }
        )
    }

}
