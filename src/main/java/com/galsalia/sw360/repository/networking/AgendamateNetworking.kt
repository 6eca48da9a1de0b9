/*
 * Sends appointment-scheduling, appointment-listing, cancellation, product-rejection and bill
 * requests to a REST API and reports each result to a listener. Every request follows one path:
 * serialize the request to JSON, either with Gson or by hand-built "key"/"parameters" text for the
 * generic store endpoint, encrypt it with EncryptHelper using DEVELOPER_AES, wrap it in
 * BaseRequestBodyProximate, then enqueue it through the Retrofit service. Results arrive
 * asynchronously and go to the shared networkingOutput as either a success call or a failure call
 * with a numeric code. Code 1 means the call failed before any HTTP response. Code 2 means the
 * server flagged failure. Code 3 means data was missing or empty. Code 4 means a non-2xx response
 * or, in getBill, a thrown exception. Code 5 means an empty body in getAgenda.
 */
package com.galsalia.sw360.repository.networking

import com.google.gson.Gson
import com.galsalia.sw360.repository.contracts.agendamade.AgendamateNetworkingContract
import com.galsalia.sw360.repository.networking.api.ApiRestProximate
import com.galsalia.sw360.repository.networking.api.rest_model.request.RequestAgendamate
import com.galsalia.sw360.repository.networking.api.rest_model.request.RequestBill
import com.galsalia.sw360.repository.networking.api.rest_model.request.RequestCancelAppointment
import com.galsalia.sw360.repository.networking.api.rest_model.request.RequestSetScheduleAgendamate
import com.galsalia.sw360.repository.networking.api.rest_model.request.common.BaseRequestBodyProximate
import com.galsalia.sw360.repository.networking.api.rest_model.response.ResponseManagerAvailable
import com.galsalia.sw360.repository.networking.api.rest_model.response.ResponseMyAppointments
import com.galsalia.sw360.repository.networking.api.rest_model.response.ResponseSetScheduleAgendamate
import com.galsalia.sw360.repository.networking.api.rest_model.response.common.GenericResponse
import com.galsalia.sw360.repository.networking.api.rest_model.response.common.GenericResponseStatus
import com.galsalia.sw360.repository.networking.api.rest_model.response.common.GenericResponseTwo
import com.galsalia.sw360.utils.EncryptHelper
import javax.inject.Inject
import javax.inject.Named
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import retrofit2.Retrofit

/**
 * Implements the networking input side of the contract; the Retrofit instance is the one bound
 * under the name "RestAPI" by the injection graph.
 */
class AgendamateNetworking @Inject constructor(@Named("RestAPI") retrofit: Retrofit) :
    AgendamateNetworkingContract.NetworkingInput {
    /**
     * Listener for every result. It must be assigned before a response arrives: every delivery
     * uses a safe call, so while this is null the outcome is dropped without any error.
     */
    override var networkingOutput: AgendamateNetworkingContract.NetworkingOutput? = null

    /**
     * Retrofit proxy for the API interface, built once per instance and reused by all request
     * methods.
     */
    private val apiRestProximate: ApiRestProximate =
        retrofit.create(ApiRestProximate::class.java)

    /**
     * Posts the encrypted request to the schedule endpoint. Unlike the other methods, it does not
     * check a status flag in the body: any non-null 2xx body counts as success.
     */
    override fun getAgenda(request: RequestAgendamate) {
        try{
            val json = Gson().toJson(request)
            val encrypt = EncryptHelper()
            val encryptedObj =
                encrypt.encrypt(json, EncryptHelper.CIPHERS.DEVELOPER_AES)

            // enqueue returns at once, so this method finishes before either callback runs. The
            // outer try only covers serialization, encryption and enqueueing.
            apiRestProximate.getScheduleAgendamate(BaseRequestBodyProximate(encryptedObj)).enqueue(object :
                Callback<ResponseManagerAvailable> {
                // Transport-level failure such as no connection or timeout; the Throwable's text
                // is passed as the message with code 1.
                override fun onFailure(call: Call<ResponseManagerAvailable>, t: Throwable) {
                    networkingOutput?.getAgendaFailureNetworkingOutput(
                        1,
                        t.toString()
                    )
                }

                override fun onResponse(call: Call<ResponseManagerAvailable>, response: Response<ResponseManagerAvailable>) {
                    if (response.isSuccessful){
                        // A 2xx response with no body is reported with code 5, which is distinct
                        // from the code 3 used by the other methods for missing data.
                        if (response.body() == null) {
                            networkingOutput?.getAgendaFailureNetworkingOutput(
                                5,
                                null
                            )
                        } else {
                            networkingOutput?.getAgendaSuccessfulNetworkingOutput(response.body()!!)
                        }
                    }else{
                        // Non-2xx status: the raw error body text, if any, is forwarded with code
                        // 4.
                        networkingOutput?.getAgendaFailureNetworkingOutput(
                            4,
                            response.errorBody()?.string()
                        )
                    }
                }
            })
        }catch (e: Exception){
            e.printStackTrace()
        }

    }

    /**
     * Same pipeline as getAgenda, but the body wraps a status flag and data. It succeeds only when
     * status is true and data is non-null, and the listener then receives the whole wrapper rather
     * than just the data.
     */
    override fun setSchedule(request: RequestSetScheduleAgendamate) {
        try{
            val json = Gson().toJson(request)
            val encrypt = EncryptHelper()
            val encryptedObj =
                encrypt.encrypt(json, EncryptHelper.CIPHERS.DEVELOPER_AES)

            apiRestProximate.setScheduleAgendamate(BaseRequestBodyProximate(encryptedObj)).enqueue(object :
                Callback<GenericResponseTwo<ResponseSetScheduleAgendamate?>> {
                override fun onFailure(call: Call<GenericResponseTwo<ResponseSetScheduleAgendamate?>>, t: Throwable) {
                    networkingOutput?.setScheduleFailureNetworkingOutput(
                        1,
                        t.toString()
                    )
                }

                override fun onResponse(call: Call<GenericResponseTwo<ResponseSetScheduleAgendamate?>>, response: Response<GenericResponseTwo<ResponseSetScheduleAgendamate?>>) {
                    if (response.isSuccessful){
                        // When the body is null, the first condition short-circuits and code 2 is
                        // sent with a null message. Otherwise the server's message accompanies the
                        // false status.
                        if (response.body() == null || response.body()?.status!! == false) {
                            networkingOutput?.setScheduleFailureNetworkingOutput(
                                2,
                                response.body()?.message
                            )
                        } else {
                            // A status of true with a null data payload still counts as failure,
                            // with code 3.
                            if (response.body()?.data == null) {
                                networkingOutput?.setScheduleFailureNetworkingOutput(
                                    3,
                                    null
                                )
                            } else {
                                networkingOutput?.setScheduleSuccessfulNetworkingOutput(response.body()!!)
                            }
                        }
                    }else{
                        networkingOutput?.setScheduleFailureNetworkingOutput(
                            4,
                            response.errorBody()?.string()
                        )
                    }
                }
            })
        }catch (e: Exception){
            e.printStackTrace()
        }

    }

    /**
     * Builds the generic-store JSON by hand. The first argument and idCita become the two
     * positional parameters. For example, 5 and 9 give {"key":"agendamate_citas_x_cliente",
     * "parameters":[5,9]} padded with spaces.
     */
    override fun getMyAppointments(request: Int, idCita: Int) {
        try{
            val json = " {\"key\":\"agendamate_citas_x_cliente\", \"parameters\":[" + request + "," + idCita + "]} "
            val encrypt = EncryptHelper()
            val encryptedObj =
                encrypt.encrypt(json, EncryptHelper.CIPHERS.DEVELOPER_AES)

            apiRestProximate.genericStore(BaseRequestBodyProximate(encryptedObj)).enqueue(object:
                Callback<GenericResponse<Any>> {
                override fun onFailure(call: Call<GenericResponse<Any>>, t: Throwable) {
                    networkingOutput?.getMyAppointmentsFailureNetworkingOutput(
                        1,
                        t.toString()
                    )
                }

                override fun onResponse(call: Call<GenericResponse<Any>>, response: Response<GenericResponse<Any>>) {
                    // This callback has its own try. Exceptions from the casts and Gson conversion
                    // below are logged and nothing is sent to the listener.
                    try{
                        if (response.isSuccessful){
                            if (response.body() == null || response.body()?.success!! == false) {
                                networkingOutput?.getMyAppointmentsFailureNetworkingOutput(
                                    2,
                                    response.body()?.message
                                )
                            } else {
                                if (response.body()?.data == null) {
                                    networkingOutput?.getMyAppointmentsFailureNetworkingOutput(
                                        3,
                                        null
                                    )
                                } else {
                                    // The generic store returns data as an untyped list. Its first
                                    // element is expected to be the list of rows, and any further
                                    // elements are ignored.
                                    val data = response.body()!!.data!! as ArrayList<*>

                                    if (data.size > 0){
                                        val listBills = mutableListOf<ResponseMyAppointments>()
                                        // Each row arrives as a generic map-like value. Converting
                                        // it to a JsonObject and back through Gson maps its fields
                                        // onto ResponseMyAppointments.
                                        val listReceived = data[0] as ArrayList<*>
                                        for (l in listReceived){
                                            // A new Gson is created for each row. Row order from
                                            // the server is kept in the resulting list.
                                            val single = Gson().fromJson(Gson().toJsonTree(l).asJsonObject, ResponseMyAppointments::class.java)
                                            listBills.add(single)
                                        }

                                        networkingOutput?.getMyAppointmentsSuccessfulNetworkingOutput(listBills)
                                    }else{
                                        // An empty outer list is treated like missing data and
                                        // reported with code 3. An outer list whose first row list
                                        // is empty instead succeeds with an empty list.
                                        networkingOutput?.getMyAppointmentsFailureNetworkingOutput(
                                            3,
                                            null
                                        )
                                    }
                                }
                            }
                        }else{
                            networkingOutput?.getMyAppointmentsFailureNetworkingOutput(
                                4,
                                response.errorBody()?.string()
                            )
                        }
                    }catch (e: Exception){
                        e.printStackTrace()
                    }
                }
            })
        }catch (e: Exception){
            e.printStackTrace()
        }

    }

    /**
     * Cancels through the dedicated endpoint. Success carries no payload: only the status flag
     * matters, and any data returned is ignored.
     */
    override fun cancelAppointment(request: RequestCancelAppointment) {
        try{
            val json = Gson().toJson(request)
            val encrypt = EncryptHelper()
            val encryptedObj =
                encrypt.encrypt(json, EncryptHelper.CIPHERS.DEVELOPER_AES)

            apiRestProximate.cancelAppointment(BaseRequestBodyProximate(encryptedObj)).enqueue(object :
                Callback<GenericResponseTwo<Any?>> {
                override fun onFailure(call: Call<GenericResponseTwo<Any?>>, t: Throwable) {
                    networkingOutput?.cancelAppointmentFailureNetworkingOutput(
                        1,
                        t.toString()
                    )
                }

                override fun onResponse(call: Call<GenericResponseTwo<Any?>>, response: Response<GenericResponseTwo<Any?>>) {
                    if (response.isSuccessful){
                        // Comparing with != true makes a null status count as failure (code 2),
                        // the same as false.
                        if (response.body() == null || response.body()?.status != true) {
                            networkingOutput?.cancelAppointmentFailureNetworkingOutput(
                                2,
                                response.body()?.message
                            )
                        } else {
                            networkingOutput?.cancelAppointmentSuccessfulNetworkingOutput()
                        }
                    }else{
                        networkingOutput?.cancelAppointmentFailureNetworkingOutput(
                            4,
                            response.errorBody()?.string()
                        )
                    }
                }
            })
        }catch (e: Exception){
            e.printStackTrace()
        }

    }

    /**
     * Sends the three ids as positional parameters to the generic store under the
     * rechazar_producto_adicional key. The reply is read from the first cell of the first row.
     */
    override fun denyProduct(managerScheduleProducts: Int, managerScheduleId: Int, productId: Int) {
        try{
            // For example, ids 3, 8 and 12 give "parameters": [3, 8, 12 ] with the numbers in
            // argument order.
            val json = " { \"key\": \"rechazar_producto_adicional\", \"parameters\": [" + managerScheduleProducts + ", " + managerScheduleId +
                    ", " + productId + " ]} "
            val encrypt = EncryptHelper()
            val encryptedObj =
                encrypt.encrypt(json, EncryptHelper.CIPHERS.DEVELOPER_AES)

            apiRestProximate.genericStore(BaseRequestBodyProximate(encryptedObj)).enqueue(object:
                Callback<GenericResponse<Any>> {
                override fun onFailure(call: Call<GenericResponse<Any>>, t: Throwable) {
                    networkingOutput?.denyProductFailureNetworkingOutput(
                        1,
                        t.toString()
                    )
                }

                override fun onResponse(call: Call<GenericResponse<Any>>, response: Response<GenericResponse<Any>>) {
                    if (response.isSuccessful){
                        if (response.body() == null || response.body()?.success!! == false) {
                            networkingOutput?.denyProductFailureNetworkingOutput(
                                2,
                                response.body()?.message
                            )
                        } else {
                            if (response.body()?.data == null) {
                                networkingOutput?.denyProductFailureNetworkingOutput(
                                    3,
                                    null
                                )
                            } else {
                                val data = response.body()!!.data!! as ArrayList<*>
                                if (data.size > 0){

                                    // Takes data[0][0] as text. This cell is expected to hold a
                                    // JSON document encoded as a string.
                                    val singleLine = (data[0] as ArrayList<*>).get(0).toString()
                                    // toJsonTree(...).asString returns the same string. Gson then
                                    // parses that text as JSON into GenericResponseStatus, which
                                    // is passed on without checking its own fields.
                                    val resultWS = Gson().fromJson(Gson().toJsonTree(singleLine).asString,GenericResponseStatus::class.java )

                                    networkingOutput?.denyProductSuccessfulNetworkingOutput(resultWS)
                                }else{
                                    networkingOutput?.denyProductFailureNetworkingOutput(
                                        3,
                                        null
                                    )
                                }
                            }
                        }
                    }else{
                        networkingOutput?.denyProductFailureNetworkingOutput(
                            4,
                            response.errorBody()?.string()
                        )
                    }
                }
            })
        }catch (e: Exception){
            e.printStackTrace()
        }

    }

    /**
     * Sends the whole id list as one quoted parameter. The list is rendered through List.toString,
     * so ids 4 and 7 produce "parameters": ["[4, 7]"], and an empty list produces "[]".
     */
    override fun denyProducts(productId: List<Int>) {
        try{
            val json = " { \"key\": \"agendamate_rechazar_productos_adicionales\", \"parameters\": [\"" + productId + "\"]} "
            val encrypt = EncryptHelper()
            val encryptedObj =
                encrypt.encrypt(json, EncryptHelper.CIPHERS.DEVELOPER_AES)

            apiRestProximate.genericStore(BaseRequestBodyProximate(encryptedObj)).enqueue(object:
                Callback<GenericResponse<Any>> {
                override fun onFailure(call: Call<GenericResponse<Any>>, t: Throwable) {
                    networkingOutput?.denyProductsFailureNetworkingOutput(
                        1,
                        t.toString()
                    )
                }

                override fun onResponse(call: Call<GenericResponse<Any>>, response: Response<GenericResponse<Any>>) {
                    if (response.isSuccessful){
                        if (response.body() == null || response.body()?.success!! == false) {
                            networkingOutput?.denyProductsFailureNetworkingOutput(
                                2,
                                response.body()?.message
                            )
                        } else {
                            if (response.body()?.data == null) {
                                networkingOutput?.denyProductsFailureNetworkingOutput(
                                    3,
                                    null
                                )
                            } else {
                                val data = response.body()!!.data!! as ArrayList<*>
                                if (data.size > 0){

                                    // The reply is parsed the same way as in denyProduct. The
                                    // first cell of the first row is JSON text decoded into
                                    // GenericResponseStatus.
                                    val singleLine = (data[0] as ArrayList<*>).get(0).toString()
                                    val success = Gson().fromJson(Gson().toJsonTree(singleLine).asString,GenericResponseStatus::class.java )

                                    networkingOutput?.denyProductsSuccessfulNetworkingOutput(success)
                                }else{
                                    networkingOutput?.denyProductsFailureNetworkingOutput(
                                        3,
                                        null
                                    )
                                }
                            }
                        }
                    }else{
                        networkingOutput?.denyProductsFailureNetworkingOutput(
                            4,
                            response.errorBody()?.string()
                        )
                    }
                }
            })
        }catch (e: Exception){
            e.printStackTrace()
        }

    }

    /**
     * Requests a bill through the dedicated endpoint. It follows the same status and data checks
     * as setSchedule, but only the data is forwarded, and as text.
     */
    override fun getBill(request: RequestBill) {
        try{
            val json = Gson().toJson(request)
            val encrypt = EncryptHelper()
            val encryptedObj =
                encrypt.encrypt(json, EncryptHelper.CIPHERS.DEVELOPER_AES)

            apiRestProximate.getBill(BaseRequestBodyProximate(encryptedObj)).enqueue(object :
                Callback<GenericResponseTwo<Any?>> {
                override fun onFailure(call: Call<GenericResponseTwo<Any?>>, t: Throwable) {
                    networkingOutput?.getBillFailureOutput(
                        1,
                        t.toString()
                    )
                }

                override fun onResponse(call: Call<GenericResponseTwo<Any?>>, response: Response<GenericResponseTwo<Any?>>) {
                    if (response.isSuccessful){
                        if (response.body() == null || response.body()?.status!! == false) {
                            networkingOutput?.getBillFailureOutput(
                                2,
                                response.body()?.message
                            )
                        } else {
                            if (response.body()?.data == null) {
                                networkingOutput?.getBillFailureOutput(
                                    3,
                                    null
                                )
                            } else {
                                // The data is passed as its toString() text, whatever runtime type
                                // it was deserialized into. The receiver must parse that text
                                // itself.
                                networkingOutput?.getBillSuccessfulOutput(response.body()?.data.toString())
                            }
                        }
                    }else{
                        networkingOutput?.getBillFailureOutput(
                            4,
                            response.errorBody()?.string()
                        )
                    }
                }
            })
        }catch (e: Exception){
            e.printStackTrace()
            // Unlike the other methods, a failure while building or enqueueing also notifies the
            // listener, with code 4 and the fixed message "Exception".
            networkingOutput?.getBillFailureOutput(
                4,
                "Exception"
            )
        }
    }
}
