package com.galsalia.sw360.repository.networking.api.rest_model.request

/**
 * amount is an Int, so it holds no fractional part; cellphone is a Long, so a leading zero or plus
 * sign cannot be kept.
 */
data class DataPSE(
    val amount: Int,
    val personType: String,
    val identificationType: Int, // codigo de identificacion del usuario
    val document: String, // documento del usuario
    val email: String, // email usuario
    val names: String, // nombres del usuario
    val lastNames: String, // apellidos del usuario
    val cellphone: Long, // Celular del usuario
    val address: String, // Dirección del usuario
    val bankCode: String, // Código del Banco
    val bankName: String, // Nombre del Banco
    val ip: String, // Ip de la máquina del usuario
    val additionalData: AdditionalData // Data adicional
)
