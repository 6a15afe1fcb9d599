/*
 * Wires the asset-limit feature for Dagger. It builds the Retrofit API from the configured URL,
 * provides one shared background scope for the identity work, and adds the binding that turns each
 * EventGetAssetLimit into a new ActionGetAssetLimit.
 */
package com.zenrivio.dws.einstein.dagger

import com.android.mcafee.eventsbus.ActionBinding
import com.android.mcafee.identity.event.EventGetAssetLimit
import com.android.mcafee.providers.ConfigManager
import com.zenrivio.dws.action.ActionGetAssetLimit
import com.zenrivio.dws.einstein.cloudservice.EinsteinAssetApi
import dagger.Module
import dagger.Provides
import dagger.multibindings.IntoSet
import java.util.concurrent.TimeUnit
import javax.inject.Named
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * The Einstein asset service (EINSTEIN_URL), the identity work scope, and the asset-limit action
 * of the identity dashboard card's EventGetAssetLimit.
 */
@Module
class EinsteinModule {

    /**
     * This has no scope, so each injection builds a new Retrofit instance and OkHttp client, with
     * 30-second connect and read timeouts.
     */
    @Provides
    fun provideEinsteinAssetApi(configManager: ConfigManager): EinsteinAssetApi = Retrofit.Builder()
        .baseUrl(configManager.getString("EINSTEIN_URL", ""))
        .addConverterFactory(GsonConverterFactory.create())
        .client(OkHttpClient.Builder().connectTimeout(30L, TimeUnit.SECONDS).readTimeout(30L, TimeUnit.SECONDS).build())
        .build()
        .create(EinsteinAssetApi::class.java)

    /**
     * It is a singleton, so every action shares one scope. SupervisorJob keeps one failed launch
     * from cancelling the others, and Dispatchers.IO suits the blocking network call.
     */
    @Provides
    @Singleton
    @Named("Identity")
    fun provideIdentityScope(): CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    /**
     * The binding joins the event bus's set, and the constructor reference makes a new action for
     * each event.
     */
    @Provides
    @IntoSet
    fun getAssetLimit(): ActionBinding = ActionBinding.of(EventGetAssetLimit::class.java, ::ActionGetAssetLimit)
}
