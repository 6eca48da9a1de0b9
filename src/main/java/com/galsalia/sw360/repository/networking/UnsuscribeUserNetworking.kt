/*
 * Sends an unsubscribe request for a user to the REST API and reports the result to
 * networkingOutput. The RequestUnsuscribeUser object is serialized by a shared Gson instance,
 * encrypted with the DEVELOPER_AES cipher and sent asynchronously through the updateTable
 * endpoint. Failure codes here are 1 for a transport error, 2 when the body does not report
 * success and 3 for a non-2xx status, which is not the numbering TokenPushNetworking uses.
 */
package com.galsalia.sw360.repository.networking

import com.google.gson.Gson
import com.galsalia.sw360.repository.contracts.unsuscribe_user.UnsuscribeUserNetworkingContract
import com.galsalia.sw360.repository.networking.api.ApiRestProximate
import com.galsalia.sw360.repository.networking.api.rest_model.request.RequestUnsuscribeUser
import com.galsalia.sw360.repository.networking.api.rest_model.request.common.BaseRequestBodyProximate
import com.galsalia.sw360.repository.networking.api.rest_model.response.common.GenericResponse
import com.galsalia.sw360.utils.EncryptHelper
import javax.inject.Inject
import javax.inject.Named
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import retrofit2.Retrofit

class UnsuscribeUserNetworking @Inject constructor(@Named("RestAPI") retrofit: Retrofit): UnsuscribeUserNetworkingContract.NetworkingInput {

    private val apiRestProximate: ApiRestProximate = retrofit.create(ApiRestProximate::class.java)

    /**
     * A single Gson instance is created with the object and reused for every call.
     */
    private val gson: Gson = Gson()

    override var networkingOutput: UnsuscribeUserNetworkingContract.NetworkingOutput? = null

    override fun unsuscribeUser(user: RequestUnsuscribeUser) {
        try {
            val jsonRequest = gson.toJson(user).toString()
            val eHelper = EncryptHelper()
            val jsonRequestEncrypt = eHelper.encrypt(jsonRequest, EncryptHelper.CIPHERS.DEVELOPER_AES)

            // The response data is typed as Any and is never read; only the success flag and the
            // message matter.
            apiRestProximate.updateTable(BaseRequestBodyProximate(jsonRequestEncrypt)).enqueue(object: Callback<GenericResponse<Any>>{
                override fun onFailure(call: Call<GenericResponse<Any>>, t: Throwable) {
                    networkingOutput?.saveUnsuscribeUserFailureNetworkingOutput(1, t.toString())
                }

                override fun onResponse(call: Call<GenericResponse<Any>>, response: Response<GenericResponse<Any>>) {
                    if (response.isSuccessful) {
                        // Unlike the token-push calls, any 2xx status passes here, and only the
                        // success flag in the body decides the outcome.
                        if (response.body() != null && response.body()?.success!!) {
                            networkingOutput?.saveUnsuscribeUserSuccessfulNetworkingOutput()
                        } else {
                            networkingOutput?.saveUnsuscribeUserFailureNetworkingOutput(2, response.body()?.message)
                        }
                    } else {
                        // The raw error body of a non-2xx response becomes the message for code 3.
                        networkingOutput?.saveUnsuscribeUserFailureNetworkingOutput(3, response.errorBody()?.string())
                    }
                }
            })

        } catch (e: java.lang.Exception) {
            // An exception raised before or during enqueue is only printed, and the listener gets
            // no callback.
            e.printStackTrace()
        }
    }
}
