/*
 * Sends profile reads and saves to the genericStore endpoint and reports each outcome to
 * networkingOutput. getMyInfo and saveMyInfo only choose a key, a parameter list and a pair of
 * callbacks, while store serializes the request with Gson, encrypts it with DEVELOPER_AES and
 * enqueues it on the RestAPIProximate Retrofit, whose replies are posted to the main thread. On
 * reply, store turns the outcome into a failure code or a single row, and the caller converts that
 * row.
 */
package com.galsalia.sw360.repository.networking

import com.google.gson.Gson
import com.galsalia.sw360.repository.contracts.my_info.MyInfoNetworkingContract
import com.galsalia.sw360.repository.networking.api.ApiRestProximate
import com.galsalia.sw360.repository.networking.api.rest_model.request.RequestMyInfo
import com.galsalia.sw360.repository.networking.api.rest_model.request.common.BaseRequestBodyProximate
import com.galsalia.sw360.repository.networking.api.rest_model.response.ResponseMyInfo
import com.galsalia.sw360.repository.networking.api.rest_model.response.ResponseSaveMyInfo
import com.galsalia.sw360.repository.networking.api.rest_model.response.common.GenericResponse
import com.galsalia.sw360.utils.EncryptHelper
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import retrofit2.Retrofit
import javax.inject.Inject
import javax.inject.Named

/**
 * Reads and saves the client's profile through the encrypted generic store. Failure codes as in
 * MyAddressesNetworking: 1 transport, 2 success false, 3 empty data, 4 non-2xx.
 */
class MyInfoNetworking @Inject constructor(
    @Named("RestAPIProximate") retrofit: Retrofit
) : MyInfoNetworkingContract.NetworkingInput {

    /**
     * Read only when a reply arrives, so it can be set after the call but before the reply; while
     * it is null, results are dropped.
     */
    override var networkingOutput: MyInfoNetworkingContract.NetworkingOutput? = null
    private val apiRestProximate: ApiRestProximate = retrofit.create(ApiRestProximate::class.java)
    private val gson: Gson = Gson()

    /**
     * Same call as MyAddressesNetworking.getMyAddresses: parameters [false, uid], row data[0][0].
     */
    override fun getMyInfo(uid: String) {
        // The row arrives as Gson's generic maps and lists, so toJsonTree followed by fromJson
        // remaps it onto ResponseMyInfo; fields absent from the row stay unset.
        store("M_return_client_data", listOf(false, uid), { row ->
            networkingOutput?.getMyInfoSuccessfulNetworkingOutput(gson.fromJson(gson.toJsonTree(row), ResponseMyInfo::class.java))
        }, { code, message -> networkingOutput?.getMyInfoFailureNetworkingOutput(code, message) })
    }

    /**
     * The profile travels as one JSON string parameter, like the address in M_save_direccion; the
     * row read back is {id_cliente, id_usuario, mensaje}.
     */
    override fun saveMyInfo(clientData: RequestMyInfo) {
        store("M_save_client_data", listOf(gson.toJson(clientData)), { row ->
            networkingOutput?.saveMyInfoSuccessfulNetworkingOutput(clientData, gson.fromJson(gson.toJsonTree(row), ResponseSaveMyInfo::class.java))
        }, { code, message -> networkingOutput?.saveMyInfoFailureNetworkingOutput(code, message) })
    }

    /**
     * Checks run in a fixed order: a non-2xx status gives 4, then a null body or success not true
     * gives 2, then an empty first result set gives 3. Example: HTTP 500 gives fail(4, error
     * text); 200 with success false and message "x" gives fail(2, "x"); data [[]] gives fail(3,
     * null); data [[row]] calls onRow(row).
     */
    private fun store(key: String, parameters: List<Any>, onRow: (Any?) -> Unit, fail: (Int, String?) -> Unit) {
        try {
            // mapOf keeps insertion order, so for getMyInfo("7") the plaintext is
            // {"key":"M_return_client_data","parameters":[false,"7"]}.
            val infoEncrypt = gson.toJson(mapOf("key" to key, "parameters" to parameters))
            val encryptedRequest = EncryptHelper().encrypt(infoEncrypt, EncryptHelper.CIPHERS.DEVELOPER_AES)
            apiRestProximate.genericStore(BaseRequestBodyProximate(encryptedRequest)).enqueue(object : Callback<GenericResponse<Any>> {
                override fun onFailure(call: Call<GenericResponse<Any>>, t: Throwable) {
                    fail(1, t.toString())
                }

                override fun onResponse(call: Call<GenericResponse<Any>>, response: Response<GenericResponse<Any>>) {
                    val responseData = response.body()
                    if (!response.isSuccessful) {
                        // errorBody().string() consumes the body, so it can be read only once.
                        fail(4, response.errorBody()?.string())
                    } else if (responseData == null || responseData.success != true) {
                        fail(2, responseData?.message)
                    } else {
                        // data is a list of result sets; the record is the first row of the first.
                        val rows = (responseData.data as? List<*>)?.firstOrNull() as? List<*>
                        if (rows.isNullOrEmpty()) fail(3, null) else onRow(rows[0])
                    }
                }
            })
        } catch (ex: Exception) {
            // An exception while building or encrypting the request is only printed, and neither
            // callback fires, so the caller hears nothing back.
            ex.printStackTrace()
        }
    }
}
