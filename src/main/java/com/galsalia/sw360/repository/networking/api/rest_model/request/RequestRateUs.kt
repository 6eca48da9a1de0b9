/*
 * Holds the answers of a rating survey for Gson to turn into JSON, with each Kotlin property
 * written under the Spanish key named in its SerializedName annotation. It carries four question
 * and comment pairs, the place and date, the person's contact and document data, the visit time, a
 * numeric score with its text, and the survey type.
 */
package com.galsalia.sw360.repository.networking.api.rest_model.request

import com.google.gson.annotations.SerializedName

/**
 * Every property has a default, so the class can be built with no arguments and filled in field by
 * field; a field left unset is still written, as an empty string or 0. The JSON keys do not always
 * match the property names: country is written as "zona" and sede as "establecimiento".
 */
data class RequestRateUs(
    @SerializedName("pregunta1") var questionOne:String="",
    @SerializedName("pregunta1_comentarios") var questionOneComments: String="",
    @SerializedName("pregunta2")var questionTwo:String="",
    @SerializedName("pregunta2_comentarios")var questionTwoComments: String="",
    @SerializedName("pregunta3") var questionThree:String="",
    @SerializedName("pregunta3_comentarios") var questionThreeComments:String="",
    @SerializedName("pregunta4") var questionFour:String="",
    @SerializedName("pregunta4_comentarios") var questionFourComments:String="",
   @SerializedName("ciudad")var city:String="",
    @SerializedName("zona")var country:String="",
    @SerializedName("establecimiento")  var sede:String="",
    @SerializedName("fecha")var date:String="",
    @SerializedName("nombre") var name:String="",
    @SerializedName("apellido") var lastName:String="",
    @SerializedName("email") var email:String="",
    @SerializedName("telefono") var phoneNumber:String="",
    @SerializedName("fecha_visita") var dateVisit:String="",
    @SerializedName("hora_visita") var hourVisit:String="",
    @SerializedName("numCalif") var npsQuestion:Int=0,
    @SerializedName("txtCalif") var npsComments:String="",
    @SerializedName("id_establecimiento")var idSede:Int=0,
    @SerializedName("tipoDocumento")var documentType:Int=0,
    @SerializedName("numero_documento") var documentNumber:String="",
    @SerializedName("tipo_encuesta") var pollType:Int=0
)
