/*
 * Defines the contract for choosing a service category. The interactor loads categories for an id,
 * sede and in-home flag, and separately loads prices by id, reporting each through its own success
 * or failure callback. The view receives both lists together, or shows an empty state.
 */
package com.galsalia.sw360.contract.appointment

import android.content.Context

import com.galsalia.sw360.entity.AppointmentEntity
import com.galsalia.sw360.repository.networking.api.rest_model.response.ResponseCategory
import com.galsalia.sw360.repository.networking.api.rest_model.response.ResponsePrice
import com.galsalia.sw360.view.appointment.AppointmentServicesCategoryFragment
import com.galsalia.sw360.view.common.BaseView

interface AppointmentServicesCategoryContract {

    interface View: BaseView {
        fun showSpinner()
        fun stopSpinner()
        val fragmentContext: Context
        /**
         * Categories and prices come from two separate interactor calls, but the adapter takes
         * both lists at once, so both results must be held until each has arrived.
         */
        fun loadCategoryAdapter(data: List<ResponseCategory>, price: List<ResponsePrice>)
        fun loadEmptyCategoryAdapter()

    }

    interface FragmentPresenter {
        var fragment: AppointmentServicesCategoryFragment?
        var appointment: AppointmentEntity?
        fun nextStep(categorySelected: ResponseCategory)

    }

    interface InteractorOutput {
        fun getPriceSuccessful(data: List<ResponsePrice>)
        fun getPriceFailure(title: Any, message: Any)

        fun getCategorySuccessful(data: List<ResponseCategory>)
        fun getCategoryFailure(title: Any, message: Any)

        fun isOnlineFailure()
    }

    interface InteractorInput {
        var interactorOutput: InteractorOutput?
        fun getCategory(id: Int, sede: Int, inHome: Boolean, context: Context)
        fun getPrice(id: Int)
    }
}
