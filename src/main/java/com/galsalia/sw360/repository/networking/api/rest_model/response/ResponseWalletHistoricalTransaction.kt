package com.galsalia.sw360.repository.networking.api.rest_model.response

import com.google.gson.annotations.SerializedName

/********************************* Response Wallet Historical Transaction *********************************/
data class ResponseWalletHistoricalTransaction(
    var id: Int,
    @SerializedName("id_agendamate_agenda")
    var scheduleId: Int,
    @SerializedName("id_cliente")
    var clientId: Int,
    @SerializedName("valor_transaccion")
    var transactionValue: Int,
    @SerializedName("fecha_transaccion")
    var transactionDate: String,
    @SerializedName("tipo_transaccion")
    var transactionType: Int
)
