/*
 * Abstract activity base whose only member is the empty nested UIHolder, the type that the
 * open-network dialog binding's vpnModel variable holds.
 */
package com.zenrivio.wifi.ui

import androidx.appcompat.app.AppCompatActivity

/** The type whose UIHolder the committed binding of wifi_open_query_dialog names; the Wi-Fi pop-up screen is not in the first commit. */
abstract class WiFiPopUpBaseActivity : AppCompatActivity() {
    class UIHolder
}
