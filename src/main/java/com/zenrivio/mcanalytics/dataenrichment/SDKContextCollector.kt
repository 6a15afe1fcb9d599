/*
 * Gathers device, network, platform and session attributes for analytics events and returns them
 * as string values keyed by attribute name. A caller passes a list of attribute names to
 * getCompleteNewContext, which looks each one up in contextMethodMap and calls only the matching
 * private getter, so a value is computed only when it is asked for. Configuration and the Android
 * context come from AnalyticsContext.instance. Session id, session start time, last-use time and
 * geo id live in the companion object, so every instance shares them, and the session fields are
 * guarded by the lock. Most getters catch exceptions and return the text "null" when a value
 * cannot be read.
 */
package com.zenrivio.mcanalytics.dataenrichment

import android.Manifest
import android.annotation.SuppressLint
import android.app.UiModeManager
import android.content.Context
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import android.telephony.TelephonyManager
import android.text.TextUtils
import android.util.DisplayMetrics
import android.view.WindowManager
import androidx.core.content.ContextCompat
import com.zenrivio.mcanalytics.AnalyticsContext
import com.zenrivio.mcanalytics.api.store.ContextAttributesStorage
import com.zenrivio.mcanalytics.data.dataItems.DataItemsData
import com.zenrivio.mcanalytics.internal.base.logging.AnalyticsLogging
import com.zenrivio.mcanalytics.jsonconfig.JsonConfiguration
import com.zenrivio.mcanalytics.providers.ProviderImpl
import com.zenrivio.mcanalytics.utils.Utility
import java.util.Locale
import java.util.TimeZone
import java.util.UUID
import kotlin.reflect.KFunction
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking

class SDKContextCollector {
    /**
     * Monitor for the session fields; it guards reads and writes of the shared companion state.
     */
    private val lock = Any()

    /**
     * Uppercases only the first character and leaves the rest as is, so "samsung" becomes
     * "Samsung"; null or empty input gives "".
     */
    private fun String?.capitalize(): String {
        if (this.isNullOrEmpty()) return ""
        return this.replaceFirstChar {
            if (!it.isUpperCase()) it.uppercaseChar() else it
        }
    }


    private fun getAnalyticsConfiguration() : JsonConfiguration {
        return (AnalyticsContext.instance).jsonConfiguration
    }

    /**
     * The version of the events section of the loaded JSON configuration.
     */
    private fun getAnalyticsGovernanceVersion() : String{
        return getAnalyticsConfiguration().events.version
    }

    private fun getAnalyticsSDKVersion() : String{
        return "2.0.113"
    }

    /**This function returns the client id supplied by the provider
     * named in the "client_id" data item,
     * or null if there is none
     * */
    private fun getCSPClientID(): String? {
        var cspClientID: String? = null

            // The "params" of the "client_id" data item names the provider to ask; if the item or
            // its params are missing, no provider is called and the result is null.
            val client_id = getAnalyticsConfiguration().dataItems.data["client_id"] as DataItemsData?

            val providerName: String? = client_id?.params

            if (providerName != null) {
                cspClientID=ProviderImpl.getInstance(AnalyticsContext.instance.context).getClientID(providerName)
            }

        cspClientID?.let {
            return it
        }
        return cspClientID
    }


    private fun getCurrentLocale(context: Context): Locale? {
        return context.resources.configuration.locales[0]
    }

    private fun getDeviceCity(): String? {
        val cityName = "null"
        return cityName
    }

    private fun getDeviceCountryCode(): String? {
        var countryCode = "null"
        try {
            if(phoneStatePermission()) {
                val telephonyManager =
                    AnalyticsContext.instance.context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager?

                telephonyManager?.networkCountryIso?.let {
                    countryCode = it
                }
            }
        } catch(e:Exception) {
        }
        return countryCode
    }


    /**
     * Uses the provider client id when there is one; otherwise a new random UUID is made on each
     * call, since this method stores nothing.
     */
    private fun getDeviceID() : String{
        var deviceID = getCSPClientID()
        AnalyticsLogging.d(TAG, "Device Id: $deviceID")
        if(deviceID.isNullOrEmpty()) {
            deviceID = UUID.randomUUID().toString()
            AnalyticsLogging.d(TAG, "Device Id from UID: $deviceID")
        }
        return deviceID
    }

    /**
     * Builds a language tag from the first configured locale, e.g. language "en" and country "US"
     * give "en-US"; with no country only "en" is returned, and "en-us" is the fallback when no
     * locale is found.
     */
    private fun getDeviceLocale() : String {
        val context = AnalyticsContext.instance.context
        val currentLocale = getCurrentLocale(context) ?: return "en-us"
        var deviceLocale = currentLocale.language
        val country = currentLocale.country
        if (!TextUtils.isEmpty(country)) {
            deviceLocale += "-$country"
        }
        return deviceLocale
    }

    private fun getPlatformVersion() : String{
        return if(isChromebook()) {
            // Extracts the Chrome OS milestone number from the build string
            val pattern = Regex("""(/R\d+-)""")
            val res: MatchResult? =
                pattern.find("Dalvik/2.1.0 (Linux; U; Android 9; HP Chromebook x2 Build/R104-14909.11.0)")
            Build.VERSION.RELEASE + "-" + res?.value?.replace("/R", "")?.replace("-", "")
        } else {
            try {
                Build.VERSION.RELEASE
            } catch (e: Exception) {
                "null"
            }
        }
    }

    /**
     * Chromebook detection decides between "chrome_os" and "android".
     */
    private fun getPlatform() : String{
        return if(isChromebook()) "chrome_os" else "android"
    }

    /**
     * Needs READ_PHONE_STATE; without it, or on any exception, the carrier name stays "null".
     */
    private fun getNetworkCarrierName() : String{
        var networkCarrierName = "null"
        try {
            if(phoneStatePermission()) {
                val telephonyManager =
                    AnalyticsContext.instance.context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager?
                telephonyManager?.networkOperatorName?.let {
                    networkCarrierName = it
                }
            }
        } catch (e: Exception) {
        }
        return networkCarrierName
    }

    /**
     * Formatted as height then width, e.g. "2400x1080"; if no display is available the metrics
     * keep their zero defaults and "0x0" is returned.
     */
    private fun getDeviceScreenResolution() : String{
        var resolution = "null"
        try {
            val displayMetrics = DisplayMetrics()
            val windowManager =
                AnalyticsContext.instance.context.getSystemService(Context.WINDOW_SERVICE) as WindowManager?
            val defaultDisplay = windowManager?.defaultDisplay
                defaultDisplay?.getMetrics(displayMetrics) ?: run {
                   }
            resolution = displayMetrics.heightPixels.toString() + "x" + displayMetrics.widthPixels
        } catch (e: Exception) {
        }
        return resolution
    }

    /**
     * The stored "device_geo_id" wins; only when it is null or empty does fetchGeoId run, and
     * runBlocking holds the calling thread until it finishes.
     */
    private fun getGeoID() : String{
        val contextStorage = ContextAttributesStorage()
        // Writes to the shared companion geoId, so every instance sees the last value read or
        // fetched.
        geoId=contextStorage.get("device_geo_id")
        if(geoId.isNullOrEmpty()) {
            geoId = runBlocking(Dispatchers.IO) {
                fetchGeoId()
            }
        }
        // A null geoId is turned into the text "null" by toString.
        return geoId.toString()
    }

    private fun getDeviceTimeZoneName() : String{
        return TimeZone.getDefault().id
    }

    private fun getDeviceManufacturerName() : String{
        return Build.MANUFACTURER
    }

    /**
     * Reads the JVM "http.agent" system property; a missing property or an exception gives "null".
     */
    private fun getDeviceUserAgent() : String{
        val userAgent: String = try {
            val userAgent = System.getProperty("http.agent")
            if (userAgent != null) {
                userAgent
            } else "null"
        } catch (e: Exception) {
            "null"
        }
        return userAgent
    }

    private fun getDeviceModel() : String{
        var deviceModel = "null"
        try {
            val manufacturer = Build.MANUFACTURER
            val model = Build.MODEL
            // Avoids repeating the maker when the model already starts with it, compared
            // case-insensitively: maker "Google" with model "Pixel 7" gives "Google Pixel 7",
            // while model "google Pixel" gives "Google Pixel".
            deviceModel = if (model.lowercase(Locale.ROOT)
                    .startsWith(manufacturer.lowercase(Locale.ROOT))
            ) model.capitalize() else manufacturer.capitalize() + " " + model

        } catch (e: Exception) {
        }
        return deviceModel
    }

    /**
     * The network operator code from TelephonyManager, read only with READ_PHONE_STATE; otherwise
     * "null".
     */
    private fun getMccMncCodes() : String{
        var code="null"
        try {
            if(phoneStatePermission()){
                val telephonyManager =
                    AnalyticsContext.instance.context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager?
                telephonyManager?.networkOperator?.let {
                    code = it
                }
            }
        }
        catch (e: java.lang.Exception) {
        }
        return code
    }

    @SuppressLint("MissingPermission")
    private fun getDeviceNetworkType() :String{
        var deviceNetworkType = "null"

        try {
            // The permission is checked first, which is why the lint warning is suppressed on this
            // method.
            if (networkStatePermission()) {
                val cm =
                    AnalyticsContext.instance.context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                val capabilities = cm.getNetworkCapabilities(cm.activeNetwork)
                // Wi-Fi is checked first, so a network reporting both Wi-Fi and cellular transport
                // reports "Wifi"; any other transport, or no active network, leaves "null".
                if (capabilities?.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) == true) {
                    deviceNetworkType = "Wifi"
                    return deviceNetworkType
                } else  if (capabilities?.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) == true) {
                    // Cellular networks are refined to a generation label by
                    // checkMobileConnectivityType.
                    deviceNetworkType = checkMobileConnectivityType()
                    return deviceNetworkType
                }
            }
        }catch (e: java.lang.Exception) {
        }
        return deviceNetworkType;
    }

    /**
     * Desk, watch and television UI modes map to fixed labels; every other mode falls through to
     * the screen-size check in phoneTabletOrChrome.
     */
    private fun getDeviceType() : String{
            val uiModeManager = AnalyticsContext.instance.context.getSystemService(Context.UI_MODE_SERVICE) as UiModeManager
            val uiMode = uiModeManager.currentModeType
            var res = "null"
            res = try {
                when (uiMode) {
                    Configuration.UI_MODE_TYPE_DESK -> "Desktop"
                    Configuration.UI_MODE_TYPE_WATCH -> "Watch"
                    Configuration.UI_MODE_TYPE_TELEVISION -> "Television"
                    else -> phoneTabletOrChrome()
                }
            } catch (e: Exception) {
                "null"
            }
        return res
    }

    /**
     * Returns the current session id, starting a new session when there is none, no last-use time,
     * or the gap since last use exceeds the timeout.
     */
    private fun getSessionID() : String{
        synchronized(lock) {
            // The "params" of the "hit_session_id" data item holds the timeout in milliseconds; a
            // value that is not a whole number makes toLong throw NumberFormatException.
            val hit_session_id = getAnalyticsConfiguration().dataItems.data["hit_session_id"] as DataItemsData?

            val sessionTime: Long= if (hit_session_id != null && hit_session_id.params != null) {
                val providerName: String? = hit_session_id.params
                providerName!!.toLong()
            } else {
                // Default timeout of 1800000 ms, that is 30 minutes.
                1800000
            }
            val currentTime = System.currentTimeMillis()
            if (mSessionId != null) {
                // check if session is timed out
                if (lastUsedTime != null) {
                    // Example: last use at 1,000,000 ms and now 2,900,000 ms gives a gap of
                    // 1,900,000, above 1,800,000, so a new id and start time are made; a gap equal
                    // to the timeout keeps the old session.
                    if (currentTime - lastUsedTime!! > sessionTime) {
                        mSessionId = UUID.randomUUID().toString()
                        hitSessionStartTime=Utility.formatDate(System.currentTimeMillis(),"yyyy-MM-dd'T'HH:mm:ss.SSS")
                    }
                } else {
                    mSessionId = UUID.randomUUID().toString()
                    hitSessionStartTime=Utility.formatDate(System.currentTimeMillis(),"yyyy-MM-dd'T'HH:mm:ss.SSS")
                }
            } else {
                mSessionId = UUID.randomUUID().toString()
                hitSessionStartTime=Utility.formatDate(System.currentTimeMillis(),"yyyy-MM-dd'T'HH:mm:ss.SSS")
            }
            // Every call refreshes the last-use time, so a session stays alive as long as calls
            // keep coming within the timeout.
            lastUsedTime = currentTime
            // Marks that a session exists, letting getSessionStartTime skip creating one.
            mSessionIdGenerated = true
        }
        return mSessionId.toString()
    }

    /**
     * Makes sure a session exists before its start time is read; the nested synchronized on the
     * same lock inside getSessionID is allowed because JVM monitors are reentrant.
     */
    private fun getSessionStartTime():String{
        synchronized (lock) {
            if(!mSessionIdGenerated){
                getSessionID()
            }
        }
        return hitSessionStartTime.toString()
    }


    /**
     * Treats the device as a Chromebook when the package manager reports this ARC system feature.
     */
    private fun isChromebook(): Boolean {
        return AnalyticsContext.instance.context.packageManager.hasSystemFeature("org.chromium.arc.device_management")
    }

    /**
     * Maps the TelephonyManager network type to "2G", "3G", "4G" or "5G"; unlisted types, a
     * missing permission, a missing TelephonyManager or an exception give "null".
     */
    fun checkMobileConnectivityType() : String {
        try {
            if (phoneStatePermission()) {
                val telephonyManager =
                    AnalyticsContext.instance.context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager?

                val networkType: Int? = telephonyManager?.networkType

                if (networkType == TelephonyManager.NETWORK_TYPE_GPRS || networkType == TelephonyManager.NETWORK_TYPE_EDGE || networkType == TelephonyManager.NETWORK_TYPE_CDMA || networkType == TelephonyManager.NETWORK_TYPE_1xRTT || networkType == TelephonyManager.NETWORK_TYPE_IDEN) {
                    return "2G"
                } else if (networkType == TelephonyManager.NETWORK_TYPE_EVDO_0 || networkType == TelephonyManager.NETWORK_TYPE_EVDO_A || networkType == TelephonyManager.NETWORK_TYPE_UMTS || networkType == TelephonyManager.NETWORK_TYPE_EVDO_B || networkType == TelephonyManager.NETWORK_TYPE_HSDPA || networkType == TelephonyManager.NETWORK_TYPE_HSUPA || networkType == TelephonyManager.NETWORK_TYPE_HSPA || networkType == TelephonyManager.NETWORK_TYPE_EHRPD || networkType == TelephonyManager.NETWORK_TYPE_HSPAP) {
                    return "3G"
                } else if (networkType == TelephonyManager.NETWORK_TYPE_LTE) {
                    return "4G"
                } else if (networkType == TelephonyManager.NETWORK_TYPE_NR) {
                    return "5G"
                }
            }
        } catch (e: Exception) {
        }
        return "null"
    }

    /**
     * Keeps only names that have an entry in contextMethodMap; unknown names are skipped without
     * error, and a repeated name just overwrites the same key.
     */
    fun getCompleteNewContext(contextAttrList: ArrayList<String>): HashMap<String, String> {
        val newContext = HashMap<String, String>()
        for(attribute in contextAttrList){
            val mapValue = contextMethodMap[attribute]
            if(mapValue!=null){
                // The map holds unbound member references, so each is cast to a function taking
                // the collector and invoked with this instance as receiver.
                val value = (mapValue as (SDKContextCollector) -> String).invoke(this)
                newContext[attribute]=value
            }
        }
        return newContext
    }

    /**
     * True only when ACCESS_NETWORK_STATE is granted to the app context.
     */
    fun networkStatePermission(): Boolean {
        val permissionCheck: Int =
            ContextCompat.checkSelfPermission(AnalyticsContext.instance.context, Manifest.permission.ACCESS_NETWORK_STATE)
        return (permissionCheck == PackageManager.PERMISSION_GRANTED)
    }

    /**
     * True only when READ_PHONE_STATE is granted; the carrier, country, MCC/MNC and mobile type
     * getters all depend on it.
     */
    fun phoneStatePermission(): Boolean {
        val permissionCheck: Int =
            ContextCompat.checkSelfPermission(AnalyticsContext.instance.context, Manifest.permission.READ_PHONE_STATE)
        return (permissionCheck == PackageManager.PERMISSION_GRANTED)
    }

    /**
     * Screens in the large size class or above count as "Tablet", smaller ones as "Mobile", and a
     * Chromebook is reported before the size is checked.
     */
    fun phoneTabletOrChrome():String {
        return if(isChromebook()) "chromebook" else {
            val screenLayout: Int = AnalyticsContext.instance.context.resources.configuration.screenLayout
            if ((screenLayout and Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE) "Tablet" else "Mobile"
        }
    }

    /**
     * State shared by all instances, so sessions continue across separate collectors.
     */
    companion object {
        /**
         * Starts as the text "null" and is overwritten by getGeoID.
         */
        var geoId : String? = "null"
        private var mSessionId: String? = null
        /**
         * Time in epoch milliseconds of the last getSessionID call, used for the timeout check.
         */
        private var lastUsedTime : Long? = null
        private var mSessionIdGenerated : Boolean = false
        private var hitSessionStartTime: String?=null
    }

    private val TAG = SDKContextCollector::class.java.simpleName

    /**
     * Attribute names accepted by getCompleteNewContext and the getter that produces each one; a
     * name not listed here is never collected.
     */
    private val contextMethodMap: Map<String, KFunction<String>> = mapOf(
        "analytics_governance_version" to SDKContextCollector::getAnalyticsGovernanceVersion,
        "analytics_sdk_version" to SDKContextCollector::getAnalyticsSDKVersion,
        "device_id" to SDKContextCollector::getDeviceID,
        "device_platform" to SDKContextCollector::getPlatform,
        "device_platform_version" to SDKContextCollector::getPlatformVersion,
        "device_manufacturer_model" to SDKContextCollector::getDeviceModel,
        "device_manufacturer_name" to SDKContextCollector::getDeviceManufacturerName,
        "device_os_locale" to SDKContextCollector::getDeviceLocale,
        "device_geo_id" to SDKContextCollector::getGeoID,
        "device_os_timezone_name" to SDKContextCollector::getDeviceTimeZoneName,
        "device_screen_resolution" to SDKContextCollector::getDeviceScreenResolution,
        "device_type" to SDKContextCollector::getDeviceType,
        "device_useragent" to SDKContextCollector::getDeviceUserAgent,
        "device_network_operator_name" to SDKContextCollector::getNetworkCarrierName,
        "device_network_mccmnc" to SDKContextCollector::getMccMncCodes,
        "device_network_type" to SDKContextCollector::getDeviceNetworkType,
        "hit_session_id" to SDKContextCollector::getSessionID,
        "hit_session_start_time" to SDKContextCollector::getSessionStartTime,
    )

}
