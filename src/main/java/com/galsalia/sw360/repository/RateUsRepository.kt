/*
 * Forwards the rate-us requests (questions, question filters per sede, inserting a rating, cities
 * and sedes) to an injected networking object and hands each result back to a listener for that
 * operation. When it is built, the repository makes itself that networking object's output, so
 * success and failure callbacks come back here. It passes each one on unchanged, with its data or
 * its code and message. A caller sets the matching output property before calling the request
 * method; if that property is null when the callback arrives, the result goes nowhere.
 */
package com.galsalia.sw360.repository

import com.galsalia.sw360.repository.contracts.rate_us.RateUsNetworkingContract
import com.galsalia.sw360.repository.contracts.rate_us.RateUsRepositoryContract
import com.galsalia.sw360.repository.networking.api.rest_model.request.RequestRateUs
import com.galsalia.sw360.repository.networking.api.rest_model.response.ResponseCityXtracking
import com.galsalia.sw360.repository.networking.api.rest_model.response.ResponseFilterQuestion
import com.galsalia.sw360.repository.networking.api.rest_model.response.ResponseQuestion
import com.galsalia.sw360.repository.networking.api.rest_model.response.ResponseSedeXtracking

import javax.inject.Inject

/**
 * Rate us repository.
 * Communicate with http data source
 */
class RateUsRepository
@Inject constructor(
    private val rateUsNetworking: RateUsNetworkingContract.NetworkingInput) :

    RateUsRepositoryContract.Input,
    RateUsNetworkingContract.NetworkingOutput {

    // OUTPUT
    override var getQuestionsOutput: RateUsRepositoryContract.GetQuestionsOutput? = null
    // Each output property holds at most one listener, so assigning a new one replaces the
    // previous one and only the latest consumer of that operation hears results.
    override var getQuestionsSedesOutput: RateUsRepositoryContract.GetQuestionsSedesOutput? = null
    override var insertRateUsOutput: RateUsRepositoryContract.InsertRateUsOutput? = null
    override var getCitiesOutput: RateUsRepositoryContract.GetCitiesOutput? = null
    override var getSedesOutput: RateUsRepositoryContract.GetSedesOutput? = null

    // INIT LISTENERS
    init {
        // This runs in the constructor, so before any repo method can be called the networking
        // object already reports to this instance; without it these override callbacks would not
        // be fed by this networking object.
        rateUsNetworking.networkingOutput = this
    }

    // INPUTS
    override fun repoGetQuestions() {
        // This only starts the request: the list or the error comes later through the matching
        // Successful or Failure callback below, not as a return value.
        rateUsNetworking.getQuestions()
    }

    override fun reporGetQuestionsSedes() {
        rateUsNetworking.getQuestionsSede()
    }

    // The request body is passed on as it is, and the matching success callback carries no
    // payload, only the fact that the insert succeeded.
    override fun repoInsertRateUs(data: RequestRateUs) {
        rateUsNetworking.insertRateUs(data)
    }

    override fun reporGetCities() {
        rateUsNetworking.getCities()
    }

    override fun reporGetSedes() {
        rateUsNetworking.getSedes()
    }

    // GET QUESTIONS
    override fun getQuestionsSuccessfulNetworkingOutput(data: List<ResponseQuestion>) { getQuestionsOutput?.repoGetQuestionsSuccessfulOutput(data) }

    // On failure the numeric code and a message that may be null are passed on together, so
    // listeners must cope with a missing message.
    override fun getQuestionsFailureNetworkingOutput(code: Int, message: String?) { getQuestionsOutput?.repoGetQuestionsFailureOutput(code, message) }

    // GET QUESTIONS SEDES
    override fun getQuestionsSedesSuccessfulNetworkingOutput(data: List<ResponseFilterQuestion>) { getQuestionsSedesOutput?.repoGetQuestionsSedesSuccessfulOutput(data) }

    override fun getQuestionsSedesFailureNetworkingOutput(code: Int, message: String?) { getQuestionsSedesOutput?.repoGetQuestionsSedesFailureOutput(code, message) }

    // INSERT RATE US
    override fun insertRateUsSuccessfulNetworkingOutput() { insertRateUsOutput?.repoInsertRateUsSuccessfulOutput() }

    override fun insertRateUsFailureNetworkingOutput(code: Int, message: String?) { insertRateUsOutput?.repoInsertRateUsFailureOutput(code, message) }

    // GET CITIES
    override fun getCitiesSuccessfulNetworkingOutput(data: List<ResponseCityXtracking>) { getCitiesOutput?.repoGetCitiesSuccessfulOutput(data) }

    override fun getCitiesFailureNetworkingOutput(code: Int, message: String?) { getCitiesOutput?.repoGetCitiesFailureOutput(code, message) }

    // GET SEDES
    override fun getSedesSuccessfulNetworkingOutput(data: List<ResponseSedeXtracking>) { getSedesOutput?.repoGetSedesSuccessfulOutput(data) }

    override fun getSedesFailureNetworkingOutput(code: Int, message: String?) { getSedesOutput?.repoGetSedesFailureOutput(code, message) }
}
