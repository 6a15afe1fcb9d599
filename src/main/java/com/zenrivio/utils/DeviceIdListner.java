/*
 * Callback interface with a single no-argument method, onDeviceIdFetched.
 */
package com.zenrivio.utils;

public interface DeviceIdListner {
    void onDeviceIdFetched();
}
