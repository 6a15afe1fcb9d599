/*
 * Wires Dagger bindings for two feature-list clients, each built from a Retrofit instance chosen
 * by a @Named qualifier. PFApi is created from the "SMT_NO_GSON" Retrofit, which uses the eula URL
 * from ConfigProvider and the "SMT" OkHttpClient. PFCApi comes from a "SMT" Retrofit supplied
 * elsewhere in the graph. FeatureListApi is created from the "SMT_NO_GSON_Einstein" Retrofit,
 * whose "EinsteinOkHttpClient" is built here by adding token handling to the shared OkHttp
 * builder. PFManagerImpl and FeatureListManagerImpl then receive these services together with the
 * app-level providers.
 */
package com.android.mcafee.activation.productfeature.dagger

import android.app.Application
import com.android.mcafee.activation.productfeature.FeatureListManager
import com.android.mcafee.activation.productfeature.FeatureListManagerImpl
import com.android.mcafee.activation.productfeature.PFManager
import com.android.mcafee.activation.productfeature.PFManagerImpl
import com.android.mcafee.activation.productfeature.cloudservice.FeatureListApi
import com.android.mcafee.activation.productfeature.cloudservice.PFApi
import com.android.mcafee.activation.productfeature.cloudservice.PFCApi
import com.android.mcafee.activation.providers.ConfigProvider
import com.android.mcafee.activation.providers.ExternalDataProvider
import com.android.mcafee.features.FeatureManager
import com.android.mcafee.ledger.LedgerManager
import com.android.mcafee.network.okhttp.OkHttpConnections
import com.android.mcafee.productsettings.ProductSettings
import com.android.mcafee.subscription.Subscription
import com.zenrivio.oauth.authenticator.AccessTokenAuthenticator
import com.zenrivio.oauth.interceptor.AccessTokenInterceptor
import com.zenrivio.oauth.interceptor.EinsteinInterceptor
import dagger.Module
import dagger.Provides
import javax.inject.Named
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit

@Module
class PFManagerModule {

    /**
     * No scope annotation appears on any provider here, so Dagger runs each method again for every
     * injection request instead of reusing one instance.
     */
    @Provides
    fun providePFApi(
        @Named("SMT_NO_GSON") retrofit: Retrofit
    ): PFApi {
        return retrofit.create(PFApi::class.java)
    }

    @Provides
    fun providePFCApi(
        @Named("SMT") retrofit: Retrofit
    ): PFCApi {
        return retrofit.create(PFCApi::class.java)
    }

    /**
     * The two APIs come from two separately qualified Retrofit instances, so PFManagerImpl reaches
     * both through a single binding.
     */
    @Provides
    fun providePFManager(
        application: Application,
        service: PFApi,
        serviceFC: PFCApi,
        externalDataProvider: ExternalDataProvider,
        featureManager: FeatureManager,
        subscription: Subscription,
        productSettings: ProductSettings,
        ledgerManager: LedgerManager
    ): PFManager {
        return PFManagerImpl(
            application,
            service,
            serviceFC,
            externalDataProvider,
            featureManager,
            subscription,
            productSettings,
            ledgerManager
        )
    }

    /**
     * No converter factory is added, so services created from this Retrofit can only use types
     * Retrofit handles on its own, such as OkHttp's ResponseBody.
     */
    @Provides
    @Named("SMT_NO_GSON")
    fun provideRetrofit(
        okHttpConnections: OkHttpConnections,
        @Named("SMT") okHttpClient: OkHttpClient,
        configProvider: ConfigProvider
    ): Retrofit {
        // Setting callbackExecutor makes asynchronous Call callbacks run on the shared connections
        // executor rather than on Retrofit's platform default.
        return Retrofit.Builder()
            .baseUrl(configProvider.getEulaUrl())
            .callbackExecutor(okHttpConnections.callbackExecutor)
            .client(okHttpClient)
            .build()
    }

    @Provides
    fun provideEinsteinPFApi(
        @Named("SMT_NO_GSON_Einstein") retrofit: Retrofit
    ): FeatureListApi {
        return retrofit.create(FeatureListApi::class.java)
    }

    @Provides
    fun provideEinsteinPFManager(
        application: Application,
        service: FeatureListApi,
        externalDataProvider: ExternalDataProvider,
        featureManager: FeatureManager
    ): FeatureListManager {
        return FeatureListManagerImpl(
            application,
            service,
            externalDataProvider,
            featureManager
        )
    }

    @Provides
    @Named("SMT_NO_GSON_Einstein")
    fun provideEinsteinPFRetrofit(
        okHttpConnections: OkHttpConnections,
        @Named("EinsteinOkHttpClient") okHttpClient: OkHttpClient,
        configProvider: ConfigProvider
    ): Retrofit {
        // This is built the same way as the eula-URL Retrofit, but the base URL comes from
        // ConfigProvider.einsteinUrl and the client carries the access-token handling below.
        return Retrofit.Builder()
            .callbackExecutor(okHttpConnections.callbackExecutor)
            .baseUrl(configProvider.einsteinUrl ?: "")
            .client(okHttpClient)
            .build()
    }

    @Provides
    @Named("EinsteinOkHttpClient")
    internal fun provideOkHttpClientBuilder(
        okHttpConnections: OkHttpConnections, application: Application,
        accessTokenInterceptor : AccessTokenInterceptor,
        accessTokenAuthenticator : AccessTokenAuthenticator
    ): OkHttpClient {
        val loggingInterceptor = HttpLoggingInterceptor().apply { level = HttpLoggingInterceptor.Level.BODY }
        // Starting from the shared client's builder keeps its existing settings. The token
        // interceptor then runs on every call as an application interceptor. OkHttp consults the
        // authenticator when a response demands authentication, such as a 401. EinsteinInterceptor
        // runs at network level, once for each actual network request, after redirects and
        // retries.
        return okHttpConnections.getSharedOkHttpClientNewBuilder().apply {
            addInterceptor(accessTokenInterceptor)
            authenticator(accessTokenAuthenticator)
            addNetworkInterceptor(EinsteinInterceptor(application))
        }.build()
    }
}
