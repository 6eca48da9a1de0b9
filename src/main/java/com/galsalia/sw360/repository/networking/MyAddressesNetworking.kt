/*
 * Connects an address screen's contract to two backends: the Places SDK, for address autocomplete,
 * place lookup by id and current-place detection, and a REST store reached through Retrofit, for
 * listing, saving, deleting and selecting a user's saved addresses. Each public method starts one
 * asynchronous request and returns at once. Its result comes back later through one success method
 * or one failure method on networkingOutput, so that field must be set before any call. Every
 * method except searchNearAddresses checks it and skips the callback when it is null. Each REST
 * call builds a small JSON text with a command key and a parameters array, encrypts it with
 * EncryptHelper, sends it through genericStore, and reads the first row of the first result set.
 * Failure methods receive a numeric code and an optional message.
 */
package com.galsalia.sw360.repository.networking

import android.util.Log
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.tasks.Task
import com.google.android.libraries.places.api.model.AutocompleteSessionToken
import com.google.android.libraries.places.api.model.Place
import com.google.android.libraries.places.api.model.RectangularBounds
import com.google.android.libraries.places.api.model.TypeFilter
import com.google.android.libraries.places.api.net.FetchPlaceRequest
import com.google.android.libraries.places.api.net.FetchPlaceResponse
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsRequest
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsResponse
import com.google.android.libraries.places.api.net.FindCurrentPlaceRequest
import com.google.android.libraries.places.api.net.FindCurrentPlaceResponse
import com.google.android.libraries.places.api.net.PlacesClient
import com.google.gson.Gson
import com.galsalia.sw360.repository.contracts.my_addresses.MyAddressesNetworkingContract
import com.galsalia.sw360.repository.networking.api.ApiRestProximate
import com.galsalia.sw360.repository.networking.api.rest_model.request.RequestMyAddress
import com.galsalia.sw360.repository.networking.api.rest_model.request.common.BaseRequestBodyProximate
import com.galsalia.sw360.repository.networking.api.rest_model.response.ResponseMyInfo
import com.galsalia.sw360.repository.networking.api.rest_model.response.common.GenericResponse
import com.galsalia.sw360.utils.EncryptHelper
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import retrofit2.Retrofit
import javax.inject.Inject
import javax.inject.Named

/**
 * The Retrofit instance injected under the name "RestAPI" is used only once, to build the
 * ApiRestProximate service below.
 */
class MyAddressesNetworking @Inject constructor(
    @Named("RestAPI") retrofit: Retrofit
) : MyAddressesNetworkingContract.NetworkingInput {

    /**
     * Receiver of every result. Callbacks read it when the response arrives, not when the request
     * was sent, so replacing or clearing it while a request is in flight redirects or drops that
     * result.
     */
    override var networkingOutput: MyAddressesNetworkingContract.NetworkingOutput? = null
    /**
     * Retrofit service proxy created once, at construction. Every REST method sends its encrypted
     * body through its genericStore endpoint.
     */
    private var apiRestProximate: ApiRestProximate = retrofit.create(ApiRestProximate::class.java)
    /**
     * Shared Gson used to serialize the address in saveMyAddress and to re-serialize response
     * rows. Other spots create a fresh default Gson each time, which behaves the same.
     */
    private val gson: Gson = Gson()

    /**
     * Asks Places for address-type autocomplete predictions for the typed query and hands the
     * whole prediction list to the output on success. On failure, code 1 means the SDK reported an
     * ApiException and code 2 means any other exception, both with the exception's text. The try
     * covers only building and starting the request; exceptions thrown later inside the listeners
     * are not caught here.
     */
    override fun searchNearAddresses(placesClient: PlacesClient, query: String) {
        try {
            // Use the builder to create a FindAutocompletePredictionsRequest.
            val token = AutocompleteSessionToken.newInstance()
            // A fixed rectangle used as location bias, so predictions inside it are favored but
            // not limited to it. Corner order matters: RectangularBounds.newInstance takes the
            // southwest corner first, then the northeast one.
            val boundsSW = LatLng(-33.880490, 151.184363)
            val boundsNE = LatLng(-33.858754, 151.229596)
            val bounds: RectangularBounds = RectangularBounds.newInstance(boundsSW, boundsNE)
            // A new session token is created on every call, so each query starts its own
            // autocomplete session. The country filter "co" limits results to that country code,
            // and ADDRESS keeps only address results.
            val request = FindAutocompletePredictionsRequest.builder()
                .setLocationBias(bounds)
                .setCountry("co")
                .setTypeFilter(TypeFilter.ADDRESS)
                .setSessionToken(token)
                .setQuery(query)
                .build()
            placesClient.findAutocompletePredictions(request)
                .addOnSuccessListener { response: FindAutocompletePredictionsResponse ->
                    networkingOutput!!.searchNearAddressesSuccessfulNetworkingOutput(response.autocompletePredictions)
                }
                .addOnFailureListener { exception: Exception ->
                    if (exception is ApiException) {
                        networkingOutput!!.searchNearAddressesFailureNetworkingOutput(
                            1,
                            exception.toString()
                        )
                    } else {
                        networkingOutput!!.searchNearAddressesFailureNetworkingOutput(
                            2,
                            exception.toString()
                        )
                    }
                }
        } catch (ex: Exception) {
            // Only errors raised while building or submitting the request reach this point. They
            // are printed and no output method is called, so the caller gets no result at all.
            ex.printStackTrace()
        }
    }

    /**
     * Fetches one place by its Places id, requesting only its coordinates and formatted address;
     * the other Place getters on the result are not filled. Failure codes follow
     * searchNearAddresses: 1 for an ApiException, 2 for anything else.
     */
    override fun getPlaceByPlaceId(placesClient: PlacesClient, placeId: String) {
        try {
            // Define a request to fetch a Place by ID.
            val placeFields = listOf(
                Place.Field.LAT_LNG,
                Place.Field.ADDRESS
            )
            val request = FetchPlaceRequest.newInstance(
                placeId,
                placeFields
            )
            placesClient.fetchPlace(request)
                .addOnSuccessListener { response: FetchPlaceResponse ->
                    val place = response.place
                    if (networkingOutput != null) {
                        networkingOutput!!.getPlaceByPlaceIdSuccessfulNetworkingOutput(place)
                    }
                }.addOnFailureListener { exception ->
                    if (exception is ApiException) {
                        if (networkingOutput != null) {
                            networkingOutput!!.getPlaceByPlaceIdFailureNetworkingOutput(
                                1,
                                exception.toString()
                            )
                        }
                    } else {
                        if (networkingOutput != null) {
                            networkingOutput!!.getPlaceByPlaceIdFailureNetworkingOutput(
                                2,
                                exception.toString()
                            )
                        }
                    }
                }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    /**
     * Asks Places which place the device is at now, again requesting only coordinates and address.
     * If the call itself throws, for example when location permission is missing, the outer catch
     * prints the error and no output method runs.
     */
    override fun getCurrentPlace(placesClient: PlacesClient) {
        try {

            // Use fields to define the data types to return.
            val placeFields = listOf(
                Place.Field.LAT_LNG,
                Place.Field.ADDRESS
            )


            // Call findCurrentPlace and handle the response.
            val placeResponse = placesClient.findCurrentPlace(FindCurrentPlaceRequest.newInstance(placeFields))
            // addOnCompleteListener receives both outcomes in one place, so this branch on
            // isSuccessful replaces separate success and failure listeners.
            placeResponse.addOnCompleteListener { task: Task<FindCurrentPlaceResponse?> ->
                if (task.isSuccessful) {
                    try {
                        // A null result or a null list becomes an empty list, so the check below
                        // treats "no result" and "no candidates" the same way.
                        val placeLikelihoods = task.result?.placeLikelihoods.orEmpty()
                        // Only the first likelihood is reported, and its likelihood value is not
                        // checked. For example, with three candidates only element 0 reaches the
                        // output. With none, failure code 1 is sent with a null message, the same
                        // code used for an ApiException below.
                        if (placeLikelihoods.firstOrNull() != null) {
                            if (networkingOutput != null) {
                                networkingOutput!!.getCurrentPlaceSuccessfulNetworkingOutput(placeLikelihoods.firstOrNull()!!)
                            }
                        } else {
                            if (networkingOutput != null) {
                                networkingOutput!!.getCurrentPlaceFailureNetworkingOutput(1, null)
                            }
                        }
                    } catch (ex: Exception) {
                        // Any exception while reading the result is printed and no output method
                        // is called.
                        ex.printStackTrace()
                    }
                } else {
                    // An ApiException's text gets its status code appended after " -- " and is
                    // also logged under the tag "Error". Any other exception goes out as code 2.
                    // If the exception is null, Kotlin's toString on a nullable gives "null".
                    val exception = task.exception
                    if (exception is ApiException) {
                        Log.e("Error", "Place not found: " + exception.statusCode)
                        if (networkingOutput != null) {
                            networkingOutput!!.getCurrentPlaceFailureNetworkingOutput(
                                1,
                                exception.toString() + " -- " + exception.statusCode
                            )
                        }
                    } else {
                        if (networkingOutput != null) {
                            networkingOutput!!.getCurrentPlaceFailureNetworkingOutput(
                                2,
                                exception.toString()
                            )
                        }
                    }
                }
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    /**
     * Loads the saved addresses of the user with this uid. The payload uses key
     * "M_return_client_data" with parameters [false, uid], and uid is placed between quotes
     * exactly as given; uid abc gives [false,"abc"]. Failure codes: 1 for a transport failure, 2
     * when the server reports no success or the body is missing, 3 for success with empty data,
     * and 4 for an HTTP error status, with the error body text.
     */
    override fun getMyAddresses(uid: String) {
        try {
            // Generando información para encriptar
            val infoEncrypt = " { \"key\": \"M_return_client_data\", " +
                    "\"parameters\": [false," + "\"" + uid + "\"]" +
                    "   } "

            // Encriptando para enviar
            val encryptedRequest =
                EncryptHelper().encrypt(infoEncrypt, EncryptHelper.CIPHERS.DEVELOPER_AES)

            // Request
            val networkCall: Call<GenericResponse<Any>> =
                apiRestProximate.genericStore(BaseRequestBodyProximate(encryptedRequest))
            // enqueue runs the call in the background and returns immediately. Exactly one of
            // onFailure or onResponse runs later.
            networkCall.enqueue(object : Callback<GenericResponse<Any>> {
                // Runs when no HTTP response was obtained, such as on a network error. It is
                // reported as code 1 with the throwable's text.
                override fun onFailure(call: Call<GenericResponse<Any>>, t: Throwable) {
                    if (networkingOutput != null) {
                        networkingOutput!!.getMyAddressesFailureNetworkingOutput(
                            1,
                            t.toString()
                        )
                    }
                }

                override fun onResponse(
                    call: Call<GenericResponse<Any>>,
                    response: Response<GenericResponse<Any>>
                ) {
                    // isSuccessful means an HTTP status in 200..299. Any other status goes to the
                    // code 4 branch at the end.
                    if (response.isSuccessful) {
                        val responseData = response.body()
                        // A null body falls to the else branch. That branch then reports code 2
                        // with a null message, because body() is null there too.
                        if (responseData != null && responseData.success!!) {
                            // The expected shape of data is a list of result sets, each a list of
                            // rows, and only the first row of the first set is used. For example,
                            // data [[{addresses:[...]}]] yields that one object. Gson parses
                            // untyped JSON into lists and maps, so the row is a map here.
                            if (responseData.data != null && (responseData.data as ArrayList<*>).size > 0) {
                                val data1 = (responseData.data as ArrayList<*>)[0] as ArrayList<*>
                                val objMyInfo = data1[0]
                                // The map row is turned back into a JSON tree and then bound to
                                // ResponseMyInfo, so the row's field names must match that class's
                                // Gson mapping.
                                val myInfo = Gson().fromJson(
                                    Gson().toJsonTree(objMyInfo).asJsonObject,
                                    ResponseMyInfo::class.java
                                )
                                if (networkingOutput != null) {
                                    networkingOutput!!.getMyAddressesSuccessfulNetworkingOutput(
                                        myInfo.addresses
                                    )
                                }
                            } else {
                                // Code 3: the server reported success but returned no result sets.
                                if (networkingOutput != null) {
                                    networkingOutput!!.getMyAddressesFailureNetworkingOutput(
                                        3,
                                        null
                                    )
                                }
                            }
                        } else {
                            // Server-level rejection: the server's own message goes out with code
                            // 2.
                            if (networkingOutput != null) {
                                networkingOutput!!.getMyAddressesFailureNetworkingOutput(
                                    2,
                                    response.body()?.message
                                )
                            }
                        }
                    } else {
                        // The error body is read as a string stream, which can be consumed only
                        // once.
                        if (networkingOutput != null) {
                            networkingOutput!!.getMyAddressesFailureNetworkingOutput(
                                4,
                                response.errorBody()?.string()
                            )
                        }
                    }
                }
            })
        } catch (ex: Exception) {
            // As in the other methods, only setup errors such as encryption failures land here,
            // and no output method is called for them.
            ex.printStackTrace()
        }
    }

    /**
     * Saves one address for the numeric user id under the key "M_save_direccion". The address is
     * serialized with Gson and embedded as a JSON string inside the parameters array. Backslashes
     * are doubled first, and then quotes get a backslash prefix; the reverse order would double
     * the backslashes just added for the quotes. For example, {"a":"b"} becomes {\"a\":\"b\"}, and
     * with id 7 the parameters read [7,"{\"a\":\"b\"}"].
     */
    override fun saveMyAddress(idUser: Int, address: RequestMyAddress) {
        try {
            // Generando información para encriptar
            val infoEncrypt = " { \"key\": \"M_save_direccion\", \"parameters\": [" + idUser + "," +
                    "\"" + gson.toJson(address).toString().replace("\\", "\\\\").replace("\"", "\\\"") + "\"" + "]" +
                    "   } "

            // Encriptando para enviar
            val encryptedRequest =
                EncryptHelper().encrypt(infoEncrypt, EncryptHelper.CIPHERS.DEVELOPER_AES)

            // Request
            val networkCall: Call<GenericResponse<Any>> =
                apiRestProximate.genericStore(BaseRequestBodyProximate(encryptedRequest))
            // Response handling follows getMyAddresses, except that the first row is read as a
            // status object whose integer "exito" must equal 1.
            networkCall.enqueue(object : Callback<GenericResponse<Any>> {
                override fun onFailure(call: Call<GenericResponse<Any>>, t: Throwable) {
                    if (networkingOutput != null) {
                        networkingOutput!!.saveMyAddressFailureNetworkingOutput(
                            1,
                            t.toString()
                        )
                    }
                }

                override fun onResponse(
                    call: Call<GenericResponse<Any>>,
                    response: Response<GenericResponse<Any>>
                ) {
                    if (response.isSuccessful) {
                        val responseData = response.body()
                        if (responseData != null && responseData.success!!) {
                            if (responseData.data != null && (responseData.data as ArrayList<*>).size > 0) {
                                val data1 = (responseData.data as ArrayList<*>)[0] as ArrayList<*>
                                val objMakeAccountDataUpdate = data1[0]
                                // The row is serialized to a JSON string so org.json can read it.
                                // Gson parses untyped numbers as Double, so the row carries
                                // "exito":1.0, and getInt turns 1.0 into 1. getInt throws if
                                // "exito" is missing or not numeric, and that throw happens inside
                                // the callback, outside the method's try.
                                val myInfo = gson.toJson(
                                    Gson().toJsonTree(objMakeAccountDataUpdate).asJsonObject
                                )
                                if (JSONObject(myInfo).getInt("exito") == 1) {
                                    if (networkingOutput != null) {
                                        networkingOutput!!.saveMyAddressSuccessfulNetworkingOutput()
                                    }
                                } else {
                                    // Here a value other than 1 is reported as code 2 with no
                                    // message, the same code as a server-level rejection.
                                    // deleteMyAddress and selectMyAddress use code 4 for this
                                    // case.
                                    if (networkingOutput != null) {
                                        networkingOutput!!.saveMyAddressFailureNetworkingOutput(
                                            2,
                                            null
                                        )
                                    }
                                }
                            } else {
                                // Code 3: success with no result sets, as in getMyAddresses.
                                if (networkingOutput != null) {
                                    networkingOutput!!.saveMyAddressFailureNetworkingOutput(
                                        3,
                                        null
                                    )
                                }
                            }
                        } else {
                            if (networkingOutput != null) {
                                networkingOutput!!.saveMyAddressFailureNetworkingOutput(
                                    2,
                                    response.body()?.message
                                )
                            }
                        }
                    } else {
                        if (networkingOutput != null) {
                            networkingOutput!!.saveMyAddressFailureNetworkingOutput(
                                4,
                                response.errorBody()?.string()
                            )
                        }
                    }
                }
            })
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    /**
     * Deletes address idAddress of user idUser through the key "M_delete_direccion", with both ids
     * written as bare numbers; ids 7 and 12 give parameters [7,12]. Failure codes: 1 for transport
     * errors, 2 for a server rejection, 3 for empty data, and 4 both when "exito" is not 1 (null
     * message) and on HTTP errors (error body text). The message is the only way to tell those two
     * code 4 cases apart.
     */
    override fun deleteMyAddress(idUser: Int, idAddress: Int) {
        try {
            // Generando información para encriptar
            val infoEncrypt = " { \"key\": \"M_delete_direccion\", \"parameters\": [" + idUser + "," +
                    idAddress + "]" +
                    "   } "

            // Encriptando para enviar
            val encryptedRequest =
                EncryptHelper().encrypt(infoEncrypt, EncryptHelper.CIPHERS.DEVELOPER_AES)

            // Request
            val networkCall: Call<GenericResponse<Any>> =
                apiRestProximate.genericStore(BaseRequestBodyProximate(encryptedRequest))
            // Response parsing mirrors saveMyAddress: the first row of the first result set must
            // carry "exito" equal to 1.
            networkCall.enqueue(object : Callback<GenericResponse<Any>> {
                override fun onFailure(call: Call<GenericResponse<Any>>, t: Throwable) {
                    if (networkingOutput != null) {
                        networkingOutput!!.deleteMyAddressFailureNetworkingOutput(
                            1,
                            t.toString()
                        )
                    }
                }

                override fun onResponse(
                    call: Call<GenericResponse<Any>>,
                    response: Response<GenericResponse<Any>>
                ) {
                    if (response.isSuccessful) {
                        val responseData = response.body()
                        if (responseData != null && responseData.success!!) {
                            if (responseData.data != null && (responseData.data as ArrayList<*>).size > 0) {
                                val data1 = (responseData.data as ArrayList<*>)[0] as ArrayList<*>
                                val objMakeAccountDataUpdate = data1[0]
                                val myInfo = gson.toJson(
                                    Gson().toJsonTree(objMakeAccountDataUpdate).asJsonObject
                                )
                                // Gson's 1.0 passes this check after getInt converts it to 1.
                                if (JSONObject(myInfo).getInt("exito") == 1) {
                                    if (networkingOutput != null) {
                                        networkingOutput!!.deleteMyAddressSuccessfulNetworkingOutput()
                                    }
                                } else {
                                    // A result other than 1 is reported as code 4 with a null
                                    // message, unlike saveMyAddress, which uses code 2.
                                    if (networkingOutput != null) {
                                        networkingOutput!!.deleteMyAddressFailureNetworkingOutput(
                                            4, null
                                        )
                                    }
                                }
                            } else {
                                if (networkingOutput != null) {
                                    networkingOutput!!.deleteMyAddressFailureNetworkingOutput(
                                        3, null
                                    )
                                }
                            }
                        } else {
                            if (networkingOutput != null) {
                                networkingOutput!!.deleteMyAddressFailureNetworkingOutput(
                                    2, response.body()?.message
                                )
                            }
                        }
                    } else {
                        if (networkingOutput != null) {
                            networkingOutput!!.deleteMyAddressFailureNetworkingOutput(
                                4, response.errorBody()?.string()
                            )
                        }
                    }
                }
            })
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    /**
     * Marks address idAddress as selected for user idUser through the key "M_select_direccion". It
     * uses the same parameter layout, response parsing and failure codes as deleteMyAddress; only
     * the output methods differ.
     */
    override fun selectMyAddress(idUser: Int, idAddress: Int) {
        try {
            // Generando información para encriptar
            val infoEncrypt = " { \"key\": \"M_select_direccion\", \"parameters\": [" + idUser + "," +
                    idAddress + "]" +
                    "   } "

            // Encriptando para enviar
            val encryptedRequest =
                EncryptHelper().encrypt(infoEncrypt, EncryptHelper.CIPHERS.DEVELOPER_AES)

            // Request
            val networkCall: Call<GenericResponse<Any>> =
                apiRestProximate.genericStore(BaseRequestBodyProximate(encryptedRequest))
            // Transport failures are reported as code 1 with the throwable's text, like every
            // other REST method.
            networkCall.enqueue(object : Callback<GenericResponse<Any>> {
                override fun onFailure(call: Call<GenericResponse<Any>>, t: Throwable) {
                    if (networkingOutput != null) {
                        networkingOutput!!.selectMyAddressFailureNetworkingOutput(
                            1,
                            t.toString()
                        )
                    }
                }

                override fun onResponse(
                    call: Call<GenericResponse<Any>>,
                    response: Response<GenericResponse<Any>>
                ) {
                    if (response.isSuccessful) {
                        val responseData = response.body()
                        if (responseData != null && responseData.success!!) {
                            if (responseData.data != null && (responseData.data as ArrayList<*>).size > 0) {
                                val data1 = (responseData.data as ArrayList<*>)[0] as ArrayList<*>
                                val objMakeAccountDataUpdate = data1[0]
                                val myInfo = gson.toJson(
                                    Gson().toJsonTree(objMakeAccountDataUpdate).asJsonObject
                                )
                                // Same "exito" check as in deleteMyAddress: the Double 1.0
                                // produced by Gson counts as success.
                                if (JSONObject(myInfo).getInt("exito") == 1) {
                                    if (networkingOutput != null) {
                                        networkingOutput!!.selectMyAddressSuccessfulNetworkingOutput()
                                    }
                                } else {
                                    // A result other than 1 is reported as code 4 with a null
                                    // message.
                                    if (networkingOutput != null) {
                                        networkingOutput!!.selectMyAddressFailureNetworkingOutput(
                                            4,
                                            null
                                        )
                                    }
                                }
                            } else {
                                // Code 3: the server reported success but returned no rows.
                                if (networkingOutput != null) {
                                    networkingOutput!!.selectMyAddressFailureNetworkingOutput(
                                        3,
                                        null
                                    )
                                }
                            }
                        } else {
                            if (networkingOutput != null) {
                                networkingOutput!!.selectMyAddressFailureNetworkingOutput(
                                    2,
                                    response.body()?.message
                                )
                            }
                        }
                    } else {
                        // HTTP error statuses share code 4 with the "exito" check above, and here
                        // the message carries the error body text.
                        if (networkingOutput != null) {
                            networkingOutput!!.selectMyAddressFailureNetworkingOutput(
                                4,
                                response.errorBody()?.string()
                            )
                        }
                    }
                }
            })
        } catch (ex: Exception) {
            // Only errors raised before enqueue, such as encryption or request-building failures,
            // are caught here. They are printed and no output method is called.
            ex.printStackTrace()
        }
    }


}
