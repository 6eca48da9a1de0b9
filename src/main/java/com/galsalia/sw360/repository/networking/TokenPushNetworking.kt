/*
 * Sends three push-token requests to the REST API and reports each outcome to a listener: device
 * registration, registering a token for a user, and deleting a user's token. Each method turns its
 * request object into JSON with Gson, encrypts that JSON with EncryptHelper's DEVELOPER_AES
 * cipher, wraps it in BaseRequestBodyProximate and enqueues the call. The call runs
 * asynchronously, so each method returns before any result exists. Results go only to
 * networkingOutput, which has to be set before a call for its answer to be seen. Failures carry a
 * numeric code: 1 for a transport error, 3 when the body does not report success, and 4 for a
 * non-2xx HTTP status.
 */
package com.galsalia.sw360.repository.networking

import com.google.gson.Gson
import com.galsalia.sw360.repository.contracts.token_push.TokenPushNetworkingContract
import com.galsalia.sw360.repository.networking.api.ApiRestProximate
import com.galsalia.sw360.repository.networking.api.rest_model.request.RequestTokenPush
import com.galsalia.sw360.repository.networking.api.rest_model.request.RequestTokenPushByUser
import com.galsalia.sw360.repository.networking.api.rest_model.request.common.BaseRequestBodyProximate
import com.galsalia.sw360.repository.networking.api.rest_model.response.common.GenericResponse
import com.galsalia.sw360.utils.EncryptHelper
import javax.inject.Inject
import javax.inject.Named
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import retrofit2.Retrofit

class TokenPushNetworking @Inject constructor(@Named("RestAPI") retrofit: Retrofit) : TokenPushNetworkingContract.NetworkingInput {

    /**
     * Retrofit builds the ApiRestProximate implementation once per instance from the client
     * injected under the name RestAPI, and all three methods share it.
     */
    private val apiRestProximate: ApiRestProximate = retrofit.create(ApiRestProximate::class.java)

    /**
     * Every callback reaches the listener through ?., so a result that arrives while this is null
     * is dropped without notice.
     */
    override var networkingOutput: TokenPushNetworkingContract.NetworkingOutput? = null

    /**
     * Sends the device registration request; the outcome arrives later through the
     * registerDeviceOnServer outputs.
     */
    override fun registerDeviceOnServer(request: RequestTokenPush) {

        try {
            val gson = Gson()

            val jsonRequest = gson.toJson(request)

            val eHelper = EncryptHelper()
            val jsonRequestEncrypt = eHelper.encrypt(jsonRequest, EncryptHelper.CIPHERS.DEVELOPER_AES)

            apiRestProximate.registerDeviceOnServer(BaseRequestBodyProximate(jsonRequestEncrypt)).enqueue(object : Callback<GenericResponse<String?>> {
                override fun onFailure(call: Call<GenericResponse<String?>>, t: Throwable) {
                    // t.toString() gives the exception class name plus its message, which becomes
                    // the error text for code 1.
                    networkingOutput?.registerDeviceOnServerFailureNetworkingOutput(1, t.toString())
                }

                override fun onResponse(call: Call<GenericResponse<String?>>, response: Response<GenericResponse<String?>>) {
                    if (response.isSuccessful) {
                        // All three conditions must hold: a non-null body, exactly HTTP 200 and a
                        // success flag of true in the body. A 201 or 204, although isSuccessful
                        // accepts it, falls through to code 3.
                        if (response.body() != null && response.code() == 200 && response.body()?.success!!) {

                            networkingOutput?.registerDeviceOnServerSuccessfulNetworkingOutput(true)

                        } else {

                            // The server's own message is passed on, and it is null when the body
                            // itself is null.
                            networkingOutput?.registerDeviceOnServerFailureNetworkingOutput(3, response.body()?.message)

                        }
                    } else {

                        // For non-2xx statuses the raw error body is read as text; OkHttp's
                        // string() consumes the stream, so it can be read only once.
                        networkingOutput?.registerDeviceOnServerFailureNetworkingOutput(4, response.errorBody()?.string())

                    }
                }
            })


        } catch (e: Exception) {
            // An exception raised while serializing, encrypting or enqueuing is only printed and
            // fires no output callback, so in that case the listener never hears back.
            e.printStackTrace()
        }

    }

    /**
     * Same steps as registerDeviceOnServer, sent to the registerTokenFromUser endpoint and
     * reported through the registerTokenFromUser outputs.
     */
    override fun registerTokenFromUser(request: RequestTokenPushByUser) {
        try {
            val gson = Gson()

            val jsonRequest = gson.toJson(request)

            val eHelper = EncryptHelper()
            val jsonRequestEncrypt = eHelper.encrypt(jsonRequest, EncryptHelper.CIPHERS.DEVELOPER_AES)

            apiRestProximate.registerTokenFromUser(BaseRequestBodyProximate(jsonRequestEncrypt)).enqueue(object : Callback<GenericResponse<String?>> {
                override fun onFailure(call: Call<GenericResponse<String?>>, t: Throwable) {
                    networkingOutput?.registerTokenFromUserFailureNetworkingOutput(1, t.toString())
                }

                override fun onResponse(call: Call<GenericResponse<String?>>, response: Response<GenericResponse<String?>>) {
                    if (response.isSuccessful) {
                        if (response.body() != null && response.code() == 200 && response.body()?.success!!) {

                            networkingOutput?.registerTokenFromUserSuccessfulNetworkingOutput(true)

                        } else {

                            networkingOutput?.registerTokenFromUserFailureNetworkingOutput(3, response.body()?.message)

                        }
                    } else {

                        networkingOutput?.registerTokenFromUserFailureNetworkingOutput(4, response.errorBody()?.string())

                    }
                }
            })

        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * Same steps as the registration calls, sent to the deleteTokenFromUser endpoint. It differs
     * in one case: a specific server message is turned into a success.
     */
    override fun deleteTokenFromUser(request: RequestTokenPushByUser) {
        try {
            val gson = Gson()

            val jsonRequest = gson.toJson(request)

            val eHelper = EncryptHelper()
            val jsonRequestEncrypt = eHelper.encrypt(jsonRequest, EncryptHelper.CIPHERS.DEVELOPER_AES)

            apiRestProximate.deleteTokenFromUser(BaseRequestBodyProximate(jsonRequestEncrypt)).enqueue(object : Callback<GenericResponse<String?>> {
                override fun onFailure(call: Call<GenericResponse<String?>>, t: Throwable) {
                    networkingOutput?.deleteTokenFromUserFailureNetworkingOutput(1, t.toString())
                }

                override fun onResponse(call: Call<GenericResponse<String?>>, response: Response<GenericResponse<String?>>) {
                    if (response.isSuccessful) {
                        if (response.body() != null && response.code() == 200 && response.body()?.success!!) {

                            networkingOutput?.deleteTokenFromUserSuccessfulNetworkingOutput(true)

                        } else {

                            // A "not registered" answer from the server counts as a successful deletion
                            if (response.body()?.message != null && response.body()?.message == "Usuario y/o identificador no registrado") {

                                networkingOutput?.deleteTokenFromUserSuccessfulNetworkingOutput(true)

                            } else {

                                // Any other message, including a null message or a null body, is
                                // reported as failure 3.
                                networkingOutput?.deleteTokenFromUserFailureNetworkingOutput(3, response.body()?.message)
                            }
                        }
                    } else {

                        networkingOutput?.deleteTokenFromUserFailureNetworkingOutput(4, response.errorBody()?.string())

                    }
                }
            })

        } catch (e: Exception) {
            e.printStackTrace()
        }

    }
}
