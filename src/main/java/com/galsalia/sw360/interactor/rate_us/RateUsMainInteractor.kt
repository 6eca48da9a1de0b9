/*
 * Requests the question list through the repository when the device is online and passes the
 * repository's answer on to the registered output. The constructor registers this instance as the
 * repository's questions output, so results come back through the two callbacks at the end.
 * Failures are turned into a title and message from the numeric code before they are forwarded. If
 * no output is set, results are dropped.
 */
package com.galsalia.sw360.interactor.rate_us

import android.content.Context

import com.galsalia.sw360.contract.rate_us.RateUsMainContract
import com.galsalia.sw360.repository.contracts.rate_us.RateUsRepositoryContract
import com.galsalia.sw360.repository.networking.api.rest_model.response.ResponseQuestion
import com.galsalia.sw360.utils.AppUtils

import javax.inject.Inject

/**
 * @Interactor
 **/
class RateUsMainInteractor @Inject constructor(private val repoQuestions: RateUsRepositoryContract.Input) :
    RateUsMainContract.InteractorInput,
    RateUsRepositoryContract.GetQuestionsOutput {

    private var interactorOutput: RateUsMainContract.InteractorOutput? = null

    init {
        // Runs at construction, so the repository has a target for getQuestions results before any
        // request is made.
        this.repoQuestions.getQuestionsOutput = this
    }

    override fun getInteractorOutput() = this.interactorOutput

    override fun setInteractorOutput(interactorOutput: RateUsMainContract.InteractorOutput?) {
        this.interactorOutput = interactorOutput
    }

    override fun getQuestions(context : Context) {
        // When offline, the repository is never called and the output receives isOnlineFailure
        // instead.
        if(AppUtils().isOnline(context))
            this.repoQuestions.repoGetQuestions()
        else
            this.getInteractorOutput()?.isOnlineFailure()
    }


    /**
     *  rest funciones
     */

    override fun repoGetQuestionsSuccessfulOutput(data: List<ResponseQuestion>) {
        this.getInteractorOutput()?.getQuestionsSuccessful(data)
    }

    override fun repoGetQuestionsFailureOutput(code: Int, message: String?) {
        // The repository's message argument is ignored, and both title and text come from the code
        // alone.
        val msg = AppUtils().getMessageCustomError(code)
        val title = AppUtils().getTitleCustomError(code)
        this.getInteractorOutput()?.getQuestionsFailure(title,msg)
    }

}
