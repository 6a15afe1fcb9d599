/*
 * Builds the Retrofit client for the parental-controls service and binds the service
 * implementation to it. Requests use 30-second connect and read timeouts, and bodies are converted
 * with Gson. They go to the base URL that the config manager holds when the API is provided.
 */
package com.zenrivio.parental.networkservice.dagger

import com.android.mcafee.providers.ConfigManager
import com.android.mcafee.storage.AppStateManager
import com.zenrivio.parental.networkservice.ParentalControlsService
import com.zenrivio.parental.networkservice.ParentalControlsServiceImpl
import com.zenrivio.parental.networkservice.api.ParentalControlsApi
import dagger.Module
import dagger.Provides
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.util.concurrent.TimeUnit

/**
 * The parental controls cloud service: [ParentalControlsApi] on the base URL of the config key
 * [KEY_PARENTAL_CONTROLS_URL], each call carrying the app's access token.
 */
@Module
class ParentalControlsModule {

    @Provides
    fun provideParentalControlsApi(configManager: ConfigManager, appStateManager: AppStateManager): ParentalControlsApi {
        val client = OkHttpClient.Builder()
            .connectTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
            .readTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
            .addInterceptor { chain ->
                val request = chain.request()
                // The token is read from the app state on every request, so a refreshed token is
                // used without rebuilding the client. A request that already sets Authorization,
                // such as the entitlements call, keeps its own header.
                chain.proceed(
                    if (request.header("Authorization") != null) request
                    else request.newBuilder().header("Authorization", "Bearer " + appStateManager.getAccessToken()).build()
                )
            }
            .build()
        // These provides methods carry no scope annotation, so each injection builds a fresh
        // client and reads the base URL again at that moment.
        return Retrofit.Builder()
            .baseUrl(configManager.getString(KEY_PARENTAL_CONTROLS_URL, ""))
            .client(client)
            .addConverterFactory(GsonConverterFactory.create())
            .build()
            .create(ParentalControlsApi::class.java)
    }

    @Provides
    fun provideParentalControlsService(api: ParentalControlsApi, appStateManager: AppStateManager): ParentalControlsService =
        ParentalControlsServiceImpl(api, appStateManager)

    companion object {
        const val KEY_PARENTAL_CONTROLS_URL = "PARENTAL_CONTROLS_URL"
        private const val TIMEOUT_SECONDS = 30L
    }
}
