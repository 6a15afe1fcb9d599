/*
 * Provides the Retrofit implementation of FinancialTransactionMonitoringApi, with Gson conversion
 * and its own OkHttp client, built once per FTM component under FTMScope.
 */
package com.zenrivio.financialtrasactionmonitoring.dagger

import com.android.mcafee.providers.ConfigManager
import com.google.gson.GsonBuilder
import com.zenrivio.financialtrasactionmonitoring.cloudservice.FinancialTransactionMonitoringApi
import dagger.Module
import dagger.Provides
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * The FTM backend client: the identity service's /identity/v1/ftm API at the app's ISPCAPI_URL.
 */
@Module
class FTMModule {

    @Provides
    @FTMScope
    fun provideFinancialTransactionMonitoringApi(configManager: ConfigManager): FinancialTransactionMonitoringApi {
        // Connects and reads each wait up to 30 seconds; a call that runs past that throws, and
        // postFtmCallResult's exception branch reports it.
        val client = OkHttpClient.Builder()
            .connectTimeout(30L, TimeUnit.SECONDS)
            .readTimeout(30L, TimeUnit.SECONDS)
            .build()
        // Retrofit rejects a missing or malformed base URL, so the "" default for ISPCAPI_URL
        // fails when this API is first provided.
        return Retrofit.Builder()
            .baseUrl(configManager.getString("ISPCAPI_URL", ""))
            .addConverterFactory(GsonConverterFactory.create(GsonBuilder().create()))
            .client(client)
            .build()
            .create(FinancialTransactionMonitoringApi::class.java)
    }
}
