/*
 * Connects the home screen to the banner, office, configuration, wallet, place, version and
 * push-token repositories. The init block registers this object as the result callback on every
 * repository, so each request goes out through a repository and comes back through one of the
 * Output methods here. Each Output method then forwards to interactorOutput. Failures are turned
 * into a title and message that depend only on the error code. The version check needs
 * getVersionNumber to have stored a context before the repository answers, and deleteTokenFromUser
 * clears the global user record once it has sent the delete request.
 */
package com.galsalia.sw360.interactor.home

import android.content.ContentResolver
import android.content.Context
import android.provider.Settings
import com.google.android.libraries.places.api.model.PlaceLikelihood
import com.google.android.libraries.places.api.net.PlacesClient
import com.galsalia.sw360.contract.home.HomeMainContract
import com.galsalia.sw360.entity.MyAddressesDescriptionEntity
import com.galsalia.sw360.repository.contracts.classification_type.ClassificationTypeRepositoryContract
import com.galsalia.sw360.repository.contracts.my_addresses.MyAddressesRepositoryContract
import com.galsalia.sw360.repository.contracts.token_push.TokenPushRepositoryContract
import com.galsalia.sw360.repository.contracts.wallet.WalletRepositoryContract
import com.galsalia.sw360.repository.networking.api.rest_model.request.RequestMyInfo
import com.galsalia.sw360.repository.networking.api.rest_model.request.RequestTokenPushByUser
import com.galsalia.sw360.repository.networking.api.rest_model.response.ResponseBannerImage
import com.galsalia.sw360.repository.networking.api.rest_model.response.ResponseGlobalConfiguration
import com.galsalia.sw360.repository.networking.api.rest_model.response.ResponseSede
import com.galsalia.sw360.repository.networking.api.rest_model.response.ResponseVersionNumber
import com.galsalia.sw360.repository.networking.api.rest_model.response.ResponseWalletBalance
import com.galsalia.sw360.utils.AppUtils
import com.galsalia.sw360.utils.globals.GlobalsVar
import com.galsalia.sw360.view.home.HomeActivity
import javax.inject.Inject

class HomeMainInteractor @Inject constructor(
    private val repoClassificationType: ClassificationTypeRepositoryContract.Input,
    private val repoMyAddress: MyAddressesRepositoryContract.Input,
    private val repoWallet: WalletRepositoryContract.Input,
    private val tokenPushRepositoryContract: TokenPushRepositoryContract.Input
) : HomeMainContract.InteractorInput,
    ClassificationTypeRepositoryContract.GetBannerImageOutput,
    ClassificationTypeRepositoryContract.GetGlobalConfigurationOutput,
    ClassificationTypeRepositoryContract.GetSedesOutput,
    MyAddressesRepositoryContract.GetCurrentPlaceOutput,
    WalletRepositoryContract.GetBalanceOutput,
    ClassificationTypeRepositoryContract.GetVersionNumberOutput,
    TokenPushRepositoryContract.RepoDeleteTokenFromUserOutput {

    /**
     * While this is null, every repository result and failure is dropped without notice.
     */
    override var interactorOutput: HomeMainContract.InteractorOutput? = null
    /**
     * Set only by getVersionNumber and read only in repoGetVersionNumberSuccessfulOutput, so it
     * keeps the last non-null context given.
     */
    private var context : Context? = null

    /**
     * Without these assignments the repositories would have no object to deliver results to for
     * the requests made below.
     */
    init {
        repoClassificationType.getBannerImageOutput = this
        repoClassificationType.getGlobalConfigurationOutput = this
        repoClassificationType.getSedesOutput = this
        repoMyAddress.getCurrentPlaceOutPut = this
        repoWallet.getBalanceOutput = this
        repoClassificationType.getVersionNumberOutput = this
        tokenPushRepositoryContract.repoDeleteTokenFromUserOutput = this
    }

    //region GET CURRENT PLACE FROM GOOGLE MAPS
    override fun getCurrentPlace(place: PlacesClient) {
        repoMyAddress.repoGetCurrentPlace(place)
    }

    override fun repoGetCurrentPlaceSuccessfulOutput(place: PlaceLikelihood) {
        // Only the address and coordinates of the reported place are kept; the other two text
        // fields are left empty.
        val myAddressesDescriptionEntity = MyAddressesDescriptionEntity("", place.place.address, "", place.place.latLng)
        interactorOutput?.getCurrentPlaceSuccessful(myAddressesDescriptionEntity)
    }

    override fun repoGetCurrentPlaceFailureOutput(code: Int, message: String?) {
        // The repository's message is ignored here and in the other failure handlers; title and
        // text come from the code alone.
        val messageCustomError = AppUtils().getMessageCustomError(code)
        val title = AppUtils().getTitleCustomError(code)
        interactorOutput?.getCurrentPlaceFailure(title, messageCustomError)
    }
    //endregion

    //region GET LISTADO PUBLICIDAD
    override fun getBannerImage(context: Context) {
        // Only this request checks connectivity first; the other requests go straight to their
        // repository.
        if(AppUtils().isOnline(context = context)) {
            repoClassificationType.repoGetBannerImage()
        } else {
            interactorOutput?.isOnlineFailure()
        }
    }

    override fun repoGetBannerImageSuccessfulOutput(banners: List<ResponseBannerImage>) {
        interactorOutput?.getBannerImageSuccessful(banners)
    }

    override fun repoGetBannerImageFailureOutput(code: Int, message: String?) {
        val messageCustomError = AppUtils().getMessageCustomError(code)
        val title = AppUtils().getTitleCustomError(code)
        interactorOutput?.getBannerImageFailure(title, messageCustomError)
    }
    //endregion

    //region GET LISTADO OFICINAS DISPONIBLES
    override fun getSedes() {
        repoClassificationType.repoGetSedes()
    }

    override fun getGlobalConfiguration() {
        repoClassificationType.repoGetGlobalConfiguration()
    }

    override fun repoSedesSuccessfulOutput(data: List<ResponseSede>) {
        // Only offices whose virtual field equals 0 are passed on: values 0, 1, 0 give two
        // entries, and an empty list is forwarded as empty.
        interactorOutput?.getSedesSuccessful(data.filter { it.virtual == 0 })
    }

    override fun repoSedesFailureOutput(code: Int, message: String?) {
        val messageCustomError = AppUtils().getMessageCustomError(code)
        val title = AppUtils().getTitleCustomError(code)
        interactorOutput?.getSedesFailure(title, messageCustomError)
    }

    override fun repoGetGlobalConfigurationSuccessfulOutput(data: List<ResponseGlobalConfiguration>) {
        interactorOutput?.getGlobalConfigurationSuccessful(data)
    }

    override fun repoGetGlobalConfigurationFailureOutput(code: Int, message: String?) {
        val messageCustomError = AppUtils().getMessageCustomError(code)
        val title = AppUtils().getTitleCustomError(code)
        interactorOutput?.getGlobalConfigurationFailure(title, messageCustomError)
    }
    //endregion

    //region GET USER BALANCE
    override fun getBalance() {
        // The client id is read from the global user record when the call is made, not when the
        // interactor is created.
        repoWallet.repoGetBalance(GlobalsVar.globalMyInfo.idClient)
    }

    override fun repoGetBalanceSuccessfulOutput(data: List<ResponseWalletBalance>) {
        interactorOutput?.getBalanceSuccessful(data)
    }

    override fun repoGetBalanceFailureOutput(code: Int, message: String?) {
        val messageCustomError = AppUtils().getMessageCustomError(code)
        val title = AppUtils().getTitleCustomError(code)
        interactorOutput?.getBalanceFailure(title, messageCustomError)
    }
    //endregion

    //region GET CONTROL DE VERSION APLICACION
    override fun getVersionNumber(context: Context?) {
        // A null argument keeps the previously stored context instead of clearing it.
        if (context != null) {
            this.context = context
        }
        repoClassificationType.repoGetVersionNumber()
    }

    override fun repoGetVersionNumberSuccessfulOutput(data: List<ResponseVersionNumber>) {
        // An empty response produces no callback at all, neither success nor failure.
        if(data.isNotEmpty()) {
            try {
                // If no HomeActivity was stored, this cast throws and the catch below reports
                // failure code 5.
                val packageManager = (context as HomeActivity).packageManager
                val versionPackage = packageManager.getPackageInfo(context?.packageName!!, 0).versionName.trim()
                // A missing store version becomes 0.0.0, which compareVersion never ranks above a
                // three-part installed version.
                val versionStore = (if (data[0].store != null) data[0].store!! else "0.0.0").trim()
                val newVersionAvilable = compareVersion(versionStore,versionPackage)
                // The outcome is handled only on the first load. If the steps above throw, the
                // flag stays set and a later response is evaluated again.
                if(GlobalsVar.globalsVar_firsLoadApplication){
                    // An application value above 14 takes priority over the update check and is
                    // reported with the flag false.
                    if(data[0].aplication != null && data[0].aplication!!.toInt() > 14) {
                        interactorOutput?.getVersionNumberSuccessful(data[0].messageAplication!!, data[0].urlStore,false)
                    }
                    else if (newVersionAvilable) {
                        // A newer store version is reported with its message and the flag true.
                        interactorOutput?.getVersionNumberSuccessful(data[0].messageVersion!!, data[0].urlStore,true)
                    }
                    else{
                        // Neither case applies, so the version date is recorded and the installed
                        // version is marked as the latest.
                        GlobalsVar.dateVersion = data[0].dateVersion!!
                        GlobalsVar.lastVersion = true
                    }
                    GlobalsVar.globalsVar_firsLoadApplication = false
                }
            }
            catch (e:Exception){
                // Parsing errors and failed null assertions above all end here as code 5. The
                // exception text is passed along, but the failure handler discards it.
                repoGetVersionNumberFailureOutput(5, e.toString())
            }
        }
    }

    override fun repoGetVersionNumberFailureOutput(code: Int, message: String?) {
        val messageCustomError = AppUtils().getMessageCustomError(code)
        val title = AppUtils().getTitleCustomError(code)
        interactorOutput?.getVersionNumberFailure(title, messageCustomError)
    }

    // Indica si la versión de la tienda es mayor que la versión instalada
    fun compareVersion(versionStore: String, versionPackage: String):Boolean {
        // toInt throws on a non-numeric part such as "3-beta"; only the caller's try block catches
        // this.
        val arrayStore = versionStore.split(".").map { it.toInt() }
        val arrayPackage = versionPackage.split(".").map { it.toInt() }
        val maxLength = maxOf(arrayStore.size, arrayPackage.size)
        // Versions with different part counts always give false, so "1.3" against "1.2.9" is not
        // an update. With equal counts, "1.10.0" against "1.9.5" compares 1 with 1, then 10 with
        // 9, and returns true. Because the sizes match, the zero padding below never applies.
        if(arrayStore.size == arrayPackage.size){
            for (i in 0 until maxLength) {
                val store = if (i < arrayStore.size) arrayStore[i] else 0
                val packageVersion = if (i < arrayPackage.size) arrayPackage[i] else 0
                if (store > packageVersion) return true
                if (store < packageVersion) return false
            }
        }
        return false
    }
    //endregion

    //region DELETE TOKEN PUSH
    override fun deleteTokenFromUser(content: ContentResolver){
        // Runs only when the user is not logged in and both document fields are non-empty. The
        // user key sent is the document abbreviation followed by the number, paired with the
        // device's Android ID.
        if(!GlobalsVar.globalIsLogueado && (GlobalsVar.globalMyInfo.documentAbrev.isNotEmpty() && GlobalsVar.globalMyInfo.documentNum.isNotEmpty())){
            // Obtiene el ID del dispositivo
            val androidId = Settings.Secure.getString(content, Settings.Secure.ANDROID_ID)
            // Borra el Token del Usuario y el Token del Dispositivo
            tokenPushRepositoryContract.repoDeleteTokenFromUser(RequestTokenPushByUser("${GlobalsVar.globalMyInfo.documentAbrev}${GlobalsVar.globalMyInfo.documentNum}", androidId))
            // The global record is replaced right after the request is issued, without waiting for
            // the result. Its document fields are now blank, so the guard above skips any repeated
            // call.
            GlobalsVar.globalMyInfo = RequestMyInfo(0,"","",0,"",0,"","","","",0,
                arrayListOf(),0,"",0,0,0)
        }
    }

    override fun repoDeleteTokenFromUserSuccessfulOutput(isSuccessful: Boolean) {
        // The repository's boolean is forwarded unchanged.
        interactorOutput?.deleteTokenFromUserSuccessful(isSuccessful)
    }

    override fun repoDeleteTokenFromUserFailureOutput(code: Int, message: String?) {
        // Only the code is forwarded; unlike the other failure handlers, there is no title or
        // message lookup here.
        interactorOutput?.deleteTokenFromUserFailure(code)
    }
    //endregion
}
