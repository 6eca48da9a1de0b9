/*
 * Drives the home screen: load() asks the interactor for the version check, global configuration,
 * banner image and token removal, and loadSedesNear()/loadSedes() ask for nearby places and the
 * sede list. Results come back through the InteractorOutput callbacks, which update the fragment
 * or show dialogs on the HomeActivity that fragmentContext is cast to. The config, current-place
 * and sede callbacks each add to checkResponse and then call checkService, which builds the
 * near-sede list once the count reaches 3. State is shared with other screens through GlobalsVar
 * (sedesNearExecute, firstFiveSedes, globalConfiguration, globalBalanceResponse), so a later visit
 * can reuse cached sedes.
 */
package com.galsalia.sw360.presenter.home

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.location.LocationManager
import android.net.Uri
import android.provider.Settings
import android.widget.Toast
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.google.android.libraries.places.api.Places
import com.google.android.libraries.places.api.net.PlacesClient
import com.galsalia.sw360.R
import com.galsalia.sw360.contract.home.HomeMainContract
import com.galsalia.sw360.entity.BannerImageEntity
import com.galsalia.sw360.entity.MyAddressesDescriptionEntity
import com.galsalia.sw360.entity.PushNotificationActionData
import com.galsalia.sw360.entity.sedeDistanceEntity
import com.galsalia.sw360.presenter.common.BaseFragmentPresenter
import com.galsalia.sw360.repository.networking.api.rest_model.response.ResponseBannerImage
import com.galsalia.sw360.repository.networking.api.rest_model.response.ResponseGlobalConfiguration
import com.galsalia.sw360.repository.networking.api.rest_model.response.ResponseSede
import com.galsalia.sw360.repository.networking.api.rest_model.response.ResponseWalletBalance
import com.galsalia.sw360.utils.globals.GlobalsVar
import com.galsalia.sw360.view.appointment.AppointmentActivity
import com.galsalia.sw360.view.common.components.dialog_confirm.CustomDialogConfirmEvent
import com.galsalia.sw360.view.common.components.dialog_confirm_one_button.CustomDialogConfirmOneButtonEvent
import com.galsalia.sw360.view.home.HomeActivity
import com.galsalia.sw360.view.home.HomeMain
import com.galsalia.sw360.view.offline.OfflineActivity
import com.galsalia.sw360.view.rate_us.RateUsActivity
import com.galsalia.sw360.view.sede.SedeActivity
import java.net.MalformedURLException
import java.net.URL
import java.text.NumberFormat
import java.util.Locale
import javax.inject.Inject

class HomeMainPresenter @Inject constructor(
    private val interactor: HomeMainContract.InteractorInput,
) : BaseFragmentPresenter<HomeMainContract.View>(),
    HomeMainContract.FragmentPresenter,
    HomeMainContract.InteractorOutput {

    /**
     * Set either by setFragment or by load(), which casts the attached view; most methods use !!
     * or casts on it, so they throw if called before either.
     */
    private var fragment: HomeMain? = null
    /**
     * True only after loadSedesNear finds the GPS provider on. When false, getSedesSuccessful
     * counts double to stand in for the place response that never comes, and checkService sorts by
     * name instead of distance.
     */
    private var locatePermissionEnabled = true
    private var bannerImage: BannerImageEntity? = null

    private var placesClient: PlacesClient? = null
    /**
     * Tally of finished responses read by checkService. Nothing in this class resets it, so it
     * only grows while the presenter lives.
     */
    private var checkResponse = 0
    private var location: MyAddressesDescriptionEntity? = null
    private var sedeResponse: List<ResponseSede>? = null
    private var responseWalletBalance: ResponseWalletBalance? = null
    private var data: PushNotificationActionData? = null
    /**
     * Request code for the notification permission prompt; the user's answer is delivered to the
     * activity's permission-result callback with this code.
     */
    private val MY_PERMISSIONS_REQUEST_POST_NOTIFICATIONS = 123


    /**
     * Registers this presenter as the receiver of every interactor result; without it no success
     * or failure callback reaches this class.
     */
    init {
        interactor.interactorOutput = this
    }

   override fun setFragment(fragment: HomeMain?) {
        this.fragment = fragment
    }

    override fun getFragment(): HomeMain? {
        return fragment
    }

    override fun getBannerImage(): BannerImageEntity? {
        return bannerImage
    }

    override fun setBannerImage(bannerImage: BannerImageEntity?) {
        this.bannerImage = bannerImage
    }

    fun setResponseWalletBalance(responseWalletBalance: ResponseWalletBalance?){
        this.responseWalletBalance = responseWalletBalance
    }

    fun getResponseWalletBalance(): ResponseWalletBalance?{
        return responseWalletBalance
    }

    fun getData(): PushNotificationActionData? {
        return data
    }

    fun setData(data: PushNotificationActionData?) {
        this.data = data
    }

    /**
     * The !! on fragmentContext throws if the fragment has no context, so this must run while the
     * fragment is attached.
     */
    override fun load() {
        fragment = view as HomeMain
        fragment?.showSpinner()
        interactor.getVersionNumber(fragment?.fragmentContext)
        interactor.getGlobalConfiguration()
        interactor.getBannerImage(fragment?.fragmentContext!!)

        // When an earlier run already started the nearby search, the cached first five sedes are
        // shown at once instead of waiting for new responses.
        if(GlobalsVar.sedesNearExecute == true){
            GlobalsVar.firstFiveSedes?.let { fragment?.loadNearSedesAdapter(it) }
        }
        interactor.deleteTokenFromUser((fragment!!.requireActivity() as HomeActivity).contentResolver)
    }

    override fun getBalance(){
        interactor.getBalance()
    }

    override fun loadSedesNear() {
        // The permission prompt does not block; the method goes on to check GPS and load sedes
        // whatever the user answers.
        if(ContextCompat.checkSelfPermission(
                fragment!!.requireActivity() as Context,
                android.Manifest.permission.POST_NOTIFICATIONS
            )
            != PackageManager.PERMISSION_GRANTED
        ) {
            ActivityCompat.requestPermissions(
                fragment!!.requireActivity() as Activity,
                arrayOf(android.Manifest.permission.POST_NOTIFICATIONS),
                MY_PERMISSIONS_REQUEST_POST_NOTIFICATIONS
            )
        }

        //Validación de ubicación encendido o apagado
        val locationManager = (fragment?.fragmentContext as HomeActivity).getSystemService(Context.LOCATION_SERVICE) as LocationManager?
        //Logica sedes cercanas
        val isGPSEnabled = locationManager?.isProviderEnabled(LocationManager.GPS_PROVIDER)
        // GPS off means no place lookup, so checkService will order by name and the spinner is
        // stopped here rather than by checkService.
        if(!isGPSEnabled!!){
            fragment?.stopSpinner()
            locatePermissionEnabled = false
        }else{
            locatePermissionEnabled = true
            placesClient = initPlacesClient()
            // The place lookup runs once per process. On a later call with GPS on, checkResponse
            // only reaches 2 (config plus sedes) with no location, so the distance branch of
            // checkService is not reached and the cached sedes from load() stay shown.
            if(!GlobalsVar.sedesNearExecute){
                GlobalsVar.sedesNearExecute = true
                interactor.getCurrentPlace(placesClient!!)
            }else{
                // si ya había si había ejecutado el servicio
                fragment?.stopSpinner()
            }
        }
        // Requested on every path, so getSedesSuccessful always follows a successful request.
        interactor.getSedes()
    }

    override fun loadSedes() {
        if(ContextCompat.checkSelfPermission(
                fragment!!.requireActivity() as Context,
                android.Manifest.permission.POST_NOTIFICATIONS
            )
            != PackageManager.PERMISSION_GRANTED
        ) {
            ActivityCompat.requestPermissions(
                fragment!!.requireActivity() as Activity,
                arrayOf(android.Manifest.permission.POST_NOTIFICATIONS),
                MY_PERMISSIONS_REQUEST_POST_NOTIFICATIONS
            )
        }
        // Forcing false makes the sede response count twice and selects name ordering, so config
        // (1) plus sedes (2) reaches the 3 that checkService needs without any location.
        locatePermissionEnabled = false
        interactor.getSedes()
    }

    override fun goSede(data: ResponseSede) {
        // putExtra with an object needs ResponseSede to be Parcelable or Serializable;
        // SedeActivity reads it under the key "sedeSelected".
        val intent = Intent( fragment?.fragmentContext as HomeActivity, SedeActivity::class.java)
        intent.putExtra("sedeSelected", data)
        (fragment?.fragmentContext as HomeActivity).startActivity(intent)
    }

    override fun goToHome() {
        //Validación de ubicación encendido o apagado
        val locationManager = (fragment?.fragmentContext as HomeActivity).getSystemService(Context.LOCATION_SERVICE) as LocationManager?
        // si no está llama, si está ir a a actividad solicitar turno
        val isGPSEnabled = locationManager?.isProviderEnabled(LocationManager.GPS_PROVIDER)
        // The appointment screen is opened only with the GPS provider on; otherwise the dialog's
        // accept button opens the system location settings.
        if(!isGPSEnabled!!){
            (fragment?.fragmentContext as HomeActivity).showCustomDialogConfirm(
                R.string.please,
                R.string.gps_permission_enable,
                cancellable = true,
                onAcceptEvent = object : CustomDialogConfirmEvent {
                    override fun onAccept() {
                        (fragment?.fragmentContext as HomeActivity).startActivity(Intent(
                            Settings.ACTION_LOCATION_SOURCE_SETTINGS))
                    }

                    override fun onCancel() {}
                }
            )
        }else{
            val intent = Intent( fragment?.fragmentContext as HomeActivity, AppointmentActivity::class.java)
            intent.putExtra("appointmentType", true)
            (fragment?.fragmentContext as HomeActivity).startActivity(intent)
        }
    }

    /**
     * Accepting opens this app's own details page in system settings, built from a package: URI of
     * the app's package name, where location permission can be granted.
     */
    override fun requestLocatePermission() {
        (fragment?.fragmentContext as HomeActivity).showCustomDialogConfirm(R.string.please,
            R.string.gps_permission_enable,
            cancellable = true,
            onAcceptEvent = object : CustomDialogConfirmEvent {
                override fun onAccept() {
                    (fragment?.fragmentContext as HomeActivity).startActivity(Intent(
                        Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", (fragment?.fragmentContext as HomeActivity).packageName, null)))
                }

                override fun onCancel() {}
            }
        )
    }

    /**
     * Metodo para abrir los link
     * @param url
     * */
    override fun openBrowser(url: String) {
        // Only checks syntax through java.net.URL, which needs a known scheme; a string with no
        // scheme fails and shows the error dialog instead of opening a browser.
        if(isValidUrl(url)){
            val intent = Intent(Intent.ACTION_VIEW)
            intent.data = Uri.parse(url)
            fragment?.context?.startActivity(intent)
        }else{
            (fragment?.fragmentContext as HomeActivity).showCustomDialogConfirmOneButton(
                R.string.we_are_sorry_title,
                "Ocurrió un error al intentar cargar la información. Por favor comunícate con el administrador de la plataforma",
                onAcceptEvent = object : CustomDialogConfirmOneButtonEvent {
                    override fun onAccept() {}
                }
            )
        }
    }

    override fun getCurrentPlace(place: PlacesClient, context: Context) {
        interactor.getCurrentPlace(place)
    }

    /**
     * Initializes Places with the key from string resources each time it is called; loadSedesNear
     * calls it on every run with GPS on.
     */
    fun initPlacesClient(): PlacesClient {
        Places.initialize((fragment?.fragmentContext as HomeActivity), fragment?.resources?.getString(R.string.api_key_firebase)!!)
        return Places.createClient(fragment?.fragmentContext as HomeActivity)
    }

    private fun checkService(){
        // Ready only after three responses, with sedes stored and a non-empty config; any other
        // call falls through to the push-notification branch.
        if(checkResponse >= 3 && sedeResponse != null && GlobalsVar.globalConfiguration!!.isNotEmpty()){
            try {
                val sedeDistance: MutableList<sedeDistanceEntity?> = ArrayList()
                // A view over the whole list, so the sorting below returns new lists and leaves
                // sedeResponse in its original order.
                var sedeResponseFinal = sedeResponse!!.subList(0, sedeResponse!!.size)
                if(locatePermissionEnabled && location != null){
                    //Ordena la lista según su distancia
                    sedeResponseFinal = sedeResponseFinal.sortedWith<ResponseSede>(Comparator { o1, o2 ->
                        o1.getDistance(location?.latLng!!.latitude, location?.latLng!!.longitude)!!
                                  .compareTo(o2.getDistance(location?.latLng!!.latitude, location?.latLng!!.longitude)!!) })
                    //pasa a la nueva lista las sedes dentro de su cobertura
                    for (sede in sedeResponseFinal) {
                        // Keeps only sedes inside their own coverage radius: with coverage 5 and
                        // distances 2 and 8, only the first is kept.
                        if (sede.getDistance(location?.latLng!!.latitude, location?.latLng!!.longitude)!! < sede.coverage.toDouble()) {
                            sedeDistance.add(sede.getDistance(location?.latLng!!.latitude, location?.latLng!!.longitude)!!
                                    ?.let { sedeDistanceEntity(sede.id, it) })
                        }
                    }
                    // When no sede covers the user, all sedes are kept in distance order so the
                    // list is not empty.
                    if(sedeDistance.isEmpty()){
                        for (sede in sedeResponseFinal){
                            sedeDistance.add(sede.getDistance(location?.latLng!!.latitude, location?.latLng!!.longitude)!!
                                    ?.let { sedeDistanceEntity(sede.id, it) })
                        }
                    }
                }else{
                    //Ordena por nombre
                    sedeResponseFinal = sedeResponseFinal.sortedBy { it.name }
                    // With no location, distance 0.0 is used, since only the ids of these entries
                    // are read below.
                    for(sede in sedeResponseFinal){
                        sedeDistance.add(sedeDistanceEntity(sede.id, 0.0))
                    }
                }
                val sedeOrdenada: MutableList<sedeDistanceEntity?>

                // Caps the list at seven: with 10 entries, entries 0 to 6 are kept.
                if(sedeDistance.size > 7){
                    sedeOrdenada = sedeDistance.subList(0, 7)
                }else{
                    sedeOrdenada = sedeDistance.subList(0, sedeDistance.size)
                }

                // Filtering sedeResponseFinal keeps its sorted order and returns the full sede
                // objects for the ids picked above.
                val sedeResponseFiltradas = sedeResponseFinal.filter { sede ->
                    sedeOrdenada.any { sedeOrdenadaItem ->
                        sede.id == sedeOrdenadaItem!!.id
                    }
                }

                // An empty result leaves the adapter as it was, but the spinner is still stopped.
                if(sedeResponseFiltradas.isNotEmpty()){
                    fragment?.loadNearSedesAdapter(sedeResponseFiltradas)
                }
                fragment?.stopSpinner()
            }catch (e: Exception){
                getSedesFailure(R.string.we_are_sorry_title, R.string.servidor_error_message)
            }

        }else{
            // Reached once two responses are in but the list cannot be built yet; pending push
            // data then sends the user to RateUsActivity and ends this activity.
            if(checkResponse >= 2){
                if(data != null){
                    val intent = Intent( fragment!!.activity as Context, RateUsActivity::class.java)
                    intent.putExtra("dataPush", data)
                    intent.putExtra("from", "MessagingService")
                    fragment!!.startActivity(intent)
                    fragment!!.activity?.finish()
                    intent.removeExtra("dataPush")
                    intent.removeExtra("from")
                }
            }
        }
    }

    /**
     * Hides the spinner and replaces the home activity with the offline screen; finish() keeps
     * back navigation from returning here.
     */
    override fun isOnlineFailure() {
        fragment?.spinnerDialog?.hideSpinner()
        (fragment?.fragmentContext as HomeActivity).startActivity(Intent(fragment?.fragmentContext as HomeActivity,
            OfflineActivity::class.java))
        (fragment?.fragmentContext as HomeActivity).finish()
    }

    override fun getGlobalConfigurationSuccessful(data: List<ResponseGlobalConfiguration>) {
        // An empty config list counts as a failure and does not raise checkResponse, so the
        // near-sede list is not built from that response.
        if(data.isNotEmpty()){
            checkResponse++
            GlobalsVar.globalConfiguration = data
            checkService()
        }else{
            getGlobalConfigurationFailure(R.string.we_are_sorry_title,
                R.string.servidor_error_message)
        }
    }

    override fun getGlobalConfigurationFailure(title: Any, message: Any) {
        fragment?.stopSpinner()
        (fragment?.fragmentContext as HomeActivity).showCustomDialogConfirmOneButton(
            title,
            message,
            onAcceptEvent = object : CustomDialogConfirmOneButtonEvent {
                override fun onAccept() {}
            }
        )
        fragment?.stopSpinner()
    }

    override fun getBannerImageSuccessful(dat: List<ResponseBannerImage>) {
        // An empty banner list is reported as a server error, not shown as an empty banner.
        if(dat.isNotEmpty()){
            fragment?.loadBannerImage(dat)
        }else{
            getBannerImageFailure(R.string.we_are_sorry_title,
                R.string.servidor_error_message)
        }
    }

    override fun getBannerImageFailure(title: Any, message: Any) {
        fragment?.stopSpinner()
        (fragment?.fragmentContext as HomeActivity).showCustomDialogConfirmOneButton(
            title,
            message,
            onAcceptEvent = object : CustomDialogConfirmOneButtonEvent {
                override fun onAccept() {}
            }
        )
        fragment?.stopSpinner()
    }

    override fun getCurrentPlaceSuccessful(data: MyAddressesDescriptionEntity) {
        // One of the three responses checkService waits for when GPS is on; the stored location
        // drives the distance sorting.
        checkResponse++
        this.location = data
        checkService()
    }

    override fun getCurrentPlaceFailure(title: Any, message: Any) {
        fragment?.stopSpinner()
        // No count is added, so checkService will not build a list from this run; the cached first
        // five sedes, if any, are shown instead.
        GlobalsVar.firstFiveSedes?.let { fragment?.loadNearSedesAdapter(it) }
    }

    override fun getSedesSuccessful(data: List<ResponseSede>) {
        // Double count without location: config gives 1 and this gives 2, reaching 3. With
        // location it adds 1 and waits for the place response.
        if(!locatePermissionEnabled)
            checkResponse++
        checkResponse++
        this.sedeResponse = data
        // Caches up to five sedes in server order for later visits; with 3 sedes this is
        // subList(0, 3).
        GlobalsVar.firstFiveSedes = this.sedeResponse!!.subList(0, minOf(5, data.size))
        checkService()
    }

    override fun getSedesFailure(title: Any, message: Any) {
        fragment?.stopSpinner()
        (fragment?.fragmentContext as HomeActivity).showCustomDialogConfirmOneButton(
            title,
            message,
            onAcceptEvent = object : CustomDialogConfirmOneButtonEvent {
                override fun onAccept() {}
            }
        )
    }

    
    override fun getBalanceSuccessful(data: List<ResponseWalletBalance>) {
        // An empty balance list hides the wallet widget instead of showing an error.
        if(data.isEmpty()){
            fragment?.hideWalletBalance()
        }else{
            GlobalsVar.globalBalanceResponse = data[0]
            responseWalletBalance = data[0]

            // Colombian locale currency with no fraction digits, so a total such as 1234.6 is
            // shown rounded to 1235 units.
            val formatos = NumberFormat.getCurrencyInstance(Locale("es","CO"))
            formatos.maximumFractionDigits = 0
            fragment?.setWalletBalance(formatos.format(data[0].totalValue.toDouble()))
        }
    }

    override fun getBalanceFailure(title: Any, message: Any) {
        fragment?.stopSpinner()
        fragment?.hideWalletBalance()
        (fragment?.fragmentContext as HomeActivity).showCustomDialogConfirmOneButton(
            title,
            message,
            onAcceptEvent = object : CustomDialogConfirmOneButtonEvent {
                override fun onAccept() {}
            }
        )
    }

    /**
     * The dialog's accept opens the given update url; when not cancellable, the activity is also
     * finished, so the home screen cannot be used without leaving.
     */
    override fun getVersionNumberSuccessful(message: String?, url: String?, cancellable: Boolean) {
        fragment?.stopSpinner()
        (fragment?.fragmentContext as HomeActivity).showCustomDialogConfirm(
            R.string.new_version_title,
            message!!,
            cancellable = cancellable,
            onAcceptEvent = object : CustomDialogConfirmEvent {
                override fun onAccept() {
                    val uri: Uri = Uri.parse(url)
                    val intent = Intent(Intent.ACTION_VIEW, uri)
                    (view?.fragmentContext as HomeActivity).startActivity(intent)
                    if (!cancellable) (fragment?.fragmentContext as HomeActivity).finish()
                }
                override fun onCancel() {}
            }
        )
    }

    override fun getVersionNumberFailure(title: Any, message: Any) {
        fragment?.stopSpinner()
        (fragment?.fragmentContext as HomeActivity).showCustomDialogConfirmOneButton(
            title,
            message,
            onAcceptEvent = object : CustomDialogConfirmOneButtonEvent {
                override fun onAccept() {}
            }
        )
    }

    /**
     * The result flag is ignored; either outcome only stops the spinner.
     */
    override fun deleteTokenFromUserSuccessful(isSuccessful: Boolean) {
        view?.stopSpinner()
    }

    override fun deleteTokenFromUserFailure(errorCode: Int) {
        view?.stopSpinner()
        Toast.makeText(view?.fragmentContext as HomeActivity, "Error desubscribir el token.", Toast.LENGTH_LONG).show()
    }

    /**
     * Constructing the URL is the whole check; the object is discarded, and only a
     * MalformedURLException counts as invalid.
     */
    private fun isValidUrl(url: String): Boolean {
        return try {
            URL(url)
            true
        } catch (e: MalformedURLException) {
            false
        }
    }
}
