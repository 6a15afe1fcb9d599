/*
 * Gson model of the device list answer, whose JSON nests the array under data.devices.
 */
package com.zenrivio.homeprotection.model

import com.google.gson.annotations.SerializedName

/** The devices the home router sees. */
data class DeviceListResponse(
    @SerializedName("data") val devices: Devices
)

data class Devices(
    @SerializedName("devices") val deviceList: List<Device>
)
