package com.zenrivio.csp.internal.base.utils;

import android.os.Build;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * STAND-IN for the CSP client library (not in the first commit, served by no registry). What a signed request tells about the device: the time, the machine's name and its address.
 */
public final class DeviceUtils {

    private DeviceUtils() {
    }

    /** The current time in UTC, "yyyy-MM-dd'T'HH:mm:ss'Z'". */
    public static String getDeviceDate() {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format.format(new Date());
    }

    /** The device's maker and model. */
    public static String getMachineName() {
        return Build.MANUFACTURER + " " + Build.MODEL;
    }

    /** The device's first IPv4 address other than loopback, or "" when it has none. */
    public static String getMachineIp() {
        try {
            for (NetworkInterface nif : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                for (InetAddress address : Collections.list(nif.getInetAddresses())) {
                    if (!address.isLoopbackAddress() && address instanceof Inet4Address) {
                        return address.getHostAddress();
                    }
                }
            }
        } catch (SocketException | NullPointerException e) {
            // no interfaces to read
        }
        return "";
    }
}
