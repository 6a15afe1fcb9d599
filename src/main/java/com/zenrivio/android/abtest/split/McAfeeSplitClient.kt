/*
 * Keeps one process-wide Split SDK client keyed by the user's grid and reports whether the
 * DWM_launch_user_test treatment is on. initialize stores the context, registers for grid changes,
 * reads api_key from split.cfg, builds the client with streaming off, hooks the ready,
 * ready-from-cache and timed-out events, and records A/B user attributes for analytics. Each of
 * those events notifies init listeners with true, sends a local SPLIT_INIT_COMPLETED broadcast and
 * stops listening for grid changes. isFeatureAvailable sends user and device attributes with the
 * treatment request, and needs initialize to have set the context first.
 */
package com.zenrivio.android.abtest.split

import android.content.Context
import android.content.Intent
import android.os.Build
import android.telephony.TelephonyManager
import android.text.TextUtils
import android.util.Log

import androidx.localbroadcastmanager.content.LocalBroadcastManager

import com.elmetor.analytics.api.Track
import com.zenrivio.android.attributes.Attributes
import com.zenrivio.android.attributes.AttributesManagerDelegate
import com.zenrivio.android.debug.Tracer
import com.zenrivio.encryption.storage.SettingsStorage
import com.zenrivio.android.storage.StorageManagerDelegate
import com.zenrivio.license.LicenseManagerDelegate
import com.zenrivio.oauth.OauthBuilder
import com.zenrivio.oauth.OnGridChangeListener
import com.zenrivio.provider.Device
import com.zenrivio.provider.Product
import com.zenrivio.provider.User
import com.zenrivio.wsstorage.ConfigManager
import com.zenrivio.wsstorage.StateManager
import com.ixsarix.utils.QuaveVexIntents

import io.split.android.client.SplitClient
import io.split.android.client.SplitClientConfig
import io.split.android.client.SplitFactoryBuilder
import io.split.android.client.api.Key
import io.split.android.client.events.SplitEvent
import io.split.android.client.events.SplitEventTask

import java.util.Locale

object McAfeeSplitClient: OnGridChangeListener {

    // Log tag
    private val TAG = McAfeeSplitClient::class.simpleName

    // Context
    private lateinit var context: Context

    // Attributes MMS
    private lateinit var mmsAttributes: Attributes

    // Track properties
    private var trackingProperties: MutableMap<String, Any> = mutableMapOf()

    // Split client
    private var splitClient: SplitClient? = null

    /**
     * Listeners stay registered until destroy clears the list; nothing removes a single one and
     * duplicates are not filtered.
     */
    private var initListeners: MutableList<ABTestManager.OnClientInitListener> = ArrayList()


    /**
     * Returns the bid from the branding.referrer settings storage, or an empty string when it is
     * missing; the cast throws ClassCastException if that storage is not a SettingsStorage.
     */
    private fun getBrandingBid(context: Context): Any {
        val settingsStorage = StorageManagerDelegate(context).getStorage("branding.referrer") as SettingsStorage
        return settingsStorage.getString("bid", "") ?: ""
    }

    /**
     * Takes the first non-empty source in order: SIM operator country, network operator country,
     * configured origin country, then the primary locale's country, and lowercases it, so a value
     * of "US" comes back as "us". Reads the context field set by initialize.
     */
    private fun getCountryCode(): String {
        //first try to read country from cellular network if available
        var countryCode = Device.getString(context, "sim_op_conuntry") + ""
        //if value not present, check if the device is roaming on a network
        if (TextUtils.isEmpty(countryCode)) {
            val manager: TelephonyManager =
                context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
            // The network operator country is read only when not roaming; while roaming it stays
            // empty and falls through to the origin country.
            if (!manager.isNetworkRoaming) {
                countryCode = "" +
                        Device.getString(context, "net_op_conuntry")
            }
        }
        //fall back to the configured origin country
        if (TextUtils.isEmpty(countryCode)) {
            countryCode = ConfigManager.getInstance(context)
                .getStringConfig(ConfigManager.Configuration.ORIGIN_COUNTRY)
        }

        if (TextUtils.isEmpty(countryCode)) {
            // Android N introduced the locale list; older versions only have the single locale
            // field.
            countryCode = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                context.resources.configuration.locales[0].country
            } else {
                context.resources.configuration.locale.country
            }
        }

        return countryCode.lowercase()
    }

    private fun getLocale(context: Context): Locale? {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            context.resources.configuration.locales[0]
        } else {
            context.resources.configuration.locale
        }
    }

    /**
     * All three handlers run the same steps, so a timeout also reports success; each event that
     * fires notifies every listener and broadcasts again.
     */
    private fun listenForSDKEvents() {
        splitClient?.on(
            SplitEvent.SDK_READY,
            object : SplitEventTask() {
                override fun onPostExecution(client: SplitClient?) {
                    if (Tracer.isLoggable(TAG, Log.DEBUG)) {
                        Tracer.d(TAG, "onPostExecution: SDK_READY is received")
                    }
                    notifyInitListeners(true)
                    sendSplitInitCompleted(context)
                    // Once any ready event arrives, later grid changes no longer re-run
                    // initialize.
                    OauthBuilder.removeGridChangeListener(this@McAfeeSplitClient)
                }

                override fun onPostExecutionView(client: SplitClient?) {}
            })

        splitClient?.on(
            SplitEvent.SDK_READY_FROM_CACHE,
            object : SplitEventTask() {
                override fun onPostExecution(client: SplitClient?) {
                    if (Tracer.isLoggable(TAG, Log.DEBUG)) {
                        Tracer.d(TAG, "onPostExecution: SDK_READY_FROM_CACHE is received")
                    }
                    notifyInitListeners(true)
                    sendSplitInitCompleted(context)
                    OauthBuilder.removeGridChangeListener(this@McAfeeSplitClient)
                }

                override fun onPostExecutionView(client: SplitClient?) {}
            })

        splitClient?.on(
            SplitEvent.SDK_READY_TIMED_OUT,
            object : SplitEventTask() {
                override fun onPostExecution(client: SplitClient?) {
                    if (Tracer.isLoggable(TAG, Log.DEBUG)) {
                        Tracer.d(TAG, "onPostExecution: SDK_READY_TIMED_OUT is received")
                    }
                    notifyInitListeners(true)
                    sendSplitInitCompleted(context)
                    OauthBuilder.removeGridChangeListener(this@McAfeeSplitClient)
                }

                override fun onPostExecutionView(client: SplitClient?) {}
            })
    }

    /**
     * Sent within the process with only the action set, telling local receivers the client has
     * reached a ready or timed-out state.
     */
    internal fun sendSplitInitCompleted(context: Context) {
        LocalBroadcastManager.getInstance(context).sendBroadcast(
            Intent(
                QuaveVexIntents.SPLIT_INIT_COMPLETED.toString()
            )
        )
    }

    fun addOnClientInitListener(onClientInitListener: ABTestManager.OnClientInitListener) {
        initListeners.add(onClientInitListener)
        // In case client is already initialised
        splitClient?.let {
            // A client that is already ready notifies at once, and since notifyInitListeners walks
            // the whole list, earlier listeners are called again as well.
            if (it.isReady)
                notifyInitListeners(true)
        }
    }

    /**
     * Afterwards a new initialize builds a fresh client, and listeners have to be added again.
     */
    internal fun destroy() {
        splitClient?.destroy()
        splitClient = null
        initListeners.clear()
    }

    internal fun initialize(aContext: Context) {
        // A ready client is kept and listeners are told success without rebuilding; a client that
        // exists but is not yet ready is replaced by a newly built one below.
        splitClient?.let {
            if (it.isReady) {
                notifyInitListeners(true)
                return
            }
        }

        // Set before anything reads it; getCountryCode, onGridChanged and the grid check in
        // isFeatureAvailable all use this field, so they need initialize to have run once.
        context = aContext

        // Matching key
        val matchingKey = StateManager.getInstance(context)?.grid.toString()

        if (Tracer.isLoggable(TAG, Log.DEBUG)) {
            Tracer.d(TAG, "matchingKey generated by grid = $matchingKey")
        }

        // Registered before the grid check so that a grid appearing later re-runs initialize
        // through onGridChanged.
        OauthBuilder.addGridChangeListener(this)
        // GRID is empty, return false as no user grid
        if (TextUtils.isEmpty(matchingKey)) {
            // Listeners get false now and can get true later, once a grid change completes
            // initialization.
            notifyInitListeners(false)
            return
        }

        // Api Key
        mmsAttributes = AttributesManagerDelegate(context).getAttributes("split.cfg")
        val apiKey = mmsAttributes.getString("api_key", "")
        if (Tracer.isLoggable(TAG, Log.DEBUG)) {
            Tracer.d(TAG, "apiKey found for Split = ${!TextUtils.isEmpty(apiKey)}")
        }

        if (TextUtils.isEmpty(apiKey)) {
            if (Tracer.isLoggable(TAG, Log.ERROR)) {
                Tracer.e(TAG, "apiKey is empty")
            }
            // Listeners are told success, but no client is built, so isFeatureAvailable keeps
            // returning false.
            notifyInitListeners(true)
            return
        }

        // Split client config
        val splitClientConfig = SplitClientConfig.builder()
            .streamingEnabled(false)
            .build()

        // Key
        val key = Key(matchingKey, null)

        // Get client
        splitClient = SplitFactoryBuilder
            .build(apiKey, key, splitClientConfig, context.applicationContext)
            .client()

        // Listen for SDK events
        listenForSDKEvents()

        // Track user attribute
        Track.userAttribute()
            .add("product_ab_test_enabled", 1.toString())
            .add("product_ab_test_name", "DWM_launch_user_test")
            .add("product_ab_test_source", "Split")
            .add("product_ab_test_traffictype", "user")
            .add("product_idprotection_status", 1.toString())
            .add("product_ab_test_environment", mmsAttributes.getString("env", ""))
            .finish()

    }

    /**
     * Returns true only when a client exists, a grid exists, the user is registered and the
     * DWM_launch_user_test treatment equals "on" ignoring case. For example, "ON" gives true,
     * while "off" or "control" gives false. The grid check uses the stored context; everything
     * else uses the argument.
     */
    internal fun isFeatureAvailable(context: Context): Boolean {
        if (splitClient == null) {
            return false
        }

        // return false, if we don't have a grid
        if (TextUtils.isEmpty(StateManager.getInstance(this.context)?.grid.toString())) {
            return false
        }

        // return false, if the user is not registered
        if (!User.getBoolean(context, "user_registered")) {
            return false
        }

        // filters to be applied

        // Locale
        trackingProperties.put("locale", getLocale(context).toString().lowercase())

        // License
        trackingProperties.put("Product_License", "" + LicenseManagerDelegate(context).subscriptionType)

        // Product Affiliate
        trackingProperties.put(
            "Product_Affiliate",
            Product.getString(context, "product_affid")
        )

        // Product_Channel_Branding
        val bidReferrer = getBrandingBid(context)
        // trackingProperties is one shared map reused on every call, so each call overwrites these
        // keys instead of starting empty.
        trackingProperties.put("Product_Channel_Branding", bidReferrer)

        // Product Tier
        trackingProperties.put("Product_Tier", "" + StateManager.getInstance(context)!!.userCurrentTier)

        // Device country
        val countryCode = getCountryCode()
        trackingProperties.put("Device_Country", countryCode)

        //Throttle_Free_user_test
        splitClient?.getTreatment("Throttle_Free_user_test")

        //DWM_launch_user_test
        val dwmUserTreatment = splitClient?.getTreatment("DWM_launch_user_test", trackingProperties)

        //User_AA_test
        splitClient?.getTreatment("User_AA_test")

        // Track user attribute
        Track.userAttribute()
            .add("product_ab_test_value", dwmUserTreatment)
            .finish()

        // The log line reads the filter values again instead of taking them from the map.
        if (Tracer.isLoggable(TAG, Log.DEBUG)) {
            Tracer.d(TAG, "isFeatureAvailable: treatment:" + dwmUserTreatment + ", isReady:" + splitClient?.isReady)
            Tracer.d(TAG, "Filters: locale:" + getLocale(context).toString().lowercase() +
                                    ", Product_License: " + "" + LicenseManagerDelegate(context).subscriptionType +
                                    ", Product_Affiliate: " + Product.getString(context, "product_affid") +
                                    ", Product_Channel_Branding: " + getBrandingBid(context) +
                                    ", Device_Country: " + countryCode)
        }

        // Only DWM_launch_user_test decides the result; the two treatments fetched without
        // attributes above have their values discarded. A null treatment compares unequal to "on"
        // and yields false.
        if (dwmUserTreatment.equals("on", ignoreCase = true)) {
            return true
        }

        return false
    }

    /**
     * Calls every registered listener in order with the same flag; with an empty list it does
     * nothing.
     */
    fun notifyInitListeners(isInitSuccessful: Boolean) {
        for (onClientInitListener in initListeners) {
            onClientInitListener.onClientInitialised(isInitSuccessful)
        }
    }

    /**
     * Re-enters initialize with the context from the previous call; it returns early if the client
     * is already ready, and builds the client once a grid is present.
     */
    override fun onGridChanged() {
        // Change in GRID is notified, call initialize to continue split initiation
        initialize(context)
    }


}
