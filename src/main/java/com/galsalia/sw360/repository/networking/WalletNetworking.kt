/*
 * Fetches a client's latest wallet record by sending an encrypted generic table query to the REST
 * API, then hands the parsed rows to networkingOutput. getBalance writes the query JSON by hand,
 * encrypts it with DEVELOPER_AES and enqueues it on the genericTable endpoint. The result arrives
 * later through the callback. Because the response data is typed as Any, it is turned back into a
 * JSON tree and then parsed into ResponseWalletBalance objects.
 */
package com.galsalia.sw360.repository.networking

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.galsalia.sw360.repository.contracts.wallet.WalletNetworkingContract
import com.galsalia.sw360.repository.networking.api.ApiRestProximate
import com.galsalia.sw360.repository.networking.api.rest_model.request.common.BaseRequestBodyProximate
import com.galsalia.sw360.repository.networking.api.rest_model.response.ResponseWalletBalance
import com.galsalia.sw360.repository.networking.api.rest_model.response.common.GenericResponse
import com.galsalia.sw360.utils.EncryptHelper
import javax.inject.Inject
import javax.inject.Named
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import retrofit2.Retrofit

class WalletNetworking @Inject constructor(@Named("RestAPI") retrofit: Retrofit) : WalletNetworkingContract.NetworkingInput {

    private val apiRestProximate: ApiRestProximate = retrofit.create(ApiRestProximate::class.java)

    override var networkingOutput: WalletNetworkingContract.NetworkingOutput? = null

    override fun getBalance(idClient: Int) {

        try {
            // The query asks the billetera_cliente table for rows whose cliente_id equals
            // idClient, ordered by id descending, with offset 0 and limit 1. At most one row comes
            // back, the one with the highest id; for idClient 42 the condition reads "cliente_id":
            // 42. The value is inserted as a bare number, which is valid JSON because idClient is
            // an Int.
            val jsonRequest = " { \n" +
                    "      \"table\": \"billetera_cliente\",\n" +
                    "      \"fields\": \"cliente_id,  valor_libre, valor_en_canje, valor_total, fecha_registro, billetera_tipo_transaccion_id, agendamate_historial_pagos_id\",\n" +
                    "      \"wheres\": [{\n" +
                    "          \"type\": \"where\",\n" +
                    "          \"conditions\": {\n" +
                    "            \"cliente_id\": $idClient \n" +
                    "          }\n" +
                    "      }],\n" +
                    "      \"orders\": [{\n" +
                    "        \"column\": \"id\",\n" +
                    "        \"type\": \"desc\"\n" +
                    "      }],\n" +
                    " \t\t\"limit\":{\n" +
                    "\t\t\t\"offset\":0,\n" +
                    " \t\t\t\"limit\":1\n" +
                    " \t\t}" +
                    "  } "

            val eHelper = EncryptHelper()
            val jsonRequestEncrypt = eHelper.encrypt(jsonRequest, EncryptHelper.CIPHERS.DEVELOPER_AES)

            apiRestProximate.genericTable(BaseRequestBodyProximate(jsonRequestEncrypt)).enqueue(object : Callback<GenericResponse<Any>> {
                override fun onFailure(call: Call<GenericResponse<Any>>, t: Throwable) {

                    networkingOutput?.getBalanceFailureNetworkingOutput(1, t.toString())

                }

                override fun onResponse(call: Call<GenericResponse<Any>>, response: Response<GenericResponse<Any>>) {

                    if (response.isSuccessful) {
                        if (response.body() != null && response.body()?.success!!) {

                            // TypeToken keeps the generic List<ResponseWalletBalance> type
                            // available at runtime, which Gson needs to build the elements as that
                            // class rather than as maps.
                            val type = object : TypeToken<List<ResponseWalletBalance>>() {}.type

                            if (response.body()!!.data != null) {

                                // Gson has already turned data into plain maps and lists typed as
                                // Any. toJsonTree rebuilds that as JSON, and asJsonArray needs it
                                // to be an array. The list is empty when no row matches, and an
                                // exception here is thrown inside the callback, outside the outer
                                // try.
                                val data: List<ResponseWalletBalance> = Gson().fromJson(Gson().toJsonTree(response.body()!!.data).asJsonArray, type)

                                networkingOutput?.getBalanceSuccessfulNetworkingOutput(data)
                            } else {
                                // A successful body that carries no data is reported as code 3
                                // with a null message.
                                networkingOutput?.getBalanceFailureNetworkingOutput(3, null)
                            }

                        } else {

                            // Code 2 covers a body whose success flag is false, passing along the
                            // server's message.
                            networkingOutput?.getBalanceFailureNetworkingOutput(2, response.body()?.message)
                        }
                    } else {

                        // A non-2xx status is reported as code 4 with the raw error body as text.
                        networkingOutput?.getBalanceFailureNetworkingOutput(4, response.errorBody()?.string())

                    }
                }
            })

        } catch (e: Exception) {
            // An exception raised while building, encrypting or enqueuing the request is only
            // printed, and the listener gets no answer.
            e.printStackTrace()
        }

    }

}
