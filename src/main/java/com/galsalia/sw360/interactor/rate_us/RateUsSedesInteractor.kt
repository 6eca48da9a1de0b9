/*
 * Loads the city and sede lists by calling the repository and passing its results on. The
 * constructor registers this instance as the repository's cities and sedes output, so responses
 * come back through the four callbacks at the end. Those callbacks forward the data, or a title
 * and message derived from the code, to the registered output, and do nothing while none is set.
 * Only the city request checks connectivity first.
 */
package com.galsalia.sw360.interactor.rate_us

import android.content.Context

import com.galsalia.sw360.contract.rate_us.RateUsSedesContract
import com.galsalia.sw360.repository.contracts.rate_us.RateUsRepositoryContract
import com.galsalia.sw360.repository.networking.api.rest_model.response.ResponseCityXtracking
import com.galsalia.sw360.repository.networking.api.rest_model.response.ResponseSedeXtracking
import com.galsalia.sw360.utils.AppUtils

import javax.inject.Inject

/**
 * @Interactor
 **/
class RateUsSedesInteractor @Inject constructor(private val repoCity: RateUsRepositoryContract.Input) :
    RateUsSedesContract.InteractorInput,
    RateUsRepositoryContract.GetCitiesOutput,RateUsRepositoryContract.GetSedesOutput{

    private var interactorOutput: RateUsSedesContract.InteractorOutput? = null

    init {
        // Both outputs are assigned before any request, so the repository has somewhere to deliver
        // city and sede results.
        this.repoCity.getCitiesOutput = this
        this.repoCity.getSedesOutput = this
    }

    override fun getInteractorOutput() = this.interactorOutput

    override fun setInteractorOutput(interactorOutput: RateUsSedesContract.InteractorOutput?) {
        this.interactorOutput = interactorOutput
    }


    override fun getCity(context: Context) {
        // When offline, reporGetCities is never called and the output receives isOnlineFailure.
        if(AppUtils().isOnline(context))
            this.repoCity.reporGetCities()
        else
            this.getInteractorOutput()?.isOnlineFailure()
    }

    /**
     * Goes straight to the repository with no connectivity check.
     */
    override fun getSedes() {
        this.repoCity.reporGetSedes()
    }


    /**
     *  rest funciones
     */

    override fun repoGetCitiesSuccessfulOutput(data: List<ResponseCityXtracking>) {
        this.getInteractorOutput()?.getCitySuccessful(data)
    }

    override fun repoGetCitiesFailureOutput(code: Int, message: String?) {
        // The repository's message is ignored, and the title and text come from the code alone.
        val msg = AppUtils().getMessageCustomError(code)
        val title = AppUtils().getTitleCustomError(code)
        this.getInteractorOutput()?.getCityFailure(title,msg)
    }

    override fun repoGetSedesSuccessfulOutput(data: List<ResponseSedeXtracking>) {
        this.getInteractorOutput()?.getSedesSuccessful(data)
    }

    /**
     * Handled the same way as city failures: the code decides the text and message is dropped.
     */
    override fun repoGetSedesFailureOutput(code: Int, message: String?) {
        val msg = AppUtils().getMessageCustomError(code)
        val title = AppUtils().getTitleCustomError(code)
        this.getInteractorOutput()?.getSedesFailure(title,msg)
    }
}
