/*
 * Serves the poll screen with four lookups: questions, questions by sede, cities and sedes. Each
 * lookup is started here and answered through the matching repository callback. The constructor
 * registers this instance as all four repository outputs, so every result comes back here. Each
 * result is then forwarded to the registered output, and failures are turned into a title and
 * message from the numeric code. Only the questions and cities lookups check connectivity first,
 * while the other two call the repository directly.
 */
package com.galsalia.sw360.interactor.rate_us

import android.content.Context

import com.galsalia.sw360.contract.rate_us.RateUsPollContract
import com.galsalia.sw360.repository.contracts.rate_us.RateUsRepositoryContract
import com.galsalia.sw360.repository.networking.api.rest_model.response.ResponseCityXtracking
import com.galsalia.sw360.repository.networking.api.rest_model.response.ResponseFilterQuestion
import com.galsalia.sw360.repository.networking.api.rest_model.response.ResponseQuestion
import com.galsalia.sw360.repository.networking.api.rest_model.response.ResponseSedeXtracking
import com.galsalia.sw360.utils.AppUtils

import javax.inject.Inject

/**
 * @Interactor
 **/
class RateUsPollInteractor @Inject constructor(private val repoQuestions: RateUsRepositoryContract.Input) :
    RateUsPollContract.InteractorInput,
    RateUsRepositoryContract.GetQuestionsOutput,RateUsRepositoryContract.GetQuestionsSedesOutput,
    RateUsRepositoryContract.GetCitiesOutput,RateUsRepositoryContract.GetSedesOutput{

    private var interactorOutput: RateUsPollContract.InteractorOutput? = null

    init {
        // All four outputs are assigned at construction, so each lookup has a target before it can
        // be started.
        this.repoQuestions.getQuestionsOutput = this
        this.repoQuestions.getQuestionsSedesOutput = this
        this.repoQuestions.getCitiesOutput = this
        this.repoQuestions.getSedesOutput = this
    }

    override fun getInteractorOutput() = this.interactorOutput

    override fun setInteractorOutput(interactorOutput: RateUsPollContract.InteractorOutput?) {
        this.interactorOutput = interactorOutput
    }


    /**
     * There is no online check here, so any offline problem can only show up through
     * repoGetQuestionsSedesFailureOutput.
     */
    override fun getQuestionsSedes() {
        this.repoQuestions.reporGetQuestionsSedes()
    }

    override fun getQuestions(context : Context) {
        // When offline, the repository is not called and the output receives isOnlineFailure.
        if(AppUtils().isOnline(context))
            this.repoQuestions.repoGetQuestions()
        else
            this.getInteractorOutput()?.isOnlineFailure()
    }

    override fun getCity(context: Context) {
        if(AppUtils().isOnline(context))
            this.repoQuestions.reporGetCities()
        else
            this.getInteractorOutput()?.isOnlineFailure()
    }

    /**
     * Like getQuestionsSedes, this skips the connectivity check.
     */
    override fun getSedes() {
        this.repoQuestions.reporGetSedes()
    }


    /**
     *  rest funciones
     */

    override fun repoGetQuestionsSuccessfulOutput(data: List<ResponseQuestion>) {
        this.getInteractorOutput()?.getQuestionsSuccessful(data)
    }

    override fun repoGetQuestionsFailureOutput(code: Int, message: String?) {
        // The message argument is ignored, and the title and text shown come from the code alone.
        val msg = AppUtils().getMessageCustomError(code)
        val title = AppUtils().getTitleCustomError(code)
        this.getInteractorOutput()?.getQuestionsFailure(title,msg)
    }

    override fun repoGetQuestionsSedesSuccessfulOutput(data: List<ResponseFilterQuestion>) {
        // The list is forwarded unchanged; an empty list is passed on as success.
        this.getInteractorOutput()?.getQuestionsSedesSuccessful(data)
    }

    override fun repoGetQuestionsSedesFailureOutput(code: Int, message: String?) {
        val msg = AppUtils().getMessageCustomError(code)
        val title = AppUtils().getTitleCustomError(code)
        this.getInteractorOutput()?.getQuestionsSedesFailure(title,msg)
    }

    /**
     * Cities are forwarded to getCitySuccessful unchanged.
     */
    override fun repoGetCitiesSuccessfulOutput(data: List<ResponseCityXtracking>) {
        this.getInteractorOutput()?.getCitySuccessful(data)
    }

    override fun repoGetCitiesFailureOutput(code: Int, message: String?) {
        // The same code-to-text mapping is used as for the other failures, so equal codes give
        // equal messages.
        val msg = AppUtils().getMessageCustomError(code)
        val title = AppUtils().getTitleCustomError(code)
        this.getInteractorOutput()?.getCityFailure(title,msg)
    }

    /**
     * Sedes are forwarded unchanged to getSedesSuccessful.
     */
    override fun repoGetSedesSuccessfulOutput(data: List<ResponseSedeXtracking>) {
        this.getInteractorOutput()?.getSedesSuccessful(data)
    }

    override fun repoGetSedesFailureOutput(code: Int, message: String?) {
        // The message is dropped here too, and only the code decides the title and text.
        val msg = AppUtils().getMessageCustomError(code)
        val title = AppUtils().getTitleCustomError(code)
        this.getInteractorOutput()?.getSedesFailure(title,msg)
    }
}
