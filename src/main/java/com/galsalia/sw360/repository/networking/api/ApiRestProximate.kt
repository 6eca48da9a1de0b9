/*
 * Declares a Retrofit service for the HTTP routes the app calls to validate and book appointments,
 * pay by bank transfer or with stored cards, manage those cards, register push-notification
 * tokens, and read or write generic tables. Every method sends a fixed JSON content type and
 * x-api-key header to an absolute URL, so Retrofit uses that URL instead of the base URL the
 * instance was built with. All POST methods take the same BaseRequestBodyProximate body, so the
 * caller must fill it with whatever each route expects. Each method returns an unexecuted Call
 * that runs only when execute or enqueue is called, and each Call can be run only once.
 */
package com.galsalia.sw360.repository.networking.api

import com.galsalia.sw360.repository.networking.api.rest_model.request.common.BaseRequestBodyProximate
import com.galsalia.sw360.repository.networking.api.rest_model.response.ResponseManagerAvailable
import com.galsalia.sw360.repository.networking.api.rest_model.response.ResponsePayBankPSE
import com.galsalia.sw360.repository.networking.api.rest_model.response.ResponsePaymentAppointment
import com.galsalia.sw360.repository.networking.api.rest_model.response.ResponsePostCardList
import com.galsalia.sw360.repository.networking.api.rest_model.response.ResponsePostDeleteCard
import com.galsalia.sw360.repository.networking.api.rest_model.response.ResponseSetScheduleAgendamate
import com.galsalia.sw360.repository.networking.api.rest_model.response.common.GenericResponse
import com.galsalia.sw360.repository.networking.api.rest_model.response.common.GenericResponseTwo
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST

/**
 * Retrofit builds the implementation at runtime from these annotations, so a route, header or
 * return type changed here changes the request or parsing with no other code involved.
 */
interface ApiRestProximate {

    @Headers("Content-Type: application/json", "x-api-key:YOUR_API_KEY")
    @POST("https://services.backend.example/sw360/prod/api/agendamatev3/schedulevalidation")
    fun getScheduleAgendamate(@Body jsonParams: BaseRequestBodyProximate): Call<ResponseManagerAvailable>

    /**
     * The payload type is nullable, so a reply whose envelope parses may still carry no
     * created-service data.
     */
    @Headers("Content-Type: application/json", "x-api-key:YOUR_API_KEY")
    @POST("https://services.backend.example/sw360/prod/api/agendamatev3/createservice")
    fun setScheduleAgendamate(@Body jsonParams: BaseRequestBodyProximate): Call<GenericResponseTwo<ResponseSetScheduleAgendamate?>>

    /**
     * This is the only GET, and it sends no body even though it declares a JSON content type. Its
     * String result leaves parsing the bank list to the caller.
     */
    @GET("https://services.backend.example/sw360/prod/api/paymentbakeryv2/listbanks")
    @Headers("Content-Type: application/json", "x-api-key:YOUR_API_KEY")
    fun getListBankPSE(): Call<String>

    /**
     * This uses the same createpayment route as paymentAppointment. The two differ only in the
     * model the reply is parsed into.
     */
    @Headers("Content-Type: application/json", "x-api-key:YOUR_API_KEY")
    @POST("https://services.backend.example/sw360/prod/api/paymentbakeryv2/createpayment")
    fun payBankPSE(@Body jsonParams: BaseRequestBodyProximate): Call<ResponsePayBankPSE>

    /**
     * This shares its route with payAdditionalBankPSE, which parses the same reply as
     * ResponsePayBankPSE.
     */
    @Headers("Content-Type: application/json", "x-api-key:YOUR_API_KEY")
    @POST("https://services.backend.example/sw360/prod/api/paymentbakeryv2/paymentadditionalproducts")
    fun paymentAdditionalProducts(@Body jsonParams: BaseRequestBodyProximate): Call<ResponsePaymentAppointment>

    @Headers("Content-Type: application/json", "x-api-key:YOUR_API_KEY")
    @POST("https://services.backend.example/sw360/prod/api/paymentbakeryv2/createpayment")
    fun paymentAppointment(@Body jsonParams: BaseRequestBodyProximate): Call<ResponsePaymentAppointment>

    /**
     * The reply must be a JSON array, because it is read as a list of ResponsePostCardList.
     */
    @Headers("Content-Type: application/json", "x-api-key:YOUR_API_KEY")
    @POST("https://services.backend.example/sw360/prod/api/paymentbakeryv2/cardlist")
    fun postCardList(@Body jsonParams: BaseRequestBodyProximate): Call<List<ResponsePostCardList>>

    @Headers("Content-Type: application/json", "x-api-key:YOUR_API_KEY")
    @POST("https://services.backend.example/sw360/prod/api/paymentbakeryv2/deletecard")
    fun postDeleteCard(@Body jsonParams: BaseRequestBodyProximate): Call<ResponsePostDeleteCard>

    /**
     * The String result hands whatever the card-registration route returns to the caller unparsed.
     */
    @Headers("Content-Type: application/json", "x-api-key:YOUR_API_KEY")
    @POST("https://services.backend.example/sw360/prod/api/paymentbakeryv2/reegistercard")
    fun postRegisterCard(@Body jsonParams: BaseRequestBodyProximate): Call<String>



    /**
     * The Any? payload means callers must inspect or cast the data themselves, and it may be null.
     */
    @Headers("Content-Type: application/json", "x-api-key:YOUR_API_KEY")
    @POST("https://services.backend.example/sw360/prod/api/agendamatev3/cancelservice")
    fun cancelAppointment(@Body jsonParams: BaseRequestBodyProximate): Call<GenericResponseTwo<Any?>>

    /**
     * The bill also comes back as an untyped, nullable payload, so its content is not mapped to a
     * model here.
     */
    @Headers("Content-Type: application/json", "x-api-key:YOUR_API_KEY")
    @POST("https://services.backend.example/sw360/prod/api/agendamatev3/returnhtmlbill")
    fun getBill(@Body jsonParams: BaseRequestBodyProximate): Call<GenericResponseTwo<Any?>>

    /**
     * This subscribes a token without a user, while the next two methods call the user-bound
     * subscribe and unsubscribe routes of the same v3 group. All three read a nullable String
     * payload.
     */
    @Headers("Content-Type: application/json", "x-api-key:YOUR_API_KEY")
    @POST("https://services.backend.example/sw360/prod/api/pushnotifications/v3/subscribetoken")
    fun registerDeviceOnServer(@Body jsonParams: BaseRequestBodyProximate): Call<GenericResponse<String?>>


    @Headers("Content-Type: application/json", "x-api-key:YOUR_API_KEY")
    @POST("https://services.backend.example/sw360/prod/api/pushnotifications/v3/subscribetokenbyuser")
    fun registerTokenFromUser(@Body jsonParams: BaseRequestBodyProximate): Call<GenericResponse<String?>>

    @Headers("Content-Type: application/json", "x-api-key:YOUR_API_KEY")
    @POST("https://services.backend.example/sw360/prod/api/pushnotifications/v3/unsubscribetokenbyuser")
    fun deleteTokenFromUser(@Body jsonParams: BaseRequestBodyProximate): Call<GenericResponse<String?>>

    /**
     * The generic store, update-row and get-table routes share GenericResponse<Any>, so callers
     * must read the data fields themselves.
     */
    @Headers("Content-Type: application/json", "x-api-key:YOUR_API_KEY")
    @POST("https://services.backend.example/sw360/prod/api/generic/store")
    fun genericStore(@Body jsonParams: BaseRequestBodyProximate): Call<GenericResponse<Any>>

    @Headers("Content-Type: application/json", "x-api-key:YOUR_API_KEY")
    @POST("https://services.backend.example/sw360/prod/api/generic/updaterow")
    fun updateTable(@Body jsonParams: BaseRequestBodyProximate): Call<GenericResponse<Any>>

    @Headers("Content-Type: application/json", "x-api-key:YOUR_API_KEY")
    @POST("https://services.backend.example/sw360/prod/api/generic/gettable")
    fun genericTable(@Body jsonParams: BaseRequestBodyProximate): Call<GenericResponse<Any>>

    /**
     * This posts to paymentadditionalproducts, like paymentAdditionalProducts, but reads the reply
     * as ResponsePayBankPSE.
     */
    @Headers("Content-Type: application/json", "x-api-key:YOUR_API_KEY")
    @POST("https://services.backend.example/sw360/prod/api/paymentbakeryv2/paymentadditionalproducts")
    fun payAdditionalBankPSE(@Body jsonParams: BaseRequestBodyProximate): Call<ResponsePayBankPSE>


    //for x tracking
    @Headers("Content-Type: application/json", "x-api-key:YOUR_TRACKING_API_KEY")
    @POST("https://services.backend.example/superwowxtracking/prod/api/generic/gettable")
    fun genericTableXtracking(@Body jsonParams: BaseRequestBodyProximate): Call<GenericResponse<Any>>


    /**
     * Like genericTableXtracking, this targets the separate tracking service with its own key
     * header, here to insert a row.
     */
    @Headers("Content-Type: application/json", "x-api-key:YOUR_TRACKING_API_KEY")
    @POST("https://services.backend.example/superwowxtracking/prod/api/generic/insertrow")
    fun insertTableXtracking(@Body jsonParams: BaseRequestBodyProximate): Call<GenericResponse<Any>>

}
