/*
 * Holds the customer-info reply, in which the client record and address list arrive as JSON text
 * inside string fields and are parsed on demand with Gson.
 */
package com.galsalia.sw360.repository.networking.api.rest_model.response

import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import com.google.gson.reflect.TypeToken
import com.galsalia.sw360.repository.networking.api.rest_model.request.RequestMyAddress
import com.galsalia.sw360.repository.networking.api.rest_model.request.RequestMyInfo

data class ResponseMyInfo(
    @SerializedName("have_info")
    var haveInfo: Int,
    @SerializedName("info_cliente")
    var infoClient: String?,
    @SerializedName("mis_direcciones")
    var myAddresses: String?,

    @SerializedName("mensaje")
    var message: String

) {
    /**
     * Parses infoClient as a JSON array on every read and returns only its first element.
     */
    val infoClient_2: RequestMyInfo get() {
        val type = object : TypeToken<List<RequestMyInfo>>() {}.type
        return Gson().fromJson<List<RequestMyInfo>>(infoClient, type)[0]
    }

    val addresses: List<RequestMyAddress> get() {
        if(myAddresses == null)
            return ArrayList()
        val type = object : TypeToken<List<RequestMyAddress>>() {}.type
        val list = Gson().fromJson<List<RequestMyAddress>>(myAddresses, type)
        // Sorting descending by isSelect moves entries with the higher isSelect value to the
        // front.
        return list.sortedByDescending { it.isSelect }.toList()
    }

}
