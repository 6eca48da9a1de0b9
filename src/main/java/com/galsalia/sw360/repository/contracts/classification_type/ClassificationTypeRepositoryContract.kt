/*
 * Repository-level mirror of the classification-type network contract. Input offers one
 * repo-prefixed request per network lookup, each returning Unit, plus a separate nullable output
 * slot per lookup, so each kind of result reaches whichever object sits in its own slot. Each
 * output interface pairs a failure method, taking an integer code and a nullable message, with a
 * success method that takes a list of response models. Callback names are not uniform: some keep
 * the Get prefix and some drop it, so implementers have to copy each name from its interface.
 */
package com.galsalia.sw360.repository.contracts.classification_type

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

interface ClassificationTypeRepositoryContract {

    interface Input {
        fun repoGetVersionNumber()
        fun repoGetWalletHistoricalTransaction(clientId: Int)
        fun repoGetPrice(id: Int)
        fun repoGetStyles(id: List<Int>)
        fun repoGetCategories(sede: Int)
        fun repoGetDocumentsType()
        fun repoGetGlobalConfiguration()
        fun repoGetGenderType()
        fun repoGetBannerImage()
        fun repoGetServices()
        fun repoGetSedes()
        fun repoGetSedeId(id: Int)
        fun repoGetCities()
        /**
         * Takes the same id, sede and inHome arguments as the network getCategory. Results go to
         * getCategoryOutput, not getCategoriesOutput.
         */
        fun repoGetCategory(
            id: Int,
            sede: Int,
            inHome: Boolean
        )
        /**
         * Single-id style lookup whose results go to getStyleOutput, which is distinct from
         * getStylesOutput used by repoGetStyles.
         */
        fun repoGetStyle(id: Int)

        /**
         * The slot types resolve unqualified because they are nested in this contract. Each slot
         * is nullable and set independently, so one object can listen to some lookups while
         * another handles the rest.
         */
        var getVersionNumberOutput: GetVersionNumberOutput?
        var getWalletHistoricalTransactionOutput: GetWalletHistoricalTransactionOutput?
        var getStylesOutput: GetStylesOutput?
        var getCategoriesOutput: GetCategoriesOutput?
        var getPriceOutput: GetPriceOutput?
        var getDocumentsTypeOutput: GetDocumentsTypeOutput?
        var getGlobalConfigurationOutput: GetGlobalConfigurationOutput?
        var getGenderTypeOutput: GetGenderTypeOutput?
        var getBannerImageOutput: GetBannerImageOutput?
        var getServicesOutput: GetServicesOutput?
        var getSedesOutput: GetSedesOutput?
        var getSedeIdOutput: GetSedeIdOutput?
        var getCitiesOutput: GetCitiesOutput?
        var getCategoryOutput: GetCategoryOutput?
        var getStyleOutput: GetStyleOutput?
    }

    /**
     * Every output interface in this contract declares failure before success; the order has no
     * effect on implementers.
     */
    interface GetVersionNumberOutput {
        fun repoGetVersionNumberFailureOutput(code: Int, message: String?)
        fun repoGetVersionNumberSuccessfulOutput(data: List<ResponseVersionNumber>)
    }

    /**
     * The transaction history arrives as a list, keyed only by the clientId passed to
     * repoGetWalletHistoricalTransaction.
     */
    interface GetWalletHistoricalTransactionOutput {
        fun repoGetWalletHistoricalTransactionFailureOutput(code: Int, message: String?)
        fun repoGetWalletHistoricalTransactionSuccessfulOutput(data: List<ResponseWalletHistoricalTransaction>)
    }

    /**
     * These method names drop the Get prefix used by GetVersionNumberOutput. The success method
     * declares ParseException, which GetStyleOutput's success method does not.
     */
    interface GetStylesOutput {
        fun repoStylesFailureOutput(code: Int, message: String?)
        @Throws(ParseException::class)
        fun repoStylesSuccessfulOutput(data: List<ResponseStyle>)
    }

    /**
     * Receives a list even though repoGetStyle asks for a single id.
     */
    interface GetStyleOutput {
        fun repoStyleFailureOutput(code: Int, message: String?)
        fun repoStyleSuccessfulOutput(data: List<ResponseStyle>)
    }

    /**
     * Same shape as GetStylesOutput, including ParseException on success. GetCategoryOutput is the
     * non-throwing counterpart for repoGetCategory.
     */
    interface GetCategoriesOutput {
        fun repoCategoriesFailureOutput(code: Int, message: String?)
        @Throws(ParseException::class)
        fun repoCategoriesSuccessfulOutput(data: List<ResponseCategory>)
    }

    interface GetCategoryOutput {
        fun repoCategoryFailureOutput(code: Int, message: String?)
        fun repoCategorySuccessfulOutput(data: List<ResponseCategory>)
    }

    /**
     * Price results arrive as a list even though repoGetPrice takes one id.
     */
    interface GetPriceOutput {
        fun repoPriceFailureOutput(code: Int, message: String?)
        fun repoPriceSuccessfulOutput(data: List<ResponsePrice>)
    }

    interface GetServicesOutput {
        fun repoServicesFailureOutput(code: Int, message: String?)
        fun repoServicesSuccessfulOutput(data: List<ResponseServices>)
    }

    interface GetCitiesOutput {
        fun repoCitiesFailureOutput(code: Int, message: String?)
        fun repoCitiesSuccessfulOutput(data: List<ResponseCity>)
    }

    interface GetGlobalConfigurationOutput {
        fun repoGetGlobalConfigurationFailureOutput(code: Int, message: String?)
        fun repoGetGlobalConfigurationSuccessfulOutput(documents: List<ResponseGlobalConfiguration>)
    }

    /**
     * Both this interface and GetGenderTypeOutput deliver ResponseDocGenType lists, so the
     * interface invoked, not the payload type, separates document types from gender types.
     */
    interface GetDocumentsTypeOutput {
        fun repoGetDocumentsTypeFailureOutput(code: Int, message: String?)
        fun repoGetDocumentsTypeSuccessfulOutput(documents: List<ResponseDocGenType>)
    }

    interface GetGenderTypeOutput {
        fun repoGetGenderTypeFailureOutput(code: Int, message: String?)
        fun repoGetGenderTypeSuccessfulOutput(genders: List<ResponseDocGenType>)
    }

    interface GetBannerImageOutput {
        fun repoGetBannerImageFailureOutput(code: Int, message: String?)
        fun repoGetBannerImageSuccessfulOutput(banners: List<ResponseBannerImage>)
    }

    interface GetSedesOutput {
        fun repoSedesFailureOutput(code: Int, message: String?)
        fun repoSedesSuccessfulOutput(sedes: List<ResponseSede>)
    }

    /**
     * A lookup by one id still returns a List of ResponseSedeId, so the receiver has to handle an
     * empty list or one with several entries.
     */
    interface GetSedeIdOutput {
        fun repoSedeIdFailureOutput(code: Int, message: String?)
        fun repoSedeIdSuccessfulOutput(sede: List<ResponseSedeId>)
    }
}
