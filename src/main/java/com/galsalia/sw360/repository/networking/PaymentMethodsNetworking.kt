/*
 * Sends payment requests for saved cards, appointment and additional-product payments, and PSE
 * bank listing and payment through Retrofit, and reports each outcome to the networking output
 * listener. Every method except the bank listing serializes its request to JSON, encrypts it with
 * EncryptHelper using the DEVELOPER_AES cipher, wraps it in BaseRequestBodyProximate and enqueues
 * it on the encrypting API proxy. The bank listing uses the second proxy, sends no body and parses
 * its string reply by hand. Callbacks report to networkingOutput with an integer code: 1 from
 * onFailure, and 2, 3 or 4 for replies that arrive but are not 2xx, lack a body or are not flagged
 * successful. The mapping of those codes varies per method. The only shared state is
 * networkingOutput, which is read when the reply arrives.
 */
package com.galsalia.sw360.repository.networking

import com.google.gson.Gson
import com.galsalia.sw360.repository.contracts.payment_methods.PaymentMethodsNetworkingContract
import com.galsalia.sw360.repository.networking.api.ApiRestProximate
import com.galsalia.sw360.repository.networking.api.rest_model.request.RequestPayAdditionalBankPSE
import com.galsalia.sw360.repository.networking.api.rest_model.request.RequestPayBankPSE
import com.galsalia.sw360.repository.networking.api.rest_model.request.RequestPaymentAdditionalProducts
import com.galsalia.sw360.repository.networking.api.rest_model.request.RequestPaymentAppointment
import com.galsalia.sw360.repository.networking.api.rest_model.request.RequestPostCardList
import com.galsalia.sw360.repository.networking.api.rest_model.request.RequestPostDeleteCard
import com.galsalia.sw360.repository.networking.api.rest_model.request.RequestPostRegisterCard
import com.galsalia.sw360.repository.networking.api.rest_model.request.RequestPostUpdateFavoriteCard
import com.galsalia.sw360.repository.networking.api.rest_model.request.common.BaseRequestBodyProximate
import com.galsalia.sw360.repository.networking.api.rest_model.response.ResponseListBankPSE
import com.galsalia.sw360.repository.networking.api.rest_model.response.ResponsePayBankPSE
import com.galsalia.sw360.repository.networking.api.rest_model.response.ResponsePaymentAppointment
import com.galsalia.sw360.repository.networking.api.rest_model.response.ResponsePostCardList
import com.galsalia.sw360.repository.networking.api.rest_model.response.ResponsePostDeleteCard
import com.galsalia.sw360.repository.networking.api.rest_model.response.common.GenericResponse
import com.galsalia.sw360.utils.EncryptHelper
import javax.inject.Inject
import javax.inject.Named
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import retrofit2.Retrofit

/**
 * Constructed by injection with two named Retrofit instances; only the API proxies created from
 * them at construction are kept.
 */
class PaymentMethodsNetworking @Inject constructor(
    @Named("RestAPI") retrofit: Retrofit,
    @Named("RestAPINoEncrypt") retrofitNoEncrypt: Retrofit
) : PaymentMethodsNetworkingContract.NetworkingInput {
    /**
     * Listener for every result. It is null until a caller assigns it, and every callback uses a
     * safe call, so a reply that arrives while it is null is discarded. Because it is read at
     * reply time, reassigning it while a request is pending sends that result to the new listener.
     */
    override var networkingOutput: PaymentMethodsNetworkingContract.NetworkingOutput? = null
    /**
     * Proxy from the "RestAPI" instance, used by every method that sends an encrypted body.
     */
    private val apiRestProximate = retrofit.create(ApiRestProximate::class.java)
    /**
     * Proxy from the "RestAPINoEncrypt" instance; only getListBankPSE uses it.
     */
    private val apiRestProximateNoEncrypt = retrofitNoEncrypt.create(ApiRestProximate::class.java)

    /**
     * Fetches the saved cards. On a 2xx reply the listener always receives a non-null list: a null
     * body and an empty body both become a fresh empty ArrayList.
     */
    override fun postCardList(request: RequestPostCardList) {
        try {
            // A new Gson and a new EncryptHelper are created per call, so this class caches
            // nothing between requests. The ciphertext is the only argument of the wrapper body.
            // The same four steps repeat in every encrypted method below.
            val jSon = Gson().toJson(request)
            val aesInstance = EncryptHelper()
            val encryptedRequest = aesInstance.encrypt(jSon, EncryptHelper.CIPHERS.DEVELOPER_AES)
            val requestBody = BaseRequestBodyProximate(encryptedRequest)
            apiRestProximate.postCardList(requestBody).enqueue(object : Callback<List<ResponsePostCardList>> {
                override fun onResponse(call: Call<List<ResponsePostCardList>>, response: Response<List<ResponsePostCardList>>) {
                    if (response.isSuccessful) {
                        // The cast to Collection lets isEmpty run on the body, so a 2xx reply of
                        // [] reaches the listener the same way as a missing body.
                        if (response.body() == null || (response.body()!! as Collection<*>).isEmpty()) {
                            networkingOutput?.postCardListSuccessfulNetworkingOutput(ArrayList())
                        } else {
                            networkingOutput?.postCardListSuccessfulNetworkingOutput(response.body() as List<ResponsePostCardList>)
                        }
                    } else {
                        // Non-2xx status gives code 4 with the error body text, or null if there
                        // is none. string() consumes the OkHttp body stream, so it can be read
                        // only once.
                        networkingOutput?.postCardListFailureNetworkingOutput(
                            4,
                            response.errorBody()?.string()
                        )
                    }
                }

                // Called when no HTTP response was obtained, for example on a network error; code
                // 1 carries the throwable's string form, its class name and message.
                override fun onFailure(call: Call<List<ResponsePostCardList>>, t: Throwable) {
                    networkingOutput?.postCardListFailureNetworkingOutput(
                        1,
                        t.toString()
                    )
                }
            })
        } catch (e: Exception) {
            // An exception while building or enqueueing the request, for example from encryption,
            // is only printed here; the listener gets no callback in that case.
            e.printStackTrace()
        }
    }

    /**
     * Registers a card; a 2xx reply's String body is handed to the listener unchanged.
     */
    override fun postRegisterCard(request: RequestPostRegisterCard) {
        try {
            val jSon = Gson().toJson(request)
            val aesInstance = EncryptHelper()
            val encryptedRequest = aesInstance.encrypt(jSon, EncryptHelper.CIPHERS.DEVELOPER_AES)
            val requestBody = BaseRequestBodyProximate(encryptedRequest)
            apiRestProximate.postRegisterCard(requestBody).enqueue(object : Callback<String?> {
                override fun onResponse(call: Call<String?>, response: Response<String?>) {
                    if (response.isSuccessful) {
                        if (response.body() != null) {
                            networkingOutput?.postRegisterCardSuccessfulNetworkingOutput(response.body()!!)
                        } else {
                            // A 2xx reply with no body is reported as code 3 with no message.
                            networkingOutput?.postRegisterCardFailureNetworkingOutput(
                                3,
                                null
                            )
                        }
                    } else {
                        networkingOutput?.postRegisterCardFailureNetworkingOutput(
                            4,
                            response.errorBody()?.string()
                        )
                    }
                }

                override fun onFailure(call: Call<String?>, t: Throwable) {
                    networkingOutput?.postRegisterCardFailureNetworkingOutput(
                        1,
                        t.toString()
                    )
                }
            })
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Deletes a card. Success needs both a body and its success flag. A body whose flag is false
     * gives code 3 with the server's message. A missing body gives code 3 with a null message.
     */
    override fun postDeleteCard(request: RequestPostDeleteCard) {
        try {
            val jSon = Gson().toJson(request)
            val aesInstance = EncryptHelper()
            val encryptedRequest = aesInstance.encrypt(jSon, EncryptHelper.CIPHERS.DEVELOPER_AES)
            val requestBody = BaseRequestBodyProximate(encryptedRequest)
            apiRestProximate.postDeleteCard(requestBody)
                .enqueue(object : Callback<ResponsePostDeleteCard?> {
                    override fun onResponse(
                        call: Call<ResponsePostDeleteCard?>,
                        response: Response<ResponsePostDeleteCard?>
                    ) {
                        if (response.isSuccessful) {
                            if (response.body() != null && response.body()?.success!!) {
                                networkingOutput?.postDeleteCardSuccessfulNetworkingOutput(response.body()!!)
                            } else {
                                networkingOutput?.postDeleteCardFailureNetworkingOutput(
                                    3,
                                    response.body()?.message
                                )
                            }
                        } else {
                            networkingOutput?.postDeleteCardFailureNetworkingOutput(
                                4,
                                response.errorBody()?.string()
                            )
                        }
                    }

                    override fun onFailure(call: Call<ResponsePostDeleteCard?>, t: Throwable) {
                        networkingOutput?.postDeleteCardFailureNetworkingOutput(
                            1,
                            t.toString()
                        )
                    }
                })
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Marks a card as favorite through the genericStore endpoint. On success the listener receives
     * only true, not the reply data.
     */
    override fun postUpdateFavoriteCard(request: RequestPostUpdateFavoriteCard) {
        try {
            // The JSON is built by concatenation rather than Gson: clientId goes in unquoted, uuid
            // and token inside quotes. For clientId 7, uuid "abc" and token "xyz" the text is {
            // "key": "update_tarjeta_credito_favorita", "parameters": [7,"abc", "xyz"]  } with its
            // surrounding spaces. Values are inserted verbatim, so they must not contain double
            // quotes or backslashes for the text to stay valid JSON.
            val generalJson = " { \"key\": \"update_tarjeta_credito_favorita\", \"parameters\": [" +
                    request.clientId + ",\"" +
                    request.uuid.toString() + "\", \"" +
                    request.token.toString() + "\"]  } "
            val encryptHelper = EncryptHelper()
            val encryptedRequest: String = encryptHelper.encrypt(generalJson, EncryptHelper.CIPHERS.DEVELOPER_AES)
            val requestBody = BaseRequestBodyProximate(encryptedRequest)
            // The reply is typed GenericResponse<Any>, so only its success flag, its message and
            // whether data is null are inspected.
            apiRestProximate.genericStore(requestBody)
                .enqueue(object : Callback<GenericResponse<Any>> {
                    override fun onResponse(
                        call: Call<GenericResponse<Any>>,
                        response: Response<GenericResponse<Any>>
                    ) {
                        if (response.isSuccessful) {
                            // A 2xx reply has three outcomes. A success flag with non-null data
                            // gives true. A success flag with null data gives code 3. A missing
                            // body or a false flag gives code 2 with the body's message, which is
                            // null when the body is missing.
                            if (response.body() != null && response.body()?.success!!) {
                                if (response.body()!!.data != null) {
                                    networkingOutput?.postUpdateFavoriteCardSuccessfulNetworkingOutput(true)
                                } else {
                                    networkingOutput?.postUpdateFavoriteCardFailureNetworkingOutput(
                                        3,
                                        null
                                    )
                                }
                            } else {
                                networkingOutput?.postUpdateFavoriteCardFailureNetworkingOutput(
                                    2,
                                    response.body()?.message
                                )
                            }
                        } else {
                            networkingOutput?.postUpdateFavoriteCardFailureNetworkingOutput(
                                4,
                                response.errorBody()?.string()
                            )
                        }
                    }

                    override fun onFailure(call: Call<GenericResponse<Any>>, t: Throwable) {
                        networkingOutput?.postUpdateFavoriteCardFailureNetworkingOutput(
                            1,
                            t.toString()
                        )
                    }
                })
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Pays an appointment. Any 2xx reply with a body counts as success and is passed whole, and no
     * field inside it is checked here.
     */
    override fun paymentAppointment(request: RequestPaymentAppointment) {
        try {
            val jSon = Gson().toJson(request)
            val aesInstance = EncryptHelper()
            val encryptedRequest = aesInstance.encrypt(jSon, EncryptHelper.CIPHERS.DEVELOPER_AES)
            val requestBody = BaseRequestBodyProximate(encryptedRequest)
            apiRestProximate.paymentAppointment(requestBody)
                .enqueue(object : Callback<ResponsePaymentAppointment?> {
                    override fun onResponse(
                        call: Call<ResponsePaymentAppointment?>,
                        response: Response<ResponsePaymentAppointment?>
                    ) {
                        if (response.isSuccessful) {
                            // A 2xx reply without a body gives code 3 with no message. A non-2xx
                            // reply gives code 4 with the error text, and onFailure gives code 1.
                            if (response.body() != null) {
                                networkingOutput?.paymentAppointmentSuccessfulNetworkingOutput(response.body()!!)
                            } else {
                                networkingOutput?.paymentAppointmentFailureNetworkingOutput(
                                    3,
                                    null
                                )
                            }
                        } else {
                            networkingOutput?.paymentAppointmentFailureNetworkingOutput(
                                4,
                                response.errorBody()?.string()
                            )
                        }
                    }

                    override fun onFailure(call: Call<ResponsePaymentAppointment?>, t: Throwable) {
                        networkingOutput?.paymentAppointmentFailureNetworkingOutput(
                            1,
                            t.toString()
                        )
                    }
                })
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Pays additional products on its own endpoint but reuses ResponsePaymentAppointment as the
     * reply type. The listener therefore receives the same model as for appointment payments, with
     * the same code mapping as paymentAppointment.
     */
    override fun paymentAdditionalProducts(request: RequestPaymentAdditionalProducts) {
        try {
            val jSon = Gson().toJson(request)
            val aesInstance = EncryptHelper()
            val encryptedRequest = aesInstance.encrypt(jSon, EncryptHelper.CIPHERS.DEVELOPER_AES)
            val requestBody = BaseRequestBodyProximate(encryptedRequest)
            apiRestProximate.paymentAdditionalProducts(requestBody)
                .enqueue(object : Callback<ResponsePaymentAppointment?> {
                    override fun onResponse(
                        call: Call<ResponsePaymentAppointment?>,
                        response: Response<ResponsePaymentAppointment?>
                    ) {
                        if (response.isSuccessful) {
                            if (response.body() != null) {
                                networkingOutput?.paymentAdditionalProductsSuccessfulNetworkingOutput(response.body()!!)
                            } else {
                                networkingOutput?.paymentAdditionalProductsFailureNetworkingOutput(
                                    3,
                                    null
                                )
                            }
                        } else {
                            networkingOutput?.paymentAdditionalProductsFailureNetworkingOutput(
                                4,
                                response.errorBody()?.string()
                            )
                        }
                    }

                    override fun onFailure(call: Call<ResponsePaymentAppointment?>, t: Throwable) {
                        networkingOutput?.paymentAdditionalProductsFailureNetworkingOutput(
                            1,
                            t.toString()
                        )
                    }
                })
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Lists PSE banks through the non-encrypting proxy with no request body. The reply arrives as
     * a plain String and is decoded here rather than by a converter.
     */
    override fun getListBankPSE() {
        try {
            apiRestProximateNoEncrypt.getListBankPSE().enqueue(object : Callback<String?> {
                override fun onResponse(call: Call<String?>, response: Response<String?>) {
                    if (response.isSuccessful) {
                        try {
                            // Every backslash is removed before parsing, which turns escaped JSON
                            // into parseable JSON: the text {\"success\":true} becomes
                            // {"success":true}. A backslash that belongs to the data is removed
                            // too. A null body makes !! throw, and the catch below reports that as
                            // code 4.
                            val prueba = response.body()!!
                                .replace("\\", "")
                            val pseResponse = Gson().fromJson(
                                prueba,
                                ResponseListBankPSE::class.java
                            )
                            // The parsed success flag, not just the HTTP status, decides the
                            // outcome. A false flag gives code 4 with no message, and on success
                            // only the data list is passed on.
                            if (pseResponse.success) {
                                networkingOutput?.getListBankPSESuccessfulNetworkingOutput(pseResponse.data)
                            } else {
                                networkingOutput?.getListBankPSEFailureNetworkingOutput(
                                    4,
                                    null
                                )
                            }
                        } catch (e: java.lang.Exception) {
                            // Parse errors and a null body both end here as code 4 with no
                            // message, so the listener cannot tell them from a false success flag.
                            e.printStackTrace()
                            networkingOutput?.getListBankPSEFailureNetworkingOutput(
                                4,
                                null
                            )
                        }
                    } else {
                        networkingOutput?.getListBankPSEFailureNetworkingOutput(
                            4,
                            response.errorBody()?.string()
                        )
                    }
                }

                override fun onFailure(call: Call<String?>, t: Throwable) {
                    networkingOutput?.getListBankPSEFailureNetworkingOutput(
                        1,
                        t.toString()
                    )
                }
            })
        } catch (e: Exception) {
            e.printStackTrace()
            // Unlike the card methods, a failure while setting up the call still notifies the
            // listener here, with code 4 and no message.
            networkingOutput?.getListBankPSEFailureNetworkingOutput(4, null)
        }
    }

    /**
     * Pays through PSE. Success needs both the body's success flag and data.status to be true, and
     * only data, not the whole body, goes to the listener.
     */
    override fun payBankPSE(request: RequestPayBankPSE) {
        try {
            val jSon = Gson().toJson(request)
            val aesInstance = EncryptHelper()
            val encryptedRequest = aesInstance.encrypt(jSon, EncryptHelper.CIPHERS.DEVELOPER_AES)
            val requestBody = BaseRequestBodyProximate(encryptedRequest)
            apiRestProximate.payBankPSE(requestBody).enqueue(object : Callback<ResponsePayBankPSE?> {
                override fun onResponse(
                    call: Call<ResponsePayBankPSE?>,
                    response: Response<ResponsePayBankPSE?>
                ) {
                    if (response.isSuccessful) {
                        if (response.body() != null) {
                            try {
                                val pseResponse = response.body()
                                // && short-circuits, so data is read only when success is true.
                                // data!! then throws if data is null, and the catch below turns
                                // that into code 4. When success or status is false, the body's
                                // message is sent with code 4.
                                if (pseResponse!!.success
                                    && pseResponse.data!!.status
                                ) {
                                    networkingOutput?.payBankPSESuccessfulNetworkingOutput(pseResponse.data)
                                } else networkingOutput?.payBankPSEFailureNetworkingOutput(
                                    4,
                                    pseResponse.message
                                )
                            } catch (e: java.lang.Exception) {
                                // The status here was 2xx, and Retrofit gives a null errorBody()
                                // for a successful response, so this path reports code 4 with a
                                // null message.
                                e.printStackTrace()
                                networkingOutput?.payBankPSEFailureNetworkingOutput(
                                    4,
                                    response.errorBody()?.string()
                                )
                            }
                        } else {
                            // A 2xx reply without a body gives code 3 with no message.
                            networkingOutput?.payBankPSEFailureNetworkingOutput(
                                3,
                                null
                            )
                        }
                    } else {
                        networkingOutput?.payBankPSEFailureNetworkingOutput(
                            4,
                            response.errorBody()?.string()
                        )
                    }
                }

                override fun onFailure(call: Call<ResponsePayBankPSE?>, t: Throwable) {
                    networkingOutput?.payBankPSEFailureNetworkingOutput(
                        1,
                        t.toString()
                    )
                }
            })
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
            // A failure while serializing, encrypting or enqueueing is reported as code 4 with no
            // message.
            networkingOutput?.payBankPSEFailureNetworkingOutput(4, null)
        }
    }

    /**
     * Pays additional items through PSE with the same request pipeline as payBankPSE. Unlike it,
     * the whole body is passed to the listener, and neither success nor data.status is checked
     * here.
     */
    override fun payAdditionalBankPSE(request: RequestPayAdditionalBankPSE) {
        try {
            val jSon = Gson().toJson(request)
            val aesInstance = EncryptHelper()
            val encryptedRequest = aesInstance.encrypt(jSon, EncryptHelper.CIPHERS.DEVELOPER_AES)
            val requestBody = BaseRequestBodyProximate(encryptedRequest)
            apiRestProximate.payAdditionalBankPSE(requestBody)
                .enqueue(object : Callback<ResponsePayBankPSE?> {
                    override fun onResponse(
                        call: Call<ResponsePayBankPSE?>,
                        response: Response<ResponsePayBankPSE?>
                    ) {
                        if (response.isSuccessful) {
                            // A 2xx reply with a body goes to the listener whole. The try turns an
                            // exception thrown during that listener call into code 4.
                            if (response.body() != null) {
                                try {
                                    if (response.isSuccessful) {
                                        if (response.body() != null) {
                                            networkingOutput?.payAdditionalBankPSESuccessfulNetworkingOutput(
                                                response.body()!!
                                            )
                                        } else {
                                            networkingOutput?.payAdditionalBankPSEFailureNetworkingOutput(
                                                3,
                                                null
                                            )
                                        }
                                    } else {
                                        networkingOutput?.payAdditionalBankPSEFailureNetworkingOutput(
                                            4,
                                            response.errorBody()?.string()
                                        )
                                    }
                                } catch (exception: java.lang.Exception) {
                                    exception.printStackTrace()
                                    networkingOutput?.payAdditionalBankPSEFailureNetworkingOutput(
                                        4,
                                        response.errorBody()?.string()
                                    )
                                }
                            } else {
                                networkingOutput?.payAdditionalBankPSEFailureNetworkingOutput(
                                    3,
                                    null
                                )
                            }
                        } else {
                            networkingOutput?.payAdditionalBankPSEFailureNetworkingOutput(
                                4,
                                response.errorBody()?.string()
                            )
                        }
                    }

                    override fun onFailure(call: Call<ResponsePayBankPSE?>, t: Throwable) {
                        networkingOutput?.payAdditionalBankPSEFailureNetworkingOutput(
                            1,
                            t.toString()
                        )
                    }
                })
        } catch (e: Exception) {
            // As in payBankPSE, a setup failure is reported as code 4 with no message.
            e.printStackTrace()
            networkingOutput?.payAdditionalBankPSEFailureNetworkingOutput(4, null)
        }
    }
}
