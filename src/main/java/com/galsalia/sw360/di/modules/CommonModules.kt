package com.galsalia.sw360.di.modules

import android.os.Handler
import android.os.Looper

import com.galsalia.sw360.R
import com.galsalia.sw360.common.BaseApplication
import com.galsalia.sw360.utils.NetworkingInterceptor
import com.galsalia.sw360.utils.SharedPreferencesManagement

import dagger.Module
import dagger.Provides

import javax.inject.Named
import javax.inject.Singleton

import okhttp3.HttpUrl
import okhttp3.Interceptor
import okhttp3.OkHttpClient

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory

/**
 * Built with the Application, so it supplies the context-bound and process-wide singletons. The
 * API origin is the System property "sw360.api.origin" if set, else the api_origin resource.
 */
@Module
class CommonModules(val application: BaseApplication) {

    private val apiOrigin: HttpUrl by lazy {
        HttpUrl.get(System.getProperty("sw360.api.origin") ?: application.getString(R.string.api_origin))
    }

    @Singleton
    @Provides
    fun provideInitSharedPreferences(): SharedPreferencesManagement = SharedPreferencesManagement(application)

    /** sw360 calls: replies decrypted with DEVELOPER_AES. */
    @Singleton
    @Provides
    @Named("RestAPIProximate")
    fun retrofitRESTProximate(): Retrofit = retrofit(NetworkingInterceptor(1))

    /** Plain replies (listbanks). */
    @Singleton
    @Provides
    @Named("RestAPINoEncrypt")
    fun retrofitRESTProximateNoEncrypt(): Retrofit = retrofit(null)

    /** xtracking calls: replies decrypted with XTRACKING_AES. */
    @Singleton
    @Provides
    @Named("RestAPIXtracking")
    fun retrofitRESTXtrackingProximate(): Retrofit = retrofit(NetworkingInterceptor(2))

    /**
     * ApiRestProximate's URLs are absolute, so the first interceptor moves each request to the
     * configured origin, keeping its path and query.
     */
    private fun retrofit(networkingInterceptor: Interceptor?): Retrofit {
        val client = OkHttpClient.Builder().addInterceptor { chain ->
            val request = chain.request()
            val url = request.url().newBuilder()
                .scheme(apiOrigin.scheme()).host(apiOrigin.host()).port(apiOrigin.port()).build()
            chain.proceed(request.newBuilder().url(url).build())
        }
        networkingInterceptor?.let { client.addInterceptor(it) }
        return Retrofit.Builder()
            .baseUrl(apiOrigin)
            .client(client.build())
            // Replies on the main thread, as Retrofit does on Android, whatever runtime hosts it.
            .callbackExecutor { Handler(Looper.getMainLooper()).post(it) }
            .addConverterFactory(ScalarsConverterFactory.create())
            .addConverterFactory(GsonConverterFactory.create())
            .build()
    }
}
