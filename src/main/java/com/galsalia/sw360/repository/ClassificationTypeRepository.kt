/*
 * Passes classification-type requests from callers to an injected networking object and sends its
 * results back to caller-supplied listeners. A caller first assigns the listener field for a
 * request kind, then calls the matching repo method, which forwards its arguments unchanged and
 * returns nothing. The networking object reports back through the success and failure callbacks,
 * because construction registers this repository as its output. Each callback hands the list, or
 * the code and message, to the matching listener field; if that field is still null the result is
 * dropped without error.
 */
package com.galsalia.sw360.repository

import com.galsalia.sw360.repository.contracts.classification_type.ClassificationTypeNetworkingContract
import com.galsalia.sw360.repository.contracts.classification_type.ClassificationTypeRepositoryContract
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
import java.text.ParseException
import javax.inject.Inject

/**
 * Implements both the request contract that callers use and the output contract that the
 * networking object calls. One instance therefore sits in the middle of every round trip.
 */
class ClassificationTypeRepository @Inject constructor(private val classificationTypeNetworking: ClassificationTypeNetworkingContract.NetworkingInput) :
    ClassificationTypeRepositoryContract.Input, ClassificationTypeNetworkingContract.NetworkingOutput {

    /**
     * Each listener starts null and holds one receiver per request kind. Assigning a field again
     * replaces the earlier receiver, so when two callers share one instance only the latest
     * assignment gets later results.
     */
    override var getGlobalConfigurationOutput: ClassificationTypeRepositoryContract.GetGlobalConfigurationOutput? =
        null
    override var getDocumentsTypeOutput: ClassificationTypeRepositoryContract.GetDocumentsTypeOutput? = null
    override var getGenderTypeOutput: ClassificationTypeRepositoryContract.GetGenderTypeOutput? = null
    override var getBannerImageOutput: ClassificationTypeRepositoryContract.GetBannerImageOutput? = null
    override var getSedesOutput: ClassificationTypeRepositoryContract.GetSedesOutput? = null
    override var getSedeIdOutput: ClassificationTypeRepositoryContract.GetSedeIdOutput? = null
    override var getCitiesOutput: ClassificationTypeRepositoryContract.GetCitiesOutput? = null
    override var getServicesOutput: ClassificationTypeRepositoryContract.GetServicesOutput? = null
    override var getCategoryOutput: ClassificationTypeRepositoryContract.GetCategoryOutput? = null
    override var getStyleOutput: ClassificationTypeRepositoryContract.GetStyleOutput? = null
    override var getCategoriesOutput: ClassificationTypeRepositoryContract.GetCategoriesOutput? = null
    override var getStylesOutput: ClassificationTypeRepositoryContract.GetStylesOutput? = null
    override var getPriceOutput: ClassificationTypeRepositoryContract.GetPriceOutput? = null
    override var getVersionNumberOutput: ClassificationTypeRepositoryContract.GetVersionNumberOutput? = null
    override var getWalletHistoricalTransactionOutput: ClassificationTypeRepositoryContract.GetWalletHistoricalTransactionOutput? =
        null

    /**
     * Runs once at injection time so that the networking object has a receiver for its callbacks
     * from the start, before any repo method is called.
     */
    init {
        classificationTypeNetworking.networkingOutput = this
    }

    /**
     * Request methods start the call and return nothing. The outcome comes only through the
     * listener field of the same kind, here getGlobalConfigurationOutput, so that field must be
     * set before the callback fires.
     */
    override fun repoGetGlobalConfiguration() {
        classificationTypeNetworking.getGlobalConfiguration()
    }

    override fun repoGetDocumentsType() {
        classificationTypeNetworking.getDocumentsType()
    }

    override fun repoGetGenderType() {
        classificationTypeNetworking.getGenderType()
    }

    override fun repoGetBannerImage() {
        classificationTypeNetworking.getBannerImage()
    }

    override fun repoGetSedes() {
        classificationTypeNetworking.getSedes()
    }

    /**
     * The id is passed through as is; this class does no range or validity check on it.
     */
    override fun repoGetSedeId(id: Int) {
        classificationTypeNetworking.getSedeId(id)
    }

    override fun repoGetCities() {
        classificationTypeNetworking.getCities()
    }

    override fun repoGetServices() {
        classificationTypeNetworking.getServices()
    }

    /**
     * All three arguments are forwarded in the same order, so a caller asking for category 5 at
     * sede 2 outside the home passes (5, 2, false) straight to getCategory.
     */
    override fun repoGetCategory(id: Int, sede: Int, inHome: Boolean) {
        classificationTypeNetworking.getCategory(id,  sede, inHome)
    }

    override fun repoGetStyle(id: Int) {
        classificationTypeNetworking.getStyle(id)
    }

    /**
     * The sede value selects the category set on the networking side; nothing is cached here, so
     * each call makes a new request.
     */
    override fun repoGetCategories(sede: Int) {
        classificationTypeNetworking.getCategories(sede)
    }

    /**
     * The list of ids is forwarded without copying or checking. An empty list is forwarded just
     * like any other list.
     */
    override fun repoGetStyles(id: List<Int>) {
        classificationTypeNetworking.getStyles(id)
    }

    override fun repoGetPrice(id: Int) {
        classificationTypeNetworking.getPrice(id)
    }

    override fun repoGetVersionNumber() {
        classificationTypeNetworking.getVersionNumber()
    }

    /**
     * The client id passes straight through; results arrive via
     * getWalletHistoricalTransactionOutput.
     */
    override fun repoGetWalletHistoricalTransaction(idClient: Int) {
        classificationTypeNetworking.getWalletHistoricalTransaction(idClient)
    }

    /**
     * The safe call means a response that arrives while no listener is set is discarded silently
     * rather than queued.
     */
    override fun getGlobalConfigurationSuccessfulNetworkingOutput(documents: List<ResponseGlobalConfiguration>) {
        this.getGlobalConfigurationOutput?.repoGetGlobalConfigurationSuccessfulOutput(documents)
    }

    /**
     * Failures carry an integer code and a message that may be null; both reach the listener
     * unchanged, so the listener must handle a null message.
     */
    override fun getGlobalConfigurationFailureNetworkingOutput(code: Int, message: String?) {
        this.getGlobalConfigurationOutput?.repoGetGlobalConfigurationFailureOutput(code, message)
    }

    override fun getDocumentsTypeSuccessfulNetworkingOutput(documents: List<ResponseDocGenType>) {
        this.getDocumentsTypeOutput?.repoGetDocumentsTypeSuccessfulOutput(documents)
    }

    override fun getDocumentsTypeFailureNetworkingOutput(code: Int, message: String?) {
        this.getDocumentsTypeOutput?.repoGetDocumentsTypeFailureOutput(code, message)
    }

    override fun getGenderTypeSuccessfulNetworkingOutput(genders: List<ResponseDocGenType>) {
        this.getGenderTypeOutput?.repoGetGenderTypeSuccessfulOutput(genders)
    }

    override fun getGenderTypeFailureNetworkingOutput(code: Int, message: String?) {
        this.getGenderTypeOutput?.repoGetGenderTypeFailureOutput(code, message)
    }

    override fun getBannerImageSuccessfulNetworkingOutput(banners: List<ResponseBannerImage>) {
        this.getBannerImageOutput?.repoGetBannerImageSuccessfulOutput(banners)
    }

    override fun getBannerImageFailureNetworkingOutput(code: Int, message: String?) {
        this.getBannerImageOutput?.repoGetBannerImageFailureOutput(code, message)
    }

    /**
     * Listener method names for sedes, cities, services, category, style, categories, styles and
     * price drop the Get prefix used by the other kinds; the mapping is still one callback to one
     * listener method.
     */
    override fun getSedesSuccessfulNetworkingOutput(sedes: List<ResponseSede>) {
        this.getSedesOutput?.repoSedesSuccessfulOutput(sedes)
    }

    override fun getSedesFailureNetworkingOutput(code: Int, message: String?) {
        this.getSedesOutput?.repoSedesFailureOutput(code, message)
    }

    /**
     * A lookup by a single id still delivers a list, and the listener receives it exactly as the
     * networking layer built it, even when it is empty.
     */
    override fun getSedeIdSuccessfulNetworkingOutput(sede: List<ResponseSedeId>) {
        this.getSedeIdOutput?.repoSedeIdSuccessfulOutput(sede)
    }

    override fun getSedeIdFailureNetworkingOutput(code: Int, message: String?) {
        this.getSedeIdOutput?.repoSedeIdFailureOutput(code, message)
    }

    override fun getCitiesSuccessfulNetworkingOutput(cities: List<ResponseCity>) {
        this.getCitiesOutput?.repoCitiesSuccessfulOutput(cities)
    }

    override fun getCitiesFailureNetworkingOutput(code: Int, message: String?) {
        this.getCitiesOutput?.repoCitiesFailureOutput(code, message)
    }

    override fun getServicesSuccessfulNetworkingOutput(data: List<ResponseServices>) {
        this.getServicesOutput?.repoServicesSuccessfulOutput(data)
    }

    override fun getServicesFailureNetworkingOutput(code: Int, message: String?) {
        this.getServicesOutput?.repoServicesFailureOutput(code, message)
    }

    /**
     * getCategory and getCategories both carry ResponseCategory lists, but each goes only to its
     * own listener field, so results of one request never reach the other's listener.
     */
    override fun getCategorySuccessfulNetworkingOutput(data: List<ResponseCategory>) {
        this.getCategoryOutput?.repoCategorySuccessfulOutput(data)
    }

    override fun getCategoryFailureNetworkingOutput(code: Int, message: String?) {
        this.getCategoryOutput?.repoCategoryFailureOutput(code, message)
    }

    override fun getStyleSuccessfulNetworkingOutput(data: List<ResponseStyle>) {
        this.getStyleOutput?.repoStyleSuccessfulOutput(data)
    }

    override fun getStyleFailureNetworkingOutput(code: Int, message: String?) {
        this.getStyleOutput?.repoStyleFailureOutput(code, message)
    }

    /**
     * The annotation only adds ParseException to the Java-visible signature. Nothing here parses,
     * so any exception thrown inside the listener propagates back to the networking caller.
     */
    @Throws(ParseException::class)
    override fun getCategoriesSuccessfulNetworkingOutput(data: List<ResponseCategory>) {
        this.getCategoriesOutput?.repoCategoriesSuccessfulOutput(data)
    }

    override fun getCategoriesFailureNetworkingOutput(code: Int, message: String?) {
        this.getCategoriesOutput?.repoCategoriesFailureOutput(code, message)
    }

    /**
     * Same as the categories callback: the declared ParseException could only come from the
     * listener, since this method just relays the list.
     */
    @Throws(ParseException::class)
    override fun getStylesSuccessfulNetworkingOutput(data: List<ResponseStyle>) {
        this.getStylesOutput?.repoStylesSuccessfulOutput(data)
    }

    override fun getStylesFailureNetworkingOutput(code: Int, message: String?) {
        this.getStylesOutput?.repoStylesFailureOutput(code, message)
    }

    /**
     * Price results for an id reach getPriceOutput, and the id itself is not passed back. When
     * several price requests are in flight, the listener cannot tell from this call which id a
     * list belongs to.
     */
    override fun getPriceSuccessfulNetworkingOutput(data: List<ResponsePrice>) {
        this.getPriceOutput?.repoPriceSuccessfulOutput(data)
    }

    override fun getPriceFailureNetworkingOutput(code: Int, message: String?) {
        this.getPriceOutput?.repoPriceFailureOutput(code, message)
    }

    /**
     * Version number results use the repoGet-prefixed listener method names, like global
     * configuration, documents, gender and banner.
     */
    override fun getVersionNumberSuccessfulNetworkingOutput(data: List<ResponseVersionNumber>) {
        this.getVersionNumberOutput?.repoGetVersionNumberSuccessfulOutput(data)
    }

    override fun getVersionNumberFailureNetworkingOutput(code: Int, message: String?) {
        this.getVersionNumberOutput?.repoGetVersionNumberFailureOutput(code, message)
    }

    /**
     * Last pair of relays; as with every other kind, a missing listener drops the transaction
     * list.
     */
    override fun getWalletHistoricalTransactionSuccessfulNetworkingOutput(data: List<ResponseWalletHistoricalTransaction>) {
        this.getWalletHistoricalTransactionOutput?.repoGetWalletHistoricalTransactionSuccessfulOutput(data)
    }

    /**
     * Failure for the wallet history goes only to its own listener; no other listener is told
     * about it.
     */
    override fun getWalletHistoricalTransactionFailureNetworkingOutput(code: Int, message: String?) {
        this.getWalletHistoricalTransactionOutput?.repoGetWalletHistoricalTransactionFailureOutput(code, message)
    }
}
