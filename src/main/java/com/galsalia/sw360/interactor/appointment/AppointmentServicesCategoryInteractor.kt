/*
 * Fetches the service categories and prices for the appointment flow from the classification-type
 * repository and passes the results on to interactorOutput. Requests go out through getCategory
 * and getPrice, and the repository answers by calling back into this object. The init block
 * registers this instance as the repository's category and price listener, so another object that
 * later sets those fields on the same repository would receive the answers instead. Any result
 * that arrives while interactorOutput is null is dropped.
 */
package com.galsalia.sw360.interactor.appointment

import android.content.Context
import com.galsalia.sw360.contract.appointment.AppointmentServicesCategoryContract
import com.galsalia.sw360.repository.contracts.classification_type.ClassificationTypeRepositoryContract
import com.galsalia.sw360.repository.networking.api.rest_model.response.ResponseCategory
import com.galsalia.sw360.repository.networking.api.rest_model.response.ResponsePrice
import com.galsalia.sw360.utils.AppUtils
import javax.inject.Inject

class AppointmentServicesCategoryInteractor @Inject constructor(private val repoClassificationType: ClassificationTypeRepositoryContract.Input) :
    AppointmentServicesCategoryContract.InteractorInput,
    ClassificationTypeRepositoryContract.GetCategoryOutput,
    ClassificationTypeRepositoryContract.GetPriceOutput {

    override var interactorOutput: AppointmentServicesCategoryContract.InteractorOutput? = null

    init {
        repoClassificationType.getCategoryOutput = this
        repoClassificationType.getPriceOutput = this
    }

    /**
     * The network check runs first. When offline, the repository is not called, and the error goes
     * through the same failure path as a repository error, so the caller gets a title and message
     * for code 6.
     */
    override fun getCategory(id: Int, sede: Int, inHome: Boolean, context: Context) {
        if (AppUtils().isOnline(context)) {
            repoClassificationType.repoGetCategory(id, sede, inHome)
        } else {
            // 6 is the offline error code
            repoCategoryFailureOutput(6, null)
        }
    }

    /**
     * Unlike getCategory, there is no connectivity check here; the request always goes straight to
     * the repository.
     */
    override fun getPrice(id: Int) {
        repoClassificationType.repoGetPrice(id)
    }

    override fun repoCategorySuccessfulOutput(data: List<ResponseCategory>) {
        interactorOutput?.getCategorySuccessful(data)
    }

    /**
     * The repository's message is ignored; the title and text shown come only from the numeric
     * code, via AppUtils.
     */
    override fun repoCategoryFailureOutput(code: Int, message: String?) {
        val messageError = AppUtils().getMessageCustomError(code)
        val title = AppUtils().getTitleCustomError(code)
        interactorOutput?.getCategoryFailure(title, messageError)
    }

    override fun repoPriceSuccessfulOutput(data: List<ResponsePrice>) {
        interactorOutput?.getPriceSuccessful(data)
    }

    override fun repoPriceFailureOutput(code: Int, message: String?) {
        val messageError = AppUtils().getMessageCustomError(code)
        val title = AppUtils().getTitleCustomError(code)
        interactorOutput?.getPriceFailure(title, messageError)
    }

}
