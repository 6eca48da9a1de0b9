/*
 * Tells Dagger how to build each repository and the networking or preference helper it depends on,
 * always exposing them as contract interfaces rather than concrete classes. Dagger matches a
 * repository provider's parameter by type to the networking provider in this module. That
 * networking provider in turn asks the graph for a Retrofit chosen by its @Named qualifier. No
 * method carries a scope annotation, so every injection gets fresh instances. Most networking
 * classes use the Retrofit named RestAPIProximate. Rate-us uses RestAPIXtracking instead, payment
 * methods also takes RestAPINoEncrypt, and authentication takes no Retrofit at all.
 */
package com.galsalia.sw360.di.modules

import com.galsalia.sw360.repository.AgendamateRepository
import com.galsalia.sw360.repository.AuthenticationRepository
import com.galsalia.sw360.repository.ClassificationTypeRepository
import com.galsalia.sw360.repository.MyAddressesRepository
import com.galsalia.sw360.repository.MyInfoRepository
import com.galsalia.sw360.repository.PaymentMethodsRepository
import com.galsalia.sw360.repository.RateUsRepository
import com.galsalia.sw360.repository.TokenPushRepository
import com.galsalia.sw360.repository.UnsuscribeUserRepository
import com.galsalia.sw360.repository.WalletRepository
import com.galsalia.sw360.repository.contracts.agendamade.AgendamateNetworkingContract
import com.galsalia.sw360.repository.contracts.agendamade.AgendamateRepositoryContract
import com.galsalia.sw360.repository.contracts.autentication.AuthenticationNetworkingContract
import com.galsalia.sw360.repository.contracts.autentication.AuthenticationRepositoryContract
import com.galsalia.sw360.repository.contracts.classification_type.ClassificationTypeNetworkingContract
import com.galsalia.sw360.repository.contracts.classification_type.ClassificationTypeRepositoryContract
import com.galsalia.sw360.repository.contracts.my_addresses.MyAddressesNetworkingContract
import com.galsalia.sw360.repository.contracts.my_addresses.MyAddressesRepositoryContract
import com.galsalia.sw360.repository.contracts.my_info.MyInfoNetworkingContract
import com.galsalia.sw360.repository.contracts.my_info.MyInfoRepositoryContract
import com.galsalia.sw360.repository.contracts.payment_methods.PaymentMethodsNetworkingContract
import com.galsalia.sw360.repository.contracts.payment_methods.PaymentMethodsRepositoryContract
import com.galsalia.sw360.repository.contracts.rate_us.RateUsNetworkingContract
import com.galsalia.sw360.repository.contracts.rate_us.RateUsRepositoryContract
import com.galsalia.sw360.repository.contracts.token_push.TokenPushNetworkingContract
import com.galsalia.sw360.repository.contracts.token_push.TokenPushRepositoryContract
import com.galsalia.sw360.repository.contracts.token_push.TokenPushSharedPreferenceContract
import com.galsalia.sw360.repository.contracts.unsuscribe_user.UnsuscribeUserNetworkingContract
import com.galsalia.sw360.repository.contracts.unsuscribe_user.UnsuscribeUserRepositoryContract
import com.galsalia.sw360.repository.contracts.wallet.WalletNetworkingContract
import com.galsalia.sw360.repository.contracts.wallet.WalletRepositoryContract
import com.galsalia.sw360.repository.networking.AgendamateNetworking
import com.galsalia.sw360.repository.networking.AuthenticationNetworking
import com.galsalia.sw360.repository.networking.ClassificationTypeNetworking
import com.galsalia.sw360.repository.networking.MyAddressesNetworking
import com.galsalia.sw360.repository.networking.MyInfoNetworking
import com.galsalia.sw360.repository.networking.PaymentMethodsNetworking
import com.galsalia.sw360.repository.networking.RateUsNetworking
import com.galsalia.sw360.repository.networking.TokenPushNetworking
import com.galsalia.sw360.repository.networking.UnsuscribeUserNetworking
import com.galsalia.sw360.repository.networking.WalletNetworking
import com.galsalia.sw360.repository.shared_preferences.TokenPushSharedPreference
import com.galsalia.sw360.utils.SharedPreferencesManagement

import dagger.Module
import dagger.Provides

import javax.inject.Named

import retrofit2.Retrofit

@Module
class RepositoryModules {

    /**
     * The repository wraps whatever provideAuthenticationNetworking returns for the networking
     * contract, so changing that provider changes what this repository talks to.
     */
    @Provides
    fun provideAuthenticationRepository(authenticationNetworking: AuthenticationNetworkingContract.NetworkingInput): AuthenticationRepositoryContract.Input{
        return AuthenticationRepository(authenticationNetworking)
    }

    /**
     * Unlike the other networking providers, this one receives no Retrofit, so the authentication
     * networking class gets no HTTP client from this graph.
     */
    @Provides
    fun provideAuthenticationNetworking(): AuthenticationNetworkingContract.NetworkingInput{
        return AuthenticationNetworking()
    }
    /**
     * The qualifier picks which Retrofit gets injected. The component must also bind a Retrofit
     * named RestAPIProximate, or Dagger reports a missing binding at compile time.
     */
    @Provides
    fun provideMyAddressesNetworking(@Named("RestAPIProximate")retrofit: Retrofit): MyAddressesNetworkingContract.NetworkingInput{
        return MyAddressesNetworking(retrofit)
    }

    @Provides
    fun provideMyAddressesRepository(myAddressesNetworking: MyAddressesNetworkingContract.NetworkingInput): MyAddressesRepositoryContract.Input{
        return MyAddressesRepository(myAddressesNetworking)
    }

    @Provides
    fun provideMyInfoNetworking(@Named("RestAPIProximate")retrofit: Retrofit): MyInfoNetworkingContract.NetworkingInput{
        return MyInfoNetworking(retrofit)
    }

    @Provides
    fun provideMyInfoRepository(myInfoNetworking: MyInfoNetworkingContract.NetworkingInput): MyInfoRepositoryContract.Input{
        return MyInfoRepository(myInfoNetworking)
    }

    /**
     * The repository provider below names its parameter classificationNetworking, but Dagger
     * matches by type, so the parameter name has no effect on the wiring.
     */
    @Provides
    fun provideClassificationTypeNetworking(@Named("RestAPIProximate")retrofit: Retrofit): ClassificationTypeNetworkingContract.NetworkingInput{
        return ClassificationTypeNetworking(retrofit)
    }

    @Provides
    fun provideClassificationTypeRepository(classificationNetworking: ClassificationTypeNetworkingContract.NetworkingInput): ClassificationTypeRepositoryContract.Input{
        return ClassificationTypeRepository(classificationNetworking)
    }

    @Provides
    fun provideAgendamateNetworking(@Named("RestAPIProximate")retrofit: Retrofit): AgendamateNetworkingContract.NetworkingInput{
        return AgendamateNetworking(retrofit)
    }

    @Provides
    fun provideAgendamateRepository(agendamateNetworking: AgendamateNetworkingContract.NetworkingInput): AgendamateRepositoryContract.Input{
        return AgendamateRepository(agendamateNetworking)
    }

    /**
     * This is the only provider here that uses the RestAPIXtracking Retrofit, so rate-us requests
     * go through that client's base URL and settings rather than RestAPIProximate.
     */
    @Provides
    fun provideRateUsNetworking(@Named("RestAPIXtracking")retrofit: Retrofit): RateUsNetworkingContract.NetworkingInput{
        return RateUsNetworking(retrofit)
    }

    @Provides
    fun provideRateUsRepository(rateUsNetworking: RateUsNetworkingContract.NetworkingInput): RateUsRepositoryContract.Input{
        return RateUsRepository(rateUsNetworking)
    }

    /**
     * This provider sits above its networking provider, but order within a module does not matter:
     * Dagger links the parameter type to providePaymentMethodsNetworking further down.
     */
    @Provides
    fun providePaymentMethodsRepository(paymentMethodsNetworking: PaymentMethodsNetworkingContract.NetworkingInput): PaymentMethodsRepositoryContract.Input{
        return PaymentMethodsRepository(paymentMethodsNetworking)
    }

    /**
     * The repository combines two dependencies, network access and local preference storage, both
     * supplied by providers below. The argument order must match the TokenPushRepository
     * constructor.
     */
    @Provides
    fun provideTokenPushRepository(tokenPushNetworkingContract: TokenPushNetworkingContract.NetworkingInput, tokenPushSharedPreferenceContract: TokenPushSharedPreferenceContract.SharedPreferenceInput): TokenPushRepositoryContract.Input{
        return TokenPushRepository(tokenPushNetworkingContract, tokenPushSharedPreferenceContract)
    }

    @Provides
    fun provideWalletRepository(walletNetworkingContract: WalletNetworkingContract.NetworkingInput): WalletRepositoryContract.Input{
        return WalletRepository(walletNetworkingContract)
    }

    /**
     * Two Retrofit instances of the same type can only be told apart by their qualifiers. The
     * RestAPIProximate client is passed first and the RestAPINoEncrypt client second, in the
     * constructor's order.
     */
    @Provides
    fun providePaymentMethodsNetworking(@Named("RestAPIProximate")retrofit: Retrofit,@Named("RestAPINoEncrypt") retrofitNoEncrypt: Retrofit): PaymentMethodsNetworkingContract.NetworkingInput{
        return PaymentMethodsNetworking(retrofit, retrofitNoEncrypt)
    }

    /**
     * This supplies the networking half that provideTokenPushRepository needs;
     * provideTokenPushSharedPreferences supplies the other half.
     */
    @Provides
    fun provideTokenPushNetworking(@Named("RestAPIProximate")retrofit: Retrofit): TokenPushNetworkingContract.NetworkingInput{
        return TokenPushNetworking(retrofit)
    }

    @Provides
    fun provideWalletNetworking(@Named("RestAPIProximate")retrofit: Retrofit): WalletNetworkingContract.NetworkingInput{
        return WalletNetworking(retrofit)
    }

    @Provides
    fun provideTokenPushSharedPreferences(sharedPreferencesManagement: SharedPreferencesManagement): TokenPushSharedPreferenceContract.SharedPreferenceInput{
        return TokenPushSharedPreference(sharedPreferencesManagement)
    }

    @Provides
    fun provideUnsuscribeUserNetworking(@Named("RestAPIProximate")retrofit: Retrofit): UnsuscribeUserNetworkingContract.NetworkingInput{
        return UnsuscribeUserNetworking(retrofit)
    }

    /**
     * Because the provider is unscoped, each injection site gets its own repository wrapping its
     * own networking instance.
     */
    @Provides
    fun provideUnsuscribeUserRepository(unsuscribeUserNetworking: UnsuscribeUserNetworkingContract.NetworkingInput): UnsuscribeUserRepositoryContract.Input{
        return UnsuscribeUserRepository(unsuscribeUserNetworking)
    }

}
