/*
 * Declares fifteen read requests, each returning Unit, whose results come back only through the
 * NetworkingOutput listener held in networkingOutput. Every request has exactly one success
 * callback, which carries a list of response models, and one failure callback, which takes an
 * integer code and a nullable message. Even lookups by a single id deliver a list, so a listener
 * has to handle zero or several entries. Two success callbacks declare ParseException, so Java
 * code calling them has to catch it.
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

interface ClassificationTypeNetworkingContract {

    interface NetworkingInput {

        /**
         * Nullable, so an implementation has to cope with no listener. This single object receives
         * the callbacks for all fifteen lookups.
         */
        var networkingOutput: ClassificationTypeNetworkingContract.NetworkingOutput?

        fun getVersionNumber()
        /**
         * The clientId is the only input, and the history arrives as a list of
         * ResponseWalletHistoricalTransaction.
         */
        fun getWalletHistoricalTransaction(clientId: Int)
        /**
         * Takes a list of ids and answers with one list of ResponseStyle, the same model getStyle
         * returns for a single id. Only this plural variant's success callback declares
         * ParseException.
         */
        fun getStyles(id: List<Int>)
        /**
         * Narrows by sede alone. getCategory also takes an id and an inHome flag, and the two
         * requests report through different callback pairs.
         */
        fun getCategories(sede: Int)
        fun getDocumentsType()
        fun getGlobalConfiguration()
        fun getGenderType()
        fun getBannerImage()
        fun getSedes()
        /**
         * Takes a single id, yet its success callback still receives a List of ResponseSedeId.
         */
        fun getSedeId(id: Int)
        fun getCities()
        fun getServices()
        /**
         * Adds an id and an inHome flag to the sede filter used by getCategories. Its results go
         * to getCategorySuccessfulNetworkingOutput, not to the categories callback.
         */
        fun getCategory(
            id: Int,
            sede: Int,
            inHome: Boolean
        )

        fun getStyle(id: Int)

        /**
         * A single id still yields a List of ResponsePrice through
         * getPriceSuccessfulNetworkingOutput.
         */
        fun getPrice(id: Int)

    }

    interface NetworkingOutput {

        fun getVersionNumberSuccessfulNetworkingOutput(
            data: List<ResponseVersionNumber>,
        )

        fun getVersionNumberFailureNetworkingOutput(
            code: Int,
            message: String?,
        )

        fun getWalletHistoricalTransactionSuccessfulNetworkingOutput(
            data: List<ResponseWalletHistoricalTransaction>
        )

        fun getWalletHistoricalTransactionFailureNetworkingOutput(
            code: Int,
            message: String?,
        )

        fun getPriceSuccessfulNetworkingOutput(
            data: List<ResponsePrice>
        )

        fun getPriceFailureNetworkingOutput(
            code: Int,
            message: String?
        )

        @Throws(ParseException::class)
        fun getStylesSuccessfulNetworkingOutput(
            data: List<ResponseStyle>
        )

        fun getStylesFailureNetworkingOutput(
            code: Int,
            message: String?
        )

        fun getServicesSuccessfulNetworkingOutput(
            data: List<ResponseServices>
        )

        fun getServicesFailureNetworkingOutput(
            code: Int,
            message: String?
        )

        fun getCitiesSuccessfulNetworkingOutput(
            cities: List<ResponseCity>
        )

        fun getCitiesFailureNetworkingOutput(
            code: Int,
            message: String?
        )

        /**
         * Document types and gender types share the ResponseDocGenType model, so only the callback
         * invoked, not the payload type, tells them apart.
         */
        fun getDocumentsTypeSuccessfulNetworkingOutput(
            documents: List<ResponseDocGenType>
        )

        fun getDocumentsTypeFailureNetworkingOutput(
            code: Int,
            message: String?
        )

        fun getBannerImageSuccessfulNetworkingOutput(
            banners: List<ResponseBannerImage>
        )

        fun getBannerImageFailureNetworkingOutput(
            code: Int,
            message: String?
        )

        /**
         * Same ResponseDocGenType model as the document-type callback, delivered through its own
         * method.
         */
        fun getGenderTypeSuccessfulNetworkingOutput(
            genders: List<ResponseDocGenType>
        )

        fun getGenderTypeFailureNetworkingOutput(
            code: Int,
            message: String?
        )

        fun getGlobalConfigurationSuccessfulNetworkingOutput(
            documents: List<ResponseGlobalConfiguration>
        )

        fun getGlobalConfigurationFailureNetworkingOutput(
            code: Int,
            message: String?
        )

        fun getSedesSuccessfulNetworkingOutput(
            sedes: List<ResponseSede>
        )

        fun getSedesFailureNetworkingOutput(
            code: Int,
            message: String?
        )

        fun getSedeIdSuccessfulNetworkingOutput(
            sede: List<ResponseSedeId>
        )

        fun getSedeIdFailureNetworkingOutput(
            code: Int,
            message: String?
        )

        /**
         * Declares ParseException, as the styles callback does. The single-category callback
         * getCategorySuccessfulNetworkingOutput does not.
         */
        @Throws(ParseException::class)
        fun getCategoriesSuccessfulNetworkingOutput(
            data: List<ResponseCategory>
        )

        fun getCategoriesFailureNetworkingOutput(
            code: Int,
            message: String?
        )

        fun getCategorySuccessfulNetworkingOutput(
            data: List<ResponseCategory>
        )

        fun getCategoryFailureNetworkingOutput(
            code: Int,
            message: String?
        )

        /**
         * This is the one pair in this interface that declares failure before success; declaration
         * order has no effect on implementers.
         */
        fun getStyleFailureNetworkingOutput(
            code: Int,
            message: String?
        )

        fun getStyleSuccessfulNetworkingOutput(
            data: List<ResponseStyle>
        )
    }
}
