/*
 * Declares the repository layer for rate-us, mirroring the networking contract but giving each
 * operation its own output interface. A caller assigns the matching output property, then calls
 * the repo method. The result arrives on that property's success or failure method rather than as
 * a return value. Keeping five separate outputs lets different consumers listen to different
 * operations on one Input.
 */
package com.galsalia.sw360.repository.contracts.rate_us

import com.galsalia.sw360.repository.networking.api.rest_model.request.RequestRateUs
import com.galsalia.sw360.repository.networking.api.rest_model.response.ResponseCityXtracking
import com.galsalia.sw360.repository.networking.api.rest_model.response.ResponseFilterQuestion
import com.galsalia.sw360.repository.networking.api.rest_model.response.ResponseQuestion
import com.galsalia.sw360.repository.networking.api.rest_model.response.ResponseSedeXtracking

interface RateUsRepositoryContract {

    interface Input {
        /**
         * There is one receiver per operation, and assigning one leaves the other four unchanged,
         * so each must be set for its own call.
         */
        var getQuestionsOutput: GetQuestionsOutput?
        var insertRateUsOutput: InsertRateUsOutput?
        var getCitiesOutput:GetCitiesOutput?
        var getSedesOutput:GetSedesOutput?
        var getQuestionsSedesOutput:GetQuestionsSedesOutput?
        fun repoInsertRateUs(data: RequestRateUs)
        fun repoGetQuestions()
        fun reporGetQuestionsSedes()
        fun reporGetCities()
        fun reporGetSedes()
    }

    interface GetQuestionsOutput {
        fun repoGetQuestionsSuccessfulOutput(documents: List<ResponseQuestion>)
        fun repoGetQuestionsFailureOutput(code:Int, message:String?)
    }
    interface GetQuestionsSedesOutput {
        fun repoGetQuestionsSedesSuccessfulOutput(documents: List<ResponseFilterQuestion>)
        fun repoGetQuestionsSedesFailureOutput(code:Int, message:String?)
    }
    /**
     * Success here carries no data, only the fact that the insert completed.
     */
    interface InsertRateUsOutput {
        fun repoInsertRateUsSuccessfulOutput()
        fun repoInsertRateUsFailureOutput(code:Int, message:String?)
    }
    interface GetCitiesOutput{
        fun repoGetCitiesSuccessfulOutput(data:List<ResponseCityXtracking>)
        fun repoGetCitiesFailureOutput(code: Int, message:String?)
    }
    interface GetSedesOutput{
        fun repoGetSedesSuccessfulOutput(data:List<ResponseSedeXtracking>)
        fun repoGetSedesFailureOutput(code: Int, message:String?)
    }
}
