/*
 * Fetches rows from server-side tables through one generic endpoint and hands the typed results to
 * a listener. Each request method writes a JSON query naming a table, the fields, and optional
 * where and order clauses. It encrypts that query with EncryptHelper under CIPHERS.DEVELOPER_AES,
 * wraps the ciphertext in BaseRequestBodyProximate and enqueues ApiRestProximate.genericTable. The
 * callback then converts the untyped data into a typed list, or reports a numeric failure code
 * with a message, through the matching pair of methods on networkingOutput. The only shared state
 * is that listener and the Retrofit service built at construction. The listener must be set before
 * responses arrive, because while it is null every callback does nothing.
 */
package com.galsalia.sw360.repository.networking

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.galsalia.sw360.repository.contracts.classification_type.ClassificationTypeNetworkingContract
import com.galsalia.sw360.repository.networking.api.ApiRestProximate
import com.galsalia.sw360.repository.networking.api.rest_model.request.common.BaseRequestBodyProximate
import com.galsalia.sw360.repository.networking.api.rest_model.response.common.GenericResponse
import com.galsalia.sw360.repository.networking.api.rest_model.response.ResponseBannerImage
import com.galsalia.sw360.repository.networking.api.rest_model.response.ResponseCategory
import com.galsalia.sw360.repository.networking.api.rest_model.response.ResponseCity
import com.galsalia.sw360.repository.networking.api.rest_model.response.ResponseDocGenType
import com.galsalia.sw360.repository.networking.api.rest_model.response.ResponseGlobalConfiguration
import com.galsalia.sw360.repository.networking.api.rest_model.response.ResponsePrice
import com.galsalia.sw360.repository.networking.api.rest_model.response.ResponseSede
import com.galsalia.sw360.repository.networking.api.rest_model.response.ResponseSedeId
import com.galsalia.sw360.repository.networking.api.rest_model.response.ResponseServices
import com.galsalia.sw360.repository.networking.api.rest_model.response.ResponseStyle
import com.galsalia.sw360.repository.networking.api.rest_model.response.ResponseVersionNumber
import com.galsalia.sw360.repository.networking.api.rest_model.response.ResponseWalletHistoricalTransaction
import com.galsalia.sw360.utils.EncryptHelper
import com.galsalia.sw360.utils.EncryptHelper.CIPHERS
import javax.inject.Inject
import javax.inject.Named
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import retrofit2.Retrofit

/**
 * Implements the networking input side of the classification-type contract. Retrofit is injected
 * under the name RestAPI, so the base URL and converters come from whichever Retrofit the
 * dependency graph binds to that name. No request method returns a value. Results come back only
 * through networkingOutput, some time after the method has returned.
 */
class ClassificationTypeNetworking
@Inject
constructor(@param:Named("RestAPI") retrofit: Retrofit) : ClassificationTypeNetworkingContract.NetworkingInput {

    // Listener for every success and failure result. Each callback reads it at delivery time
    // through a safe call. Replacing it between request and response sends the result to the new
    // listener, and setting it to null drops the result without any error.
    override var networkingOutput: ClassificationTypeNetworkingContract.NetworkingOutput? = null
    // Created once per instance from the injected Retrofit and reused by every request method
    // below. Each call only builds a new Call object from it.
    private var apiRestProximate: ApiRestProximate = retrofit.create(ApiRestProximate::class.java)

    // Asks for every column of every row of configuracion_global, with no filter or order, and
    // reports them as ResponseGlobalConfiguration items.
    override fun getGlobalConfiguration() {
        // The try covers only building, encrypting and enqueueing. The callbacks run later,
        // outside this block, so exceptions thrown inside them are not caught here.
        try {

            // Newlines are stripped so the payload is a single line. The leftover spaces are
            // ordinary JSON whitespace, so the text still reads as { "table":
            // "configuracion_global", "fields": "*" }.
            val parameters = " { \n            \"table\": \"configuracion_global\",\n            \"fields\": \"*\"\n             } ".replace("\n", "")

            // A new EncryptHelper is made for each call. Only its output is sent; the plain JSON
            // query never leaves the device.
            val encrypt = EncryptHelper().encrypt(parameters, CIPHERS.DEVELOPER_AES)

            // The server receives only this wrapper around the encrypted text. Table, filter and
            // order all travel inside it, so the endpoint and body shape are the same for every
            // method in this class.
            val body = BaseRequestBodyProximate(encrypt)

            // enqueue returns at once. Exactly one of onFailure or onResponse runs when the call
            // finishes.
            this.apiRestProximate.genericTable(body)
                    .enqueue(object : Callback<GenericResponse<Any>> {
                        // Transport-level failure, such as no connection or a timeout. It is
                        // reported as code 1 with the throwable's text, which lets the listener
                        // tell it apart from codes 2 and 4 below.
                        override fun onFailure(call: Call<GenericResponse<Any>>, t: Throwable) {
                            this@ClassificationTypeNetworking.networkingOutput?.
                                    getGlobalConfigurationFailureNetworkingOutput(
                                            1, t.toString())
                        }

                        // There are three outcomes. A 2xx response whose body reports success
                        // yields a list. A 2xx response without a body, or with success false,
                        // yields code 2 with the server message. Any other status yields code 4
                        // with the raw error body.
                        override fun onResponse(call: Call<GenericResponse<Any>>,
                                                response: Response<GenericResponse<Any>>) {
                            // isSuccessful is true only for HTTP status codes 200 through 299.
                            // Redirects and errors go to the code-4 branch.
                            if (response.isSuccessful) {
                                // Both checks are needed. A 2xx response can still carry no body,
                                // and a body can report that the server did not succeed.
                                if (response.body() != null && response.body()!!.success!!) {

                                    // The anonymous TypeToken subclass keeps the element type
                                    // List<ResponseGlobalConfiguration> at runtime. A plain class
                                    // literal would lose that element type to type erasure.
                                    val listType = object : TypeToken<List<ResponseGlobalConfiguration>>() {

                                    }.type

                                    // A successful body whose data is null counts as an empty
                                    // result, not a failure.
                                    if (response.body()!!.data != null) {
                                        // data is typed Any, so Gson has already parsed it into
                                        // generic maps and lists. Turning it back into a JSON tree
                                        // and reading that with listType produces typed objects.
                                        // asJsonArray throws if data is a single object instead of
                                        // an array, and that exception escapes the callback rather
                                        // than the outer try.
                                        val listObject = Gson().fromJson<List<ResponseGlobalConfiguration>>(
                                                Gson().toJsonTree(response.body()!!.data).asJsonArray,
                                                listType)
                                        this@ClassificationTypeNetworking.networkingOutput?.
                                                getGlobalConfigurationSuccessfulNetworkingOutput(listObject)
                                    } else {
                                        // Passing an empty ArrayList here means the listener gets
                                        // a list, not null, on this path too.
                                        this@ClassificationTypeNetworking.networkingOutput?.
                                                getGlobalConfigurationSuccessfulNetworkingOutput(ArrayList())
                                    }

                                } else {
                                    // Code 2 means the server answered 2xx but sent no body or
                                    // reported no success. The message is null when the body
                                    // itself is null.
                                    this@ClassificationTypeNetworking.networkingOutput?.
                                            getGlobalConfigurationFailureNetworkingOutput(
                                                    2, response.body()?.message)
                                }
                            } else {
                                // Code 4 means a status outside 200–299. errorBody().string()
                                // reads and consumes the raw error text, so it cannot be read a
                                // second time. The message is null when there is no error body.
                                this@ClassificationTypeNetworking.networkingOutput?.
                                        getGlobalConfigurationFailureNetworkingOutput(
                                                4, response.errorBody()?.string())
                            }

                        }
                    })
        } catch (e: Exception) {
            // Failures while building or encrypting the request are only printed. No failure
            // callback is sent, so the listener hears nothing for this call.
            e.printStackTrace()
        }
    }

    // Same flow as getGlobalConfiguration but against the documentos table, with no filter or
    // order. Rows arrive as ResponseDocGenType.
    override fun getDocumentsType() {
        try {

            // Written on a single line, so this query needs no newline stripping before
            // encryption.
            val parameters = " { \"table\": \"documentos\", \"fields\": \"*\"   } "

            val encrypt = EncryptHelper().encrypt(parameters, CIPHERS.DEVELOPER_AES)

            val body = BaseRequestBodyProximate(encrypt)

            this.apiRestProximate.genericTable(body)
                    .enqueue(object : Callback<GenericResponse<Any>> {
                        // A failed connection for the document request reaches
                        // getDocumentsTypeFailureNetworkingOutput with code 1 and the throwable's
                        // text.
                        override fun onFailure(call: Call<GenericResponse<Any>>, t: Throwable) {
                            this@ClassificationTypeNetworking.networkingOutput?.
                                    getDocumentsTypeFailureNetworkingOutput(
                                            1, t.toString())
                        }

                        override fun onResponse(call: Call<GenericResponse<Any>>,
                                                response: Response<GenericResponse<Any>>) {
                            if (response.isSuccessful) {
                                // Neither a null body nor a false success flag reaches the parsing
                                // step. Both fall through to the code-2 branch.
                                if (response.body() != null && response.body()!!.success!!) {

                                    // ResponseDocGenType is the element type both here and in
                                    // getGenderType, so both tables are read into the same model.
                                    val listType = object : TypeToken<List<ResponseDocGenType>>() {

                                    }.type

                                    if (response.body()!!.data != null) {
                                        val listObject = Gson().fromJson<List<ResponseDocGenType>>(
                                                Gson().toJsonTree(response.body()!!.data).asJsonArray,
                                                listType)
                                        this@ClassificationTypeNetworking.networkingOutput?.
                                                getDocumentsTypeSuccessfulNetworkingOutput(listObject)
                                    } else {
                                        // A missing data field produces an empty list. The
                                        // listener cannot tell it apart from a table that returned
                                        // no rows.
                                        this@ClassificationTypeNetworking.networkingOutput?.
                                                getDocumentsTypeSuccessfulNetworkingOutput(ArrayList())
                                    }

                                } else {
                                    this@ClassificationTypeNetworking.networkingOutput?.
                                            getDocumentsTypeFailureNetworkingOutput(
                                                    2, response.body()?.message)
                                }
                            } else {
                                // A non-2xx reply to the documents query reports 4 with the error
                                // body's text.
                                this@ClassificationTypeNetworking.networkingOutput?.
                                        getDocumentsTypeFailureNetworkingOutput(
                                                4, response.errorBody()?.string())
                            }

                        }
                    })
        } catch (e: Exception) {
            // An exception before enqueue is printed and swallowed. Neither getDocumentsType
            // listener method is called for that attempt.
            e.printStackTrace()
        }
    }

    // Reads every row of the genero table, unfiltered and unordered, and reports them as
    // ResponseDocGenType, the same model getDocumentsType uses.
    override fun getGenderType() {
        try {

            // Sent exactly as written: {"table": "genero", "fields": "*"} with its surrounding
            // spaces kept.
            val parameters = " { \"table\": \"genero\", \"fields\": \"*\"   } "

            val encrypt = EncryptHelper().encrypt(parameters, CIPHERS.DEVELOPER_AES)

            val body = BaseRequestBodyProximate(encrypt)

            this.apiRestProximate.genericTable(body)
                    .enqueue(object : Callback<GenericResponse<Any>> {
                        override fun onFailure(call: Call<GenericResponse<Any>>, t: Throwable) {
                            // Transport failures for this request go to
                            // getGenderTypeFailureNetworkingOutput, never to the document-type
                            // listener methods, even though both use the same row model.
                            this@ClassificationTypeNetworking.networkingOutput?.
                                    getGenderTypeFailureNetworkingOutput(
                                            1, t.toString())
                        }

                        override fun onResponse(call: Call<GenericResponse<Any>>,
                                                response: Response<GenericResponse<Any>>) {
                            if (response.isSuccessful) {
                                // Parsing starts only when the body exists and its success flag is
                                // true; any other 2xx reply becomes code 2.
                                if (response.body() != null && response.body()!!.success!!) {

                                    val listType = object : TypeToken<List<ResponseDocGenType>>() {

                                    }.type

                                    if (response.body()!!.data != null) {
                                        // The tree round trip maps each JSON object in data onto
                                        // one ResponseDocGenType, keeping the array's order.
                                        val listObject = Gson().fromJson<List<ResponseDocGenType>>(
                                                Gson().toJsonTree(response.body()!!.data).asJsonArray,
                                                listType)
                                        this@ClassificationTypeNetworking.networkingOutput?.
                                                getGenderTypeSuccessfulNetworkingOutput(listObject)
                                    } else {
                                        this@ClassificationTypeNetworking.networkingOutput?.
                                                getGenderTypeSuccessfulNetworkingOutput(ArrayList())
                                    }

                                } else {
                                    this@ClassificationTypeNetworking.networkingOutput?.
                                            getGenderTypeFailureNetworkingOutput(
                                                    2, response.body()?.message)
                                }
                            } else {
                                // An HTTP error on the gender request reports 4 with whatever text
                                // the error body holds, or null when there is none.
                                this@ClassificationTypeNetworking.networkingOutput?.
                                        getGenderTypeFailureNetworkingOutput(
                                                4, response.errorBody()?.string())
                            }

                        }
                    })
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    // Asks for banner rows whose estado equals 1, sorted by orden ascending, and reports them as
    // ResponseBannerImage.
    override fun getBannerImage() {
        try {

            // After the newlines are stripped, this reads as: table banner, all fields, one where
            // entry with conditions {estado: 1}, and one order entry on column orden of type asc.
            // wheres and orders are arrays, each holding one entry here.
            val parameters = (" { \n      \"table\": \"banner\",\n      \"fields\": \"*\",\n      " +
                "\"wheres\": [{\n          \"type\": \"where\",\n          \"conditions\": {\n      " +
                "      \"estado\": 1 \n          }\n      " +
                "}],\n      \"orders\": [{\n        \"column\": \"orden\",\n        \"type\": \"asc\"\n      }]  } ").replace("\n", "")

            // The stripped single-line query is what gets encrypted; the concatenation and strip
            // both happen before this call.
            val encrypt = EncryptHelper().encrypt(parameters, CIPHERS.DEVELOPER_AES)

            val body = BaseRequestBodyProximate(encrypt)

            this.apiRestProximate.genericTable(body)
                    .enqueue(object : Callback<GenericResponse<Any>> {
                        override fun onFailure(call: Call<GenericResponse<Any>>, t: Throwable) {
                            // Code 1 on a banner request means the HTTP exchange itself did not
                            // complete.
                            this@ClassificationTypeNetworking.networkingOutput?.
                                    getBannerImageFailureNetworkingOutput(
                                            1, t.toString())
                        }

                        override fun onResponse(call: Call<GenericResponse<Any>>,
                                                response: Response<GenericResponse<Any>>) {
                            if (response.isSuccessful) {
                                // Filtering and sorting are asked of the server. No sort follows
                                // on the client, so the list keeps the order of the returned
                                // array.
                                if (response.body() != null && response.body()!!.success!!) {

                                    // ResponseBannerImage is the element type used only by this
                                    // method's callback.
                                    val listType = object : TypeToken<List<ResponseBannerImage>>() {

                                    }.type

                                    if (response.body()!!.data != null) {
                                        val listObject = Gson().fromJson<List<ResponseBannerImage>>(
                                                Gson().toJsonTree(response.body()!!.data).asJsonArray,
                                                listType)
                                        // Banners are passed on in the order Gson reads them from
                                        // the array.
                                        this@ClassificationTypeNetworking.networkingOutput?.
                                                getBannerImageSuccessfulNetworkingOutput(listObject)
                                    } else {
                                        this@ClassificationTypeNetworking.networkingOutput?.
                                                getBannerImageSuccessfulNetworkingOutput(ArrayList())
                                    }

                                } else {
                                    this@ClassificationTypeNetworking.networkingOutput?.
                                            getBannerImageFailureNetworkingOutput(
                                                    2, response.body()?.message)
                                }
                            } else {
                                // Code 4 for banners carries the error body text unchanged.
                                this@ClassificationTypeNetworking.networkingOutput?.
                                        getBannerImageFailureNetworkingOutput(
                                                4, response.errorBody()?.string())
                            }

                        }
                    })
        } catch (e: Exception) {
            // If the query cannot be built or encrypted, nothing is reported for the banners; the
            // stack trace is only printed.
            e.printStackTrace()
        }
    }

    // Lists every row of configuracion_sede sorted by nombre ascending and reports them as
    // ResponseSede.
    override fun getSedes() {
        try {

            // This query is encrypted with its newline characters still in it. The JSON it encodes
            // is the same as a stripped one, because newlines between tokens are whitespace.
            val parameters = " { \n            \"table\": \"configuracion_sede\",\n            " +
                "\"fields\": \"*\" ,\n            \"orders\": [{\n                \"column\": " +
                "\"nombre\",\n                \"type\": \"asc\"\n            }]   } "

            val encrypt = EncryptHelper().encrypt(parameters, CIPHERS.DEVELOPER_AES)

            val body = BaseRequestBodyProximate(encrypt)

            // The sedes list request goes through the same genericTable endpoint as all the other
            // methods.
            this.apiRestProximate.genericTable(body)
                    .enqueue(object : Callback<GenericResponse<Any>> {
                        override fun onFailure(call: Call<GenericResponse<Any>>, t: Throwable) {
                            this@ClassificationTypeNetworking.networkingOutput?.
                                    getSedesFailureNetworkingOutput(
                                            1, t.toString())
                        }

                        override fun onResponse(call: Call<GenericResponse<Any>>,
                                                response: Response<GenericResponse<Any>>) {
                            if (response.isSuccessful) {
                                // A 2xx body without a true success flag sends the server's
                                // message with code 2 instead of a list.
                                if (response.body() != null && response.body()!!.success!!) {

                                    // ResponseSede is used for the full list, while getSedeId
                                    // reads single lookups into ResponseSedeId.
                                    val listType = object : TypeToken<List<ResponseSede>>() {

                                    }.type

                                    if (response.body()!!.data != null) {
                                        val listObject = Gson().fromJson<List<ResponseSede>>(
                                                Gson().toJsonTree(response.body()!!.data).asJsonArray,
                                                listType)
                                        this@ClassificationTypeNetworking.networkingOutput?.
                                                getSedesSuccessfulNetworkingOutput(listObject)
                                    } else {
                                        // No data gives an empty list of sedes rather than a
                                        // failure.
                                        this@ClassificationTypeNetworking.networkingOutput?.
                                                getSedesSuccessfulNetworkingOutput(ArrayList())
                                    }

                                } else {
                                    this@ClassificationTypeNetworking.networkingOutput?.
                                            getSedesFailureNetworkingOutput(
                                                    2, response.body()?.message)
                                }
                            } else {
                                // Code 4 here reports the HTTP error for the sede list.
                                this@ClassificationTypeNetworking.networkingOutput?.
                                        getSedesFailureNetworkingOutput(
                                                4, response.errorBody()?.string())
                            }

                        }
                    })
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    // Looks up rows of the sedes table whose id matches the argument. Even a single-id lookup is
    // delivered as a list of ResponseSedeId, which is empty when data is null.
    override fun getSedeId(id: Int) {
        try {

            // The id is placed inside quotes. For id 5 the condition becomes "id": "5", a JSON
            // string, whereas the other methods send their numbers unquoted.
            val parameters = " { \n            \"table\": \"sedes\",\n            " +
                    "\"fields\": \"*\" ,\n            \"wheres\": [{\n                  " +
                    "\"type\": \"where\",\n                  \"conditions\": {\n                  " +
                    "      \"id\": \"$id\" \n                  }\n              }]\n            } "

            // Like getSedes, this query is encrypted with its newlines still in place.
            val encrypt = EncryptHelper().encrypt(parameters, CIPHERS.DEVELOPER_AES)

            val body = BaseRequestBodyProximate(encrypt)

            this.apiRestProximate.genericTable(body)
                    .enqueue(object : Callback<GenericResponse<Any>> {
                        override fun onFailure(call: Call<GenericResponse<Any>>, t: Throwable) {
                            // A network failure for this lookup reaches
                            // getSedeIdFailureNetworkingOutput with code 1. The requested id is
                            // not included in the report.
                            this@ClassificationTypeNetworking.networkingOutput?.
                                    getSedeIdFailureNetworkingOutput(
                                            1, t.toString())
                        }

                        override fun onResponse(call: Call<GenericResponse<Any>>,
                                                response: Response<GenericResponse<Any>>) {
                            if (response.isSuccessful) {
                                // Only a present body with success true moves on to decoding the
                                // matching rows.
                                if (response.body() != null && response.body()!!.success!!) {

                                    // ResponseSedeId is a separate model from the ResponseSede
                                    // used by getSedes.
                                    val listType = object : TypeToken<List<ResponseSedeId>>() {

                                    }.type

                                    if (response.body()!!.data != null) {
                                        val listObject = Gson().fromJson<List<ResponseSedeId>>(
                                                Gson().toJsonTree(response.body()!!.data).asJsonArray,
                                                listType)
                                        this@ClassificationTypeNetworking.networkingOutput?.
                                                getSedeIdSuccessfulNetworkingOutput(listObject)
                                    } else {
                                        // Null data is reported as an empty list, not as code 2.
                                        this@ClassificationTypeNetworking.networkingOutput?.
                                                getSedeIdSuccessfulNetworkingOutput(ArrayList())
                                    }

                                } else {
                                    this@ClassificationTypeNetworking.networkingOutput?.
                                            getSedeIdFailureNetworkingOutput(
                                                    2, response.body()?.message)
                                }
                            } else {
                                // An HTTP error for the id lookup reports code 4.
                                this@ClassificationTypeNetworking.networkingOutput?.
                                        getSedeIdFailureNetworkingOutput(
                                                4, response.errorBody()?.string())
                            }

                        }
                    })
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    // Lists every ciudad row ordered by nombre ascending and delivers them as ResponseCity.
    override fun getCities() {
        try {

            // Same layout as the getSedes query, differing only in the table name. It is also
            // encrypted without newline stripping.
            val parameters = " { \n            \"table\": \"ciudad\",\n            " +
                    "\"fields\": \"*\" ,\n            \"orders\": [{\n                \"column\": " +
                    "\"nombre\",\n                \"type\": \"asc\"\n            }]   } "

            val encrypt = EncryptHelper().encrypt(parameters, CIPHERS.DEVELOPER_AES)

            val body = BaseRequestBodyProximate(encrypt)

            this.apiRestProximate.genericTable(body)
                    .enqueue(object : Callback<GenericResponse<Any>> {
                        override fun onFailure(call: Call<GenericResponse<Any>>, t: Throwable) {
                            // Code 1 for the city list carries the throwable's toString, which
                            // includes its class name and message.
                            this@ClassificationTypeNetworking.networkingOutput?.
                                    getCitiesFailureNetworkingOutput(
                                            1, t.toString())
                        }

                        override fun onResponse(call: Call<GenericResponse<Any>>,
                                                response: Response<GenericResponse<Any>>) {
                            if (response.isSuccessful) {
                                // Parsing of the city rows runs only after both the body and its
                                // success flag are confirmed.
                                if (response.body() != null && response.body()!!.success!!) {

                                    // The element type ResponseCity decides which JSON fields of
                                    // each row are kept when Gson maps them.
                                    val listType = object : TypeToken<List<ResponseCity>>() {

                                    }.type

                                    if (response.body()!!.data != null) {
                                        val listObject = Gson().fromJson<List<ResponseCity>>(
                                                Gson().toJsonTree(response.body()!!.data).asJsonArray,
                                                listType)
                                        this@ClassificationTypeNetworking.networkingOutput?.
                                                getCitiesSuccessfulNetworkingOutput(listObject)
                                    } else {
                                        // Without data the listener still gets a list of cities,
                                        // just an empty one.
                                        this@ClassificationTypeNetworking.networkingOutput?.
                                                getCitiesSuccessfulNetworkingOutput(ArrayList())
                                    }

                                } else {
                                    this@ClassificationTypeNetworking.networkingOutput?.
                                            getCitiesFailureNetworkingOutput(
                                                    2, response.body()?.message)
                                }
                            } else {
                                // An HTTP error while fetching cities reports code 4.
                                this@ClassificationTypeNetworking.networkingOutput?.
                                        getCitiesFailureNetworkingOutput(
                                                4, response.errorBody()?.string())
                            }

                        }
                    })
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    // Asks for categoria_producto rows with disp_usuario_final equal to 1, ordered by id
    // ascending, and reports them as ResponseServices.
    override fun getServices() {
        try {

            // The condition value 1 is sent as an unquoted JSON number. This query is encrypted as
            // built, with its newlines.
            val parameters = " { \n            \"table\": \"categoria_producto\",\n            " +
                "\"fields\": \"*\" ,\n      " +
                "\"wheres\": [{\n          \"type\": \"where\",\n          \"conditions\": {\n  " +
                "          \"disp_usuario_final\": 1 \n          }\n      }],\n      " +
                "\"orders\": [{\n        \"column\": \"id\",\n        \"type\": \"asc\"\n      }]  } "

            val encrypt = EncryptHelper().encrypt(parameters, CIPHERS.DEVELOPER_AES)

            val body = BaseRequestBodyProximate(encrypt)

            this.apiRestProximate.genericTable(body)
                    .enqueue(object : Callback<GenericResponse<Any>> {
                        override fun onFailure(call: Call<GenericResponse<Any>>, t: Throwable) {
                            // Code 1 for services reports a transport failure.
                            this@ClassificationTypeNetworking.networkingOutput?.
                                    getServicesFailureNetworkingOutput(
                                            1, t.toString())
                        }

                        override fun onResponse(call: Call<GenericResponse<Any>>,
                                                response: Response<GenericResponse<Any>>) {
                            if (response.isSuccessful) {
                                // The services branch decodes only a body whose success flag is
                                // true.
                                if (response.body() != null && response.body()!!.success!!) {

                                    // Rows from categoria_producto are read into ResponseServices,
                                    // not into the ResponseCategory model used for
                                    // detalle_productos_x_sede.
                                    val listType = object : TypeToken<List<ResponseServices>>() {

                                    }.type

                                    if (response.body()!!.data != null) {
                                        val listObject = Gson().fromJson<List<ResponseServices>>(
                                                Gson().toJsonTree(response.body()!!.data).asJsonArray,
                                                listType)
                                        this@ClassificationTypeNetworking.networkingOutput?.
                                                getServicesSuccessfulNetworkingOutput(listObject)
                                    } else {
                                        this@ClassificationTypeNetworking.networkingOutput?.
                                                getServicesSuccessfulNetworkingOutput(ArrayList())
                                    }

                                } else {
                                    this@ClassificationTypeNetworking.networkingOutput?.
                                            getServicesFailureNetworkingOutput(
                                                    2, response.body()?.message)
                                }
                            } else {
                                // A non-2xx status for services reports code 4 with the error
                                // text.
                                this@ClassificationTypeNetworking.networkingOutput?.
                                        getServicesFailureNetworkingOutput(
                                                4, response.errorBody()?.string())
                            }

                        }
                    })
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    // Asks for detalle_productos_x_sede rows for one category at one sede, limited to agendable 1.
    // inHome picks which price column must be non-null.
    override fun getCategory(id: Int, sede: Int, inHome: Boolean) {
        try {

            // For example, getCategory(3, 7, true) sends the conditions categoria_producto_id 3,
            // id_sede 7, "precio_casa !=" null and agendable 1. With inHome false the third
            // condition becomes "precio !=" null. The comparison operator is part of the key text,
            // and that key is the only difference between the two strings.
            val parameters = if (inHome) """ { 
            "table": "detalle_productos_x_sede",
            "fields": "*" ,
      "wheres": [{
          "type": "where",
          "conditions": {
            "categoria_producto_id": $id,
                        "id_sede": $sede,
                        "precio_casa !=" : null,
                        "agendable" : 1
          }
      }]  } """
            else """ { 
            "table": "detalle_productos_x_sede",
            "fields": "*" ,
      "wheres": [{
          "type": "where",
          "conditions": {
            "categoria_producto_id": $id,
                        "id_sede": $sede,
                        "precio !=" : null,
                        "agendable" : 1
          }
      }] } """

            // Raw strings keep real line breaks and indentation. Only the line breaks are removed
            // here, so the indentation stays as spaces between tokens.
            val encrypt = EncryptHelper().encrypt(parameters.replace("\n", ""), CIPHERS.DEVELOPER_AES)

            val body = BaseRequestBodyProximate(encrypt)

            this.apiRestProximate.genericTable(body)
                    .enqueue(object : Callback<GenericResponse<Any>> {
                        override fun onFailure(call: Call<GenericResponse<Any>>, t: Throwable) {
                            // Code 1 for a category request does not say which branch of inHome
                            // was used.
                            this@ClassificationTypeNetworking.networkingOutput?.
                                    getCategoryFailureNetworkingOutput(
                                            1, t.toString())
                        }

                        override fun onResponse(call: Call<GenericResponse<Any>>,
                                                response: Response<GenericResponse<Any>>) {
                            if (response.isSuccessful) {
                                if (response.body() != null && response.body()!!.success!!) {

                                    // Rows decode to ResponseCategory, the same element type
                                    // getCategories uses.
                                    val listType = object : TypeToken<List<ResponseCategory>>() {

                                    }.type

                                    if (response.body()!!.data != null) {
                                        val listObject = Gson().fromJson<List<ResponseCategory>>(
                                                Gson().toJsonTree(response.body()!!.data).asJsonArray,
                                                listType)
                                        this@ClassificationTypeNetworking.networkingOutput?.
                                                getCategorySuccessfulNetworkingOutput(listObject)
                                    } else {
                                        // An empty list is reported when the server returns
                                        // success without data for this category and sede.
                                        this@ClassificationTypeNetworking.networkingOutput?.
                                                getCategorySuccessfulNetworkingOutput(ArrayList())
                                    }

                                } else {
                                    this@ClassificationTypeNetworking.networkingOutput?.
                                            getCategoryFailureNetworkingOutput(
                                                    2, response.body()?.message)
                                }
                            } else {
                                // Code 4 reports an HTTP error status for the category query.
                                this@ClassificationTypeNetworking.networkingOutput?.
                                        getCategoryFailureNetworkingOutput(
                                                4, response.errorBody()?.string())
                            }

                        }
                    })
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    // Asks for colores_producto rows whose producto_id equals id, ordered by id ascending, and
    // reports them as ResponseStyle.
    override fun getStyle(id: Int) {
        try {

            // id is inserted unquoted, so id 12 is sent as "producto_id": 12, a JSON number.
            val parameters = " { \n            \"table\": \"colores_producto\",\n            " +
                "\"fields\": \"*\" ,\n      " +
                "\"wheres\": [{\n          \"type\": \"where\",\n          \"conditions\": {\n  " +
                "          \"producto_id\": $id\n      \n          }\n      }],\n            " +
                "\"orders\": [{\n                \"column\": \"id\",\n                " +
                "\"type\": \"asc\"\n            }]   } "

            // The newlines from the concatenated literal are stripped just before encryption.
            val encrypt = EncryptHelper().encrypt(parameters.replace("\n", ""), CIPHERS.DEVELOPER_AES)

            val body = BaseRequestBodyProximate(encrypt)

            this.apiRestProximate.genericTable(body)
                    .enqueue(object : Callback<GenericResponse<Any>> {
                        override fun onFailure(call: Call<GenericResponse<Any>>, t: Throwable) {
                            this@ClassificationTypeNetworking.networkingOutput?.
                                    getStyleFailureNetworkingOutput(
                                            1, t.toString())
                        }

                        override fun onResponse(call: Call<GenericResponse<Any>>,
                                                response: Response<GenericResponse<Any>>) {
                            if (response.isSuccessful) {
                                if (response.body() != null && response.body()!!.success!!) {

                                    // ResponseStyle is shared with getStyles, which reports
                                    // through its own listener methods.
                                    val listType = object : TypeToken<List<ResponseStyle>>() {

                                    }.type

                                    if (response.body()!!.data != null) {
                                        val listObject = Gson().fromJson<List<ResponseStyle>>(
                                                Gson().toJsonTree(response.body()!!.data).asJsonArray,
                                                listType)
                                        this@ClassificationTypeNetworking.networkingOutput?.
                                                getStyleSuccessfulNetworkingOutput(listObject)
                                    } else {
                                        // Null data for this product's colours is reported as an
                                        // empty list.
                                        this@ClassificationTypeNetworking.networkingOutput?.
                                                getStyleSuccessfulNetworkingOutput(ArrayList())
                                    }

                                } else {
                                    this@ClassificationTypeNetworking.networkingOutput?.
                                            getStyleFailureNetworkingOutput(
                                                    2, response.body()?.message)
                                }
                            } else {
                                // An HTTP error status for the colour query reports code 4.
                                this@ClassificationTypeNetworking.networkingOutput?.
                                        getStyleFailureNetworkingOutput(
                                                4, response.errorBody()?.string())
                            }

                        }
                    })
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    // A broader form of getCategory. It returns every agendable row of detalle_productos_x_sede at
    // one sede, with no category or price condition, as ResponseCategory.
    override fun getCategories(sede: Int) {
        try {

            // For example, sede 4 gives the conditions {"id_sede": 4, "agendable": 1}. The
            // newlines in this raw string are removed below, before encryption.
            val parameters = """ {  
            "table": "detalle_productos_x_sede",
            "fields": "*" ,
            "wheres": [{
                "type": "where",
                "conditions": {
                    "id_sede": $sede,
                    "agendable": 1
                    }
                }]
            } """

            val encrypt = EncryptHelper().encrypt(parameters.replace("\n", ""), CIPHERS.DEVELOPER_AES)

            val body = BaseRequestBodyProximate(encrypt)

            this.apiRestProximate.genericTable(body)
                    .enqueue(object : Callback<GenericResponse<Any>> {
                        override fun onFailure(call: Call<GenericResponse<Any>>, t: Throwable) {
                            // Code 1 for the per-sede category list means the exchange itself
                            // failed.
                            this@ClassificationTypeNetworking.networkingOutput?.
                                    getCategoriesFailureNetworkingOutput(
                                            1, t.toString())
                        }

                        override fun onResponse(call: Call<GenericResponse<Any>>,
                                                response: Response<GenericResponse<Any>>) {
                            if (response.isSuccessful) {
                                // A 2xx body with success true is needed before the rows are
                                // decoded.
                                if (response.body() != null && response.body()!!.success!!) {

                                    val listType = object : TypeToken<List<ResponseCategory>>() {

                                    }.type

                                    if (response.body()!!.data != null) {
                                        val listObject = Gson().fromJson<List<ResponseCategory>>(
                                                Gson().toJsonTree(response.body()!!.data).asJsonArray,
                                                listType)
                                        this@ClassificationTypeNetworking.networkingOutput?.
                                                getCategoriesSuccessfulNetworkingOutput(listObject)
                                    } else {
                                        // Success without data gives an empty category list for
                                        // the sede.
                                        this@ClassificationTypeNetworking.networkingOutput?.
                                                getCategoriesSuccessfulNetworkingOutput(ArrayList())
                                    }

                                } else {
                                    this@ClassificationTypeNetworking.networkingOutput?.
                                            getCategoriesFailureNetworkingOutput(
                                                    2, response.body()?.message)
                                }
                            } else {
                                // An HTTP error on this request reports code 4.
                                this@ClassificationTypeNetworking.networkingOutput?.
                                        getCategoriesFailureNetworkingOutput(
                                                4, response.errorBody()?.string())
                            }

                        }
                    })
        } catch (e: Exception) {
            // Build or encryption errors are printed only; the category listener methods are not
            // called.
            e.printStackTrace()
        }

    }

    // Asks for every colores_producto row ordered by id ascending, with no where clause, and
    // reports ResponseStyle items through the getStyles listener methods.
    override fun getStyles(id: List<Int>) {
        try {

            // The newlines are stripped on the literal itself, so the encrypt call below takes the
            // string as it is.
            val parameters = """ { 
            "table": "colores_producto",
            "fields": "*" ,
            "orders": [{
                "column": "id",
                "type": "asc"
            }]   } """.replace("\n", "")

            val encrypt = EncryptHelper().encrypt(parameters, CIPHERS.DEVELOPER_AES)

            val body = BaseRequestBodyProximate(encrypt)

            this.apiRestProximate.genericTable(body)
                    .enqueue(object : Callback<GenericResponse<Any>> {
                        override fun onFailure(call: Call<GenericResponse<Any>>, t: Throwable) {
                            // Code 1 for the full colour list reports a transport failure.
                            this@ClassificationTypeNetworking.networkingOutput?.
                                    getStylesFailureNetworkingOutput(
                                            1, t.toString())
                        }

                        override fun onResponse(call: Call<GenericResponse<Any>>,
                                                response: Response<GenericResponse<Any>>) {
                            if (response.isSuccessful) {
                                // As with the other callbacks, only a present body with success
                                // true reaches the decoding step.
                                if (response.body() != null && response.body()!!.success!!) {

                                    val listType = object : TypeToken<List<ResponseStyle>>() {

                                    }.type

                                    if (response.body()!!.data != null) {
                                        val listObject = Gson().fromJson<List<ResponseStyle>>(
                                                Gson().toJsonTree(response.body()!!.data).asJsonArray,
                                                listType)
                                        this@ClassificationTypeNetworking.networkingOutput?.
                                                getStylesSuccessfulNetworkingOutput(listObject)
                                    } else {
                                        // Null data here yields an empty colour list rather than a
                                        // failure.
                                        this@ClassificationTypeNetworking.networkingOutput?.
                                                getStylesSuccessfulNetworkingOutput(ArrayList())
                                    }

                                } else {
                                    this@ClassificationTypeNetworking.networkingOutput?.
                                            getStylesFailureNetworkingOutput(
                                                    2, response.body()?.message)
                                }
                            } else {
                                // Code 4 reports an HTTP error for the full colour list.
                                this@ClassificationTypeNetworking.networkingOutput?.
                                        getStylesFailureNetworkingOutput(
                                                4, response.errorBody()?.string())
                            }

                        }
                    })
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    // Asks for productos_info rows whose ciudadId equals id and delivers them as ResponsePrice.
    override fun getPrice(id: Int) {
        try {

            // For example, id 2 gives the conditions {"ciudadId": 2}, an unquoted number. No order
            // is requested, so rows come in the server's order.
            val parameters = " { \n            \"table\": \"productos_info\",\n            \"fields\": \"*\" ,\n      \"wheres\": [{\n          \"type\": \"where\",\n          \"conditions\": {\n            \"ciudadId\": $id \n          }\n      }] } "

            // The newlines are removed at the encrypt call rather than on the literal.
            val encrypt = EncryptHelper().encrypt(parameters.replace("\n", ""), CIPHERS.DEVELOPER_AES)

            val body = BaseRequestBodyProximate(encrypt)

            this.apiRestProximate.genericTable(body)
                    .enqueue(object : Callback<GenericResponse<Any>> {
                        override fun onFailure(call: Call<GenericResponse<Any>>, t: Throwable) {
                            this@ClassificationTypeNetworking.networkingOutput?.
                                    getPriceFailureNetworkingOutput(
                                            1, t.toString())
                        }

                        override fun onResponse(call: Call<GenericResponse<Any>>,
                                                response: Response<GenericResponse<Any>>) {
                            if (response.isSuccessful) {
                                if (response.body() != null && response.body()!!.success!!) {

                                    // ResponsePrice is the element type used only by this method's
                                    // callback.
                                    val listType = object : TypeToken<List<ResponsePrice>>() {

                                    }.type

                                    if (response.body()!!.data != null) {
                                        val listObject = Gson().fromJson<List<ResponsePrice>>(
                                                Gson().toJsonTree(response.body()!!.data).asJsonArray,
                                                listType)
                                        this@ClassificationTypeNetworking.networkingOutput?.
                                                getPriceSuccessfulNetworkingOutput(listObject)
                                    } else {
                                        // Success without data gives an empty price list.
                                        this@ClassificationTypeNetworking.networkingOutput?.
                                                getPriceSuccessfulNetworkingOutput(ArrayList())
                                    }

                                } else {
                                    this@ClassificationTypeNetworking.networkingOutput?.
                                            getPriceFailureNetworkingOutput(
                                                    2, response.body()?.message)
                                }
                            } else {
                                // Code 4 reports an HTTP error for the price query.
                                this@ClassificationTypeNetworking.networkingOutput?.
                                        getPriceFailureNetworkingOutput(
                                                4, response.errorBody()?.string())
                            }

                        }
                    })
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    // Asks for version_aplicación rows where plataforma is android and app is usuario_final, with
    // no order, and reports them as ResponseVersionNumber.
    override fun getVersionNumber() {
        try {

            // Both condition values are fixed strings in the literal, so this request takes no
            // arguments and the caller cannot change the filter.
            val parameters = " { \n            \"table\": \"version_aplicación\",\n            \"fields\": \"*\" ,\n      \"wheres\": [{\n          \"type\": \"where\",\n          \"conditions\": {\n            \"plataforma\":  \"android\",\n            \"app\" : \"usuario_final\"\n          }\n      }] } ".replace("\n", "")

            val encrypt = EncryptHelper().encrypt(parameters, CIPHERS.DEVELOPER_AES)

            val body = BaseRequestBodyProximate(encrypt)

            this.apiRestProximate.genericTable(body)
                    .enqueue(object : Callback<GenericResponse<Any>> {
                        override fun onFailure(call: Call<GenericResponse<Any>>, t: Throwable) {
                            // Code 1 here means the version check could not reach the server.
                            this@ClassificationTypeNetworking.networkingOutput?.
                                    getVersionNumberFailureNetworkingOutput(
                                            1, t.toString())
                        }

                        override fun onResponse(call: Call<GenericResponse<Any>>,
                                                response: Response<GenericResponse<Any>>) {
                            if (response.isSuccessful) {
                                // Any body lacking success true becomes code 2 rather than a
                                // version list.
                                if (response.body() != null && response.body()!!.success!!) {

                                    val listType = object : TypeToken<List<ResponseVersionNumber>>() {

                                    }.type

                                    if (response.body()!!.data != null) {
                                        val listObject = Gson().fromJson<List<ResponseVersionNumber>>(
                                                Gson().toJsonTree(response.body()!!.data).asJsonArray,
                                                listType)
                                        this@ClassificationTypeNetworking.networkingOutput?.
                                                getVersionNumberSuccessfulNetworkingOutput(listObject)
                                    } else {
                                        // With no data, the version listener gets an empty list,
                                        // and no rows are available to read.
                                        this@ClassificationTypeNetworking.networkingOutput?.
                                                getVersionNumberSuccessfulNetworkingOutput(ArrayList())
                                    }

                                } else {
                                    this@ClassificationTypeNetworking.networkingOutput?.
                                            getVersionNumberFailureNetworkingOutput(
                                                    2, response.body()?.message)
                                }
                            } else {
                                // An HTTP error on the version check reports code 4.
                                this@ClassificationTypeNetworking.networkingOutput?.
                                        getVersionNumberFailureNetworkingOutput(
                                                4, response.errorBody()?.string())
                            }

                        }
                    })
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    // Asks for billetera_historial_transacciones rows for one id_cliente, ordered by id descending
    // so the highest id comes first, and reports them as ResponseWalletHistoricalTransaction.
    override fun getWalletHistoricalTransaction(clientId: Int) {
        try {

            // For example, clientId 42 gives the conditions {"id_cliente": 42} and orders
            // [{"column": "id", "type": "desc"}], the only descending order in this class.
            val parameters = " { \n      \"table\": \"billetera_historial_transacciones\",\n      " +
                    "\"fields\": \"*\",\n      \"wheres\": [{\n          \"type\": \"where\",\n          " +
                    "\"conditions\": {\n            \"id_cliente\": $clientId\n          }\n      }],\n      " +
                    "\"orders\": [{\n        \"column\": \"id\",\n        \"type\": " +
                    "\"desc\"\n      }]  } "

            // The newlines are stripped before encryption, as in getStyle and getPrice.
            val encrypt = EncryptHelper().encrypt(parameters.replace("\n", ""), CIPHERS.DEVELOPER_AES)

            val body = BaseRequestBodyProximate(encrypt)

            this.apiRestProximate.genericTable(body)
                    .enqueue(object : Callback<GenericResponse<Any>> {
                        override fun onFailure(call: Call<GenericResponse<Any>>, t: Throwable) {
                            // Code 1 for wallet history reports a transport failure; the clientId
                            // is not part of the report.
                            this@ClassificationTypeNetworking.networkingOutput?.
                                    getWalletHistoricalTransactionFailureNetworkingOutput(
                                            1, t.toString())
                        }

                        override fun onResponse(call: Call<GenericResponse<Any>>,
                                                response: Response<GenericResponse<Any>>) {
                            if (response.isSuccessful) {
                                // Decoding the wallet history needs a present body with success
                                // true.
                                if (response.body() != null && response.body()!!.success!!) {

                                    val listType = object : TypeToken<List<ResponseWalletHistoricalTransaction>>() {

                                    }.type

                                    if (response.body()!!.data != null) {
                                        // The rows keep the descending id order the query asked
                                        // for, since the list is built in array order.
                                        val listObject = Gson().fromJson<List<ResponseWalletHistoricalTransaction>>(
                                                Gson().toJsonTree(response.body()!!.data).asJsonArray,
                                                listType)
                                        this@ClassificationTypeNetworking.networkingOutput?.
                                                getWalletHistoricalTransactionSuccessfulNetworkingOutput(listObject)
                                    } else {
                                        // A client with no data in the reply gets an empty history
                                        // list.
                                        this@ClassificationTypeNetworking.networkingOutput?.
                                                getWalletHistoricalTransactionSuccessfulNetworkingOutput(ArrayList())
                                    }

                                } else {
                                    this@ClassificationTypeNetworking.networkingOutput?.
                                            getWalletHistoricalTransactionFailureNetworkingOutput(
                                                    2, response.body()?.message)
                                }
                            } else {
                                // Code 4 reports an HTTP error for the wallet history request.
                                this@ClassificationTypeNetworking.networkingOutput?.
                                        getWalletHistoricalTransactionFailureNetworkingOutput(
                                                4, response.errorBody()?.string())
                            }

                        }
                    })
        } catch (e: Exception) {
            // Errors raised before enqueue only print a stack trace, so no wallet-history callback
            // is sent.
            e.printStackTrace()
        }
    }
}
