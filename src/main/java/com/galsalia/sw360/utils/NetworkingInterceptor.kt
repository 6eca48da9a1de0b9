/*
 * OkHttp interceptor that decrypts the body of each successful response with EncryptHelper and
 * passes the plaintext on in place of the ciphertext. The constructor's type picks the cipher, and
 * responses outside 2xx pass through untouched. If reading or decrypting fails, the body becomes a
 * serialized GenericResponse error instead.
 */
package com.galsalia.sw360.utils

import android.util.Log

import com.google.gson.Gson
import com.galsalia.sw360.repository.networking.api.rest_model.response.common.GenericResponse

import okhttp3.Interceptor
import okhttp3.MediaType
import okhttp3.Response
import okhttp3.ResponseBody

/**
 * A type of 2 selects XTRACKING_AES; any other value, including the default 1, selects
 * DEVELOPER_AES.
 */
class NetworkingInterceptor(private val type : Int = 1) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val response: Response = chain.proceed(request)

        if (response.isSuccessful){
            val builder: Response.Builder = response.newBuilder()
            var clone: Response
            var bodyString = ""
            var decodeString: String
            /**
            * >>> Captura en el interceptor <<<
            *1. Crea un constructor de respuesta
            *2. Obtén el cuerpo y extráelo como una cadena
            *3. Descifra el cuerpo de la respuesta
            *4. Actualiza el cuerpo del constructor de respuesta con el cuerpo descifrado
            *5. Devuelve la nueva respuesta
            * */
            try {
                // bytes() reads and consumes the whole body. If reading fails, bodyString is still
                // "" in the error message.
                bodyString = response.body()!!.bytes().toString(charset("UTF-8"))
                decodeString = when (type) {
                    2 ->
                        EncryptHelper().decrypt(bodyString, EncryptHelper.CIPHERS.XTRACKING_AES)
                    else ->
                        EncryptHelper().decrypt(bodyString, EncryptHelper.CIPHERS.DEVELOPER_AES)
                }
            } catch (e: Exception) {
                Log.e("ProximateApps_TAG", e.message ?: e.toString())
                //GenericResponse.error
                val genericResponse = GenericResponse<Any>()
                genericResponse.error = true
                genericResponse.success = false
                genericResponse.message = "No fue posible decodificar la respuesta. => (${bodyString})"
                decodeString = Gson().toJson(genericResponse)
            }
            // newBuilder keeps the status and headers; only the body is swapped, now typed
            // text/plain.
            clone = builder.body(
                ResponseBody.create(
                    MediaType.parse(
                        "text/plain"
                    ), decodeString)
            ).build()
            return clone
        }
        return response
    }
}
