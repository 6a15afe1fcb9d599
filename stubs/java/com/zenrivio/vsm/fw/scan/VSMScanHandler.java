package com.zenrivio.vsm.fw.scan;

import android.app.Activity;
import android.content.Intent;

/**
 * STAND-IN for the device scan (VSM) framework's scan handler (the scan engine is not in the first
 * commit and is not rebuilt): the member the main screen calls. With no scan engine there is no threat
 * deletion pending, so the result of an uninstall request is not handed anywhere.
 */
public class VSMScanHandler {

    public VSMScanHandler(Activity activity) {
    }

    /**
     * Hands the result of the system's uninstall screen, opened to delete a threat, to the scan engine.
     */
    public void sendDeleteThreatOnActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
