/*
 * Fetches rows from several remote tables (questions, question-survey links, cities,
 * establishments) and inserts a completed questionnaire, reporting every outcome to a listener.
 * Each public method writes a JSON query naming a table, encrypts it with EncryptHelper's
 * XTRACKING_AES cipher, wraps it in BaseRequestBodyProximate and enqueues it asynchronously
 * through Retrofit. Each callback sorts the result into three paths: transport failure (errorCode
 * 1), an HTTP success whose body is missing or not marked successful (errorCode 2), and an HTTP
 * error status (errorCode 4). Results reach the caller only through networkingOutput, so it must
 * be set before a response arrives. The read methods turn the untyped data field into typed lists
 * with Gson.
 */
package com.galsalia.sw360.repository.networking

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.galsalia.sw360.repository.contracts.rate_us.RateUsNetworkingContract
import com.galsalia.sw360.repository.networking.api.ApiRestProximate
import com.galsalia.sw360.repository.networking.api.rest_model.request.RequestRateUs
import com.galsalia.sw360.repository.networking.api.rest_model.request.common.BaseRequestBodyProximate
import com.galsalia.sw360.repository.networking.api.rest_model.response.ResponseCityXtracking
import com.galsalia.sw360.repository.networking.api.rest_model.response.ResponseFilterQuestion
import com.galsalia.sw360.repository.networking.api.rest_model.response.ResponseQuestion
import com.galsalia.sw360.repository.networking.api.rest_model.response.ResponseSedeXtracking
import com.galsalia.sw360.repository.networking.api.rest_model.response.common.GenericResponse
import com.galsalia.sw360.utils.EncryptHelper
import javax.inject.Inject
import javax.inject.Named
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import retrofit2.Retrofit

/**
 * Implements the networking input side of the rate-us contract; it holds no request state, so
 * calls can overlap and each one reports independently.
 */
class RateUsNetworking
/**
 * The Retrofit instance is the one bound under the "RestAPIXtracking" qualifier, so its base URL
 * and converters decide where these table requests go.
 */
@Inject constructor(@Named("RestAPIXtracking") retrofit: Retrofit) :
    RateUsNetworkingContract.NetworkingInput {

    // Listener for every result; each callback calls it with ?., so while it is null, responses
    // are dropped without notice.
    override var networkingOutput: RateUsNetworkingContract.NetworkingOutput? = null
    // The service proxy is created once from the injected Retrofit and shared by all five
    // requests.
    private val apiRestProximate: ApiRestProximate = retrofit.create(ApiRestProximate::class.java)
    // Serializes only the insert payload; the read callbacks build their own Gson instances
    // instead.
    private val gson = Gson()

    // Requests every column of table "pregunta" sorted by id ascending, the only query here that
    // asks for an order, and delivers a List<ResponseQuestion>.
    override fun getQuestions() {
        try {
            // The query is hand-written JSON text rather than a serialized object, so any edit
            // must keep the quotes, braces and the closing "} " balanced or the server receives
            // invalid JSON.
            val queryTableQuestion = " { \n      \"table\": \"pregunta\",\n      \"fields\": \"*\",\n      \"orders\": [{\n        \"column\": \"id\",\n        \"type\": \"asc\"\n      }]  " +
                "} "

            // Only the encrypted form of the query goes into the request body; the plaintext never
            // leaves this method.
            apiRestProximate.genericTableXtracking(
                BaseRequestBodyProximate(
                    EncryptHelper().encrypt(
                        data = queryTableQuestion,
                        cipher = EncryptHelper.CIPHERS.XTRACKING_AES
                    )
                )
            ).enqueue(object : Callback<GenericResponse<Any>> {
                // Runs when no HTTP response exists, such as a network error or a body that could
                // not be converted; t.toString() carries the exception class and message.
                override fun onFailure(call: Call<GenericResponse<Any>>, t: Throwable) {
                    networkingOutput?.getQuestionsFailureNetworkingOutput(
                        errorCode = 1,
                        errorMessage = t.toString()
                    )
                }

                // Reached for any HTTP response, including non-2xx statuses, which is why
                // isSuccessful is checked first.
                override fun onResponse(
                    call: Call<GenericResponse<Any>>,
                    response: Response<GenericResponse<Any>>
                ) {
                    // isSuccessful means a 2xx status; anything else takes the errorCode 4 branch.
                    if (response.isSuccessful) {
                        // A 2xx reply still counts as a failure unless the body exists and its
                        // success flag is true.
                        if (response.body() != null && (response.body()?.success!!)) {

                            // The TypeToken keeps the full List<ResponseQuestion> type, which
                            // generic erasure would otherwise hide from Gson.
                            val questionListType =
                                object : TypeToken<List<ResponseQuestion?>?>() {}.type
                            // data arrives as an untyped Any (Gson maps and lists), so it is
                            // turned back into a JSON tree and then parsed into the typed list.
                            response.body()?.run {
                                this.data?.let {
                                    // asJsonArray requires data to be a JSON array; a single
                                    // object or a primitive throws here inside the callback.
                                    val parsedList = Gson().fromJson<List<ResponseQuestion>>(
                                        Gson().toJsonTree(response.body()?.data).asJsonArray,
                                        questionListType

                                    )
                                    networkingOutput?.getQuestionsSuccessfulNetworkingOutput(
                                        parsedList
                                    )
                                } ?: kotlin.run {
                                    // A missing data field counts as success with an empty list,
                                    // so listeners cannot tell "no rows" from "no data".
                                    networkingOutput?.getQuestionsSuccessfulNetworkingOutput(arrayListOf())
                                }
                            }
                        } else {
                            // errorCode 2 passes the server's own message from the body, which may
                            // be null.
                            networkingOutput?.getQuestionsFailureNetworkingOutput(
                                errorCode = 2,
                                errorMessage = response.body()?.message
                            )
                        }
                    } else {
                        // errorCode 4 passes the raw error body text; string() consumes that body,
                        // so it can be read only once.
                        networkingOutput?.getQuestionsFailureNetworkingOutput(
                            errorCode = 4,
                            errorMessage = response.errorBody()?.string()
                        )
                    }
                }
            })
        } catch (e: Exception) {
            // This catch covers only building, encrypting and enqueueing; exceptions thrown later
            // inside the callbacks run on another call stack and are not caught here, and in both
            // cases the listener is not notified.
            e.printStackTrace()
        }
    }

    // Same flow as getQuestions for table "pregunta_encuesta", with no ordering, parsed into
    // ResponseFilterQuestion and reported through the sedes callbacks.
    override fun getQuestionsSede() {
        try {
            val queryTableQuestionsSedes =
                " { \n      \"table\": \"pregunta_encuesta\",\n      \"fields\": \"*\"\n        } "

            apiRestProximate.genericTableXtracking(
                BaseRequestBodyProximate(
                    EncryptHelper().encrypt(
                        data = queryTableQuestionsSedes,
                        cipher = EncryptHelper.CIPHERS.XTRACKING_AES
                    )
                )
            ).enqueue(object : Callback<GenericResponse<Any>> {
                override fun onFailure(call: Call<GenericResponse<Any>>, t: Throwable) {
                    networkingOutput?.getQuestionsSedesFailureNetworkingOutput(
                        errorCode = 1,
                        errorMessage = t.toString()
                    )
                }

                override fun onResponse(
                    call: Call<GenericResponse<Any>>,
                    response: Response<GenericResponse<Any>>
                ) {
                    if (response.isSuccessful) {
                        if (response.body() != null && (response.body()?.success!!)) {
                            // The variable name is reused from getQuestions, but the type here is
                            // List<ResponseFilterQuestion>.
                            val questionListType =
                                object : TypeToken<List<ResponseFilterQuestion?>?>() {}.type
                            response.body()?.run {
                                this.data?.let {
                                    val parsedList = Gson().fromJson<List<ResponseFilterQuestion>>(
                                        Gson().toJsonTree(response.body()?.data).asJsonArray,
                                        questionListType

                                    )
                                    networkingOutput?.getQuestionsSedesSuccessfulNetworkingOutput(
                                        parsedList
                                    )
                                } ?: kotlin.run {
                                    // As with questions, null data is reported as a successful
                                    // empty list.
                                    networkingOutput?.getQuestionsSedesSuccessfulNetworkingOutput(
                                        arrayListOf()
                                    )
                                }
                            }
                        } else {
                            networkingOutput?.getQuestionsSedesFailureNetworkingOutput(
                                errorCode = 2,
                                errorMessage = response.body()?.message
                            )
                        }
                    } else {
                        networkingOutput?.getQuestionsSedesFailureNetworkingOutput(
                            errorCode = 4,
                            errorMessage = response.errorBody()?.string()
                        )
                    }
                }
            })
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    // Same flow for table "ciudad", producing List<ResponseCityXtracking> for the cities
    // callbacks.
    override fun getCities() {
        try {
            val queryTableCiudad =
                " { \n      \"table\": \"ciudad\",\n      \"fields\": \"*\"\n        } "

            apiRestProximate.genericTableXtracking(
                BaseRequestBodyProximate(
                    EncryptHelper().encrypt(
                        data = queryTableCiudad,
                        cipher = EncryptHelper.CIPHERS.XTRACKING_AES
                    )
                )
            ).enqueue(object : Callback<GenericResponse<Any>> {
                override fun onFailure(call: Call<GenericResponse<Any>>, t: Throwable) {
                    networkingOutput?.getCitiesFailureNetworkingOutput(
                        errorCode = 1,
                        errorMessage = t.toString()
                    )
                }

                override fun onResponse(
                    call: Call<GenericResponse<Any>>,
                    response: Response<GenericResponse<Any>>
                ) {
                    if (response.isSuccessful) {
                        if (response.body() != null && (response.body()?.success!!)) {
                            // Despite its name, this token describes a list of
                            // ResponseCityXtracking.
                            val questionListType =
                                object : TypeToken<List<ResponseCityXtracking?>?>() {}.type
                            response.body()?.run {
                                this.data?.let {
                                    val parsedList = Gson().fromJson<List<ResponseCityXtracking>>(
                                        Gson().toJsonTree(response.body()?.data).asJsonArray,
                                        questionListType

                                    )
                                    networkingOutput?.getCitiesSuccessfulNetworkingOutput(parsedList)
                                } ?: kotlin.run {
                                    // Null data yields an empty city list, not a failure.
                                    networkingOutput?.getCitiesSuccessfulNetworkingOutput(arrayListOf())
                                }
                            }
                        } else {
                            networkingOutput?.getCitiesFailureNetworkingOutput(
                                errorCode = 2,
                                errorMessage = response.body()?.message
                            )
                        }
                    } else {
                        networkingOutput?.getCitiesFailureNetworkingOutput(
                            errorCode = 4,
                            errorMessage = response.errorBody()?.string()
                        )
                    }
                }
            })
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    // Same flow for table "establecimientos", producing List<ResponseSedeXtracking> for the
    // sedes-list callbacks.
    override fun getSedes() {
        try {
            val queryTableEstableciminetos =
                " { \n      \"table\": \"establecimientos\",\n      \"fields\": \"*\"\n        } "

            apiRestProximate.genericTableXtracking(
                BaseRequestBodyProximate(
                    EncryptHelper().encrypt(
                        data = queryTableEstableciminetos,
                        cipher = EncryptHelper.CIPHERS.XTRACKING_AES
                    )
                )
            ).enqueue(object : Callback<GenericResponse<Any>> {
                override fun onFailure(call: Call<GenericResponse<Any>>, t: Throwable) {
                    networkingOutput?.getSedesFailureNetworkingOutput(
                        errorCode = 1,
                        errorMessage = t.toString()
                    )
                }

                override fun onResponse(
                    call: Call<GenericResponse<Any>>,
                    response: Response<GenericResponse<Any>>
                ) {
                    if (response.isSuccessful) {
                        // Same condition as the other readers, written with !! instead of ?.; the
                        // null check on its left runs first.
                        if (response.body() != null && response.body()!!.success!!) {
                            val questionListType =
                                object : TypeToken<List<ResponseSedeXtracking?>?>() {}.type
                            response.body()?.run {
                                this.data?.let {
                                    val parsedList = Gson().fromJson<List<ResponseSedeXtracking>>(
                                        Gson().toJsonTree(response.body()?.data).asJsonArray,
                                        questionListType

                                    )
                                    // Each parsed row is a ResponseSedeXtracking, handed over as
                                    // one list.
                                    networkingOutput?.getSedesSuccessfulNetworkingOutput(parsedList)
                                } ?: kotlin.run {
                                    networkingOutput?.getSedesSuccessfulNetworkingOutput(
                                        arrayListOf()
                                    )
                                }
                            }
                        } else {
                            networkingOutput?.getSedesFailureNetworkingOutput(
                                errorCode = 2,
                                errorMessage = response.body()?.message
                            )
                        }
                    } else {
                        networkingOutput?.getSedesFailureNetworkingOutput(
                            errorCode = 4,
                            errorMessage = response.errorBody()?.string()
                        )
                    }
                }
            })
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    // Writes one questionnaire row through the insert endpoint instead of the generic table read.
    override fun insertRateUs(data: RequestRateUs) {
        try {
            // The payload is serialized with Gson and wrapped in a one-element JSON array under
            // "fields"; for example, if data serializes to {"a":1}, the query carries "fields":
            // [{"a":1}].
            val insertTableCuestionario =
                " { \n      \"table\": \"cuestionario\",\n      \"fields\":  [${gson.toJson(data)}]\n        } "

            // insertTableXtracking takes the same encrypted envelope as the read calls, so both
            // endpoints share one body format.
            apiRestProximate.insertTableXtracking(
                BaseRequestBodyProximate(
                    EncryptHelper().encrypt(
                        data = insertTableCuestionario,
                        cipher = EncryptHelper.CIPHERS.XTRACKING_AES
                    )
                )
            ).enqueue(object : Callback<GenericResponse<Any>> {
                override fun onFailure(call: Call<GenericResponse<Any>>, t: Throwable) {
                    networkingOutput?.insertRateUsFailureNetworkingOutput(
                        errorCode = 1,
                        errorMessage = t.toString()
                    )
                }

                override fun onResponse(
                    call: Call<GenericResponse<Any>>,
                    response: Response<GenericResponse<Any>>
                ) {
                    if (response.isSuccessful) {
                        // A successful insert returns no rows; the listener gets only a success
                        // signal.
                        if (response.body() != null && response.body()!!.success!!) {
                            networkingOutput?.insertRateUsSuccessfulNetworkingOutput()
                        } else {
                            // errorCode 2 here means the server answered with HTTP 2xx but did not
                            // confirm the insert.
                            networkingOutput?.insertRateUsFailureNetworkingOutput(
                                errorCode = 2,
                                errorMessage = response.body()?.message
                            )
                        }
                    } else {
                        networkingOutput?.insertRateUsFailureNetworkingOutput(
                            errorCode = 4,
                            errorMessage = response.errorBody()?.string()
                        )
                    }
                }
            })
        } catch (e: Exception) {
            // As in the readers, only failures thrown before or while enqueueing land here.
            e.printStackTrace()
        }
    }
}
