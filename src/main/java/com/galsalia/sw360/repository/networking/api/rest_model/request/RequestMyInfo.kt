/*
 * Gson request body for a user profile: @SerializedName binds each property to a Spanish JSON key,
 * and addresses nests RequestMyAddress objects, which serialize with their own keys.
 */
package com.galsalia.sw360.repository.networking.api.rest_model.request

import com.google.gson.annotations.SerializedName

/**
 * The constructor may omit id (it defaults to 0) and addresses (it defaults to null). Only email
 * and addresses are nullable.
 */
data class RequestMyInfo(
    @SerializedName("id_usuario")
    var id: Int = 0,
    @SerializedName("nombres")
    public var names: String,
    @SerializedName("apellidos")
    public var lastNames: String,
    @SerializedName("tipo_documento")
    public var documentType: Int,
    @SerializedName("numero_documento")
    public var documentNum: String,
    @SerializedName("genero")
    public var genderType: Int,
    @SerializedName("correo")
    public var email: String?,
    @SerializedName("celular")
    public var celPhone: String,
    @SerializedName("token_id")
    public var uid: String,
    @SerializedName("fecha_nacimiento")
    public var birthDate: String,
    @SerializedName("tipo_login")
    public var typeLogin: Int,
    @SerializedName("direcciones")
    public var addresses: List<RequestMyAddress>? = null,
    @SerializedName("id_cliente")
    public var idClient: Int,
    @SerializedName("documento_abrev")
    var documentAbrev: String,
    @SerializedName("bloquear_documento")
    var documentLock: Int,
    @SerializedName("estados_usuarios_id")
    var stateUser: Int,
    @SerializedName("id_trasaccion_pse")
    var idPSE: Int
)
