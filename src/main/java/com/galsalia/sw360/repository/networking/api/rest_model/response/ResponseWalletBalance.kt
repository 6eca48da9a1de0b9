package com.galsalia.sw360.repository.networking.api.rest_model.response

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/********************************* Response Wallet Balance *********************************/
data class ResponseWalletBalance(
    @SerializedName("cliente_id")
    var clientId: String,
    @SerializedName("pago_con_tarjeta_id")
    var cardPaymentId: String,
    @SerializedName("valor_libre")
    var freeValue: String,
    @SerializedName("valor_en_canje")
    var exchangeValue: String,
    @SerializedName("valor_total")
    var totalValue: String,
    @SerializedName("fecha_registro")
    var registrationDate: String,
    @SerializedName("tipo_transaccion_billetera_id")
    var walletTransactionType: String
): Serializable
