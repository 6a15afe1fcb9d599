/*
 * Fetches the router's devices and updates the router protection status through a cloud client on
 * the IO dispatcher, handing each result back as LiveData. A list of Device rows is regrouped by
 * getSortedDeviceListWithHeader, which also leaves both sections in onlineDevicesList and
 * offlineDevicesList.
 */
package com.zenrivio.homeprotection.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.android.mcafee.providers.ConfigManager
import com.android.mcafee.storage.AppStateManager
import com.zenrivio.homeprotection.ui.R
import com.zenrivio.homeprotection.ShpCloud
import com.zenrivio.homeprotection.model.Device
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import javax.inject.Inject

/**
 * The home network screen: the devices the router sees (raw JSON in [deviceListLiveData]), the
 * router protection switch, and the device list split into connected and disconnected sections.
 */
class HomeProtectionViewModel @Inject constructor(
    application: Application,
    configManager: ConfigManager,
    appStateManager: AppStateManager
) : AndroidViewModel(application) {

    private val cloud = ShpCloud(configManager, appStateManager)

    /**
     * Every getDeviceList call posts into this same LiveData, so one observer sees each refresh.
     */
    val deviceListLiveData = MutableLiveData<String>()
    val onlineDevicesList = ArrayList<Device>()
    val offlineDevicesList = ArrayList<Device>()

    fun getDeviceList(): LiveData<String> {
        // postValue is needed because the fetch runs off the main thread. The LiveData is returned
        // before the value arrives.
        viewModelScope.launch(Dispatchers.IO) { deviceListLiveData.postValue(cloud.fetchDevices()) }
        return deviceListLiveData
    }

    fun updateShpStatus(status: String): LiveData<String> {
        // A new LiveData is made per call, so each status update result reaches only the caller
        // that asked for it.
        val result = MutableLiveData<String>()
        viewModelScope.launch(Dispatchers.IO) { result.postValue(cloud.updateStatus(status)) }
        return result
    }

    /**
     * The connected devices, then the disconnected ones, each section under its header row; the
     * devices named in [pushDeviceList] (ids from a new-device message) come first in their section.
     */
    suspend fun getSortedDeviceListWithHeader(deviceList: List<Device>, pushDeviceList: String): List<Device> =
        withContext(Dispatchers.Default) {
            // Pulls ids out of an array-like string; for example, ["a1", "b2"] gives {a1, b2}. An
            // empty string gives an empty set, so no device is moved forward.
            val pushed = pushDeviceList.split(',', '[', ']', '"', ' ').filter { it.isNotEmpty() }.toSet()
            // Header rows are dropped first, so an already headed list can be sorted again without
            // doubling them. Since false sorts before true, pushed ids lead, then names compared
            // without case.
            val sorted = deviceList.filter { !it.isHeader }
                .sortedWith(compareBy<Device> { it.deviceId !in pushed }.thenBy { it.name.lowercase() })
            onlineDevicesList.clear()
            offlineDevicesList.clear()
            sorted.forEach { if (it.isOnline) onlineDevicesList.add(it) else offlineDevicesList.add(it) }
            val context = getApplication<Application>()
            val result = ArrayList<Device>()
            if (onlineDevicesList.isNotEmpty()) {
                result.add(Device(name = context.getString(R.string.shp_connected_devices, onlineDevicesList.size)))
                result.addAll(onlineDevicesList)
            }
            if (offlineDevicesList.isNotEmpty()) {
                result.add(Device(name = context.getString(R.string.shp_disconnected_devices, offlineDevicesList.size)))
                result.addAll(offlineDevicesList)
            }
            result
        }
}
