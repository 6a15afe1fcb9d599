/*
 * A one-constant filter for the engine's running-scan query that accepts every non-null scan
 * state.
 */
package com.zenrivio.vsm;

import com.zenrivio.sdk.vsm.manager.VSMAVScanManager;

/**
 * Which running scans the observers follow: DEFAULT takes every running scan.
 */
public enum RunningScanFilter implements VSMAVScanManager.VSMAVScanFilter {
    DEFAULT;

    @Override
    public boolean accept(VSMAVScanManager.VSMAVScanState state) {
        return state != null;
    }
}
