/*
 * Runs the style-picking step of an appointment flow. load asks the interactor for the styles of
 * the appointment's chosen category, and the interactor answers through getStyleSuccessful,
 * getStyleFailure or isOnlineFailure. The user's picks are kept in
 * appointment.auxSelectCategory.selectedNail, which addNail, deleteNail and cleanNailSelections
 * change before redrawing the fragment's selected list. nextStep, or an empty style result,
 * appends auxSelectCategory to appointment.selectedCategory and reports 1 to the fragment
 * callback. appointment must be set and the view attached before load, because both are
 * dereferenced with !!.
 */
package com.galsalia.sw360.presenter.appointment

import android.content.Intent

import com.galsalia.sw360.contract.appointment.AppointmentServicesStyleContract
import com.galsalia.sw360.entity.AppointmentEntity
import com.galsalia.sw360.presenter.common.BaseFragmentPresenter
import com.galsalia.sw360.repository.networking.api.rest_model.response.ResponseCategory
import com.galsalia.sw360.repository.networking.api.rest_model.response.ResponseStyle
import com.galsalia.sw360.view.appointment.AppointmentActivity
import com.galsalia.sw360.view.appointment.AppointmentServicesStyleFragment
import com.galsalia.sw360.view.common.components.dialog_confirm_one_button.CustomDialogConfirmOneButtonEvent
import com.galsalia.sw360.view.offline.OfflineActivity

import javax.inject.Inject

class AppointmentServicesStylePresenter @Inject constructor(private val interactor: AppointmentServicesStyleContract.InteractorInput): BaseFragmentPresenter<AppointmentServicesStyleContract.View>(), AppointmentServicesStyleContract.FragmentPresenter, AppointmentServicesStyleContract.InteractorOutput {

    override var fragment: AppointmentServicesStyleFragment? = null
    override var appointment: AppointmentEntity? = null

    init {
        // Registers this presenter as the interactor's output, so the results of getStyle come
        // back to the InteractorOutput methods below.
        interactor.interactorOutput = this
    }

    override fun load() {
        fragment = view as AppointmentServicesStyleFragment
        // Throws if appointment or its categorySelected is null.
        val idCategory: Int = appointment!!.categorySelected!!
        interactor.getStyle(idCategory, fragment!!.getFragmentContext()!!)
    }

    override fun nextStep() {
        (appointment?.selectedCategory as ArrayList<ResponseCategory>).add(appointment?.auxSelectCategory!!)
        // Reports 1 to the fragment callback to move the flow on, once the category with its
        // chosen styles has been stored.
        fragment!!.fragmentCallback.onFragmentSuccess(1)
    }

    /**
     * The cast needs selectedNail to be an ArrayList at runtime, otherwise it throws; the redraw
     * is skipped when no fragment is bound.
     */
    override fun addNail(data: ResponseStyle) {
        (appointment?.auxSelectCategory?.selectedNail as ArrayList<ResponseStyle>).add(data)
        if (fragment != null) {
            fragment!!.loadStyleSelectedAdapter(appointment?.auxSelectCategory?.selectedNail!!)
        }
    }

    /**
     * Removes the first element equal to data, so if a style was added twice only one copy goes.
     */
    override fun deleteNail(position: Int, data: ResponseStyle) {
        (appointment?.auxSelectCategory?.selectedNail!! as ArrayList<ResponseStyle>).remove(data)
        if (fragment != null) {
            fragment!!.loadStyleSelectedAdapter(appointment?.auxSelectCategory?.selectedNail!!)
        }
    }

    override fun showMessageDialogOneButton(title: String, message: String) {
        (fragment?.getFragmentContext() as AppointmentActivity).showCustomDialogConfirmOneButton(title, message, onAcceptEvent = object: CustomDialogConfirmOneButtonEvent {
            override fun onAccept() {}
        })
    }

    /**
     * Does nothing when checked is false; when true it empties the picks and redraws the options
     * with the flag set to true.
     */
    override fun cleanNailSelections(checked: Boolean) {
        if (checked) {
            (appointment?.auxSelectCategory?.selectedNail as ArrayList<ResponseStyle>).clear()
            if (fragment != null) {
                fragment!!.loadStyleOptionsAdapter(appointment?.selectNail!!, true)
            }
            if (fragment != null) {
                fragment!!.loadStyleSelectedAdapter(appointment?.auxSelectCategory?.selectedNail!!)
            }
        }
    }

    /**
     * Hides any spinner, then opens OfflineActivity and finishes the host activity, which leaves
     * the appointment flow.
     */
    override fun isOnlineFailure() {
        if (fragment != null && fragment!!.spinnerDialog != null) {
            fragment!!.spinnerDialog!!.hideSpinner()
        }
        (this.fragment?.getFragmentContext() as AppointmentActivity).startActivity(Intent(this.fragment?.getFragmentContext() as AppointmentActivity, OfflineActivity::class.java))
        (this.fragment?.getFragmentContext() as AppointmentActivity).finish()
    }

    /**
     * Entries named exactly "SIN PREFERENCIAS" are dropped, so [A, "SIN PREFERENCIAS", B] stores
     * [A, B] in selectNail.
     */
    override fun getStyleSuccessful(data: List<ResponseStyle>) {
        if (appointment != null) {
            val dat: MutableList<ResponseStyle> = mutableListOf()
            for (item in data) {
                if (item.name != "SIN PREFERENCIAS") {
                    dat.add(item)
                }
            }
            appointment!!.selectNail = dat
        }
        // The test uses the unfiltered data, so a reply holding only the dropped entry shows an
        // empty options list instead of skipping the step.
        if (data.isNotEmpty()) {
            if (fragment != null) {
                fragment!!.loadStyleOptionsAdapter(appointment?.selectNail!!, false)
            }
        } else {
            (appointment?.selectedCategory as ArrayList<ResponseCategory>).add(appointment?.auxSelectCategory!!)
            // An empty reply skips the picker: the category is stored as-is and the flow advances.
            fragment?.stopSpinner()
            fragment!!.fragmentCallback.onFragmentSuccess(1)
        }
    }

    override fun getStyleFailure(title: Any, message: Any) {
        // Stops the spinner and shows the error in a one-button dialog whose accept does nothing.
        fragment?.stopSpinner()
        (fragment?.getFragmentContext() as AppointmentActivity).showCustomDialogConfirmOneButton(title, message, onAcceptEvent = object: CustomDialogConfirmOneButtonEvent {
            override fun onAccept() {}
        })
    }
}
