package com.moengage.core;

/**
 * Stand-in for the MoEngage analytics/messaging SDK (not served by any registry): the SDK entry
 * point, reduced to the build-type flag that logging reads. This build integrates no SDK build,
 * so it reports a release build.
 */
public class MoEngage {
    private MoEngage() {
    }

    public static boolean isDebugBuild() {
        return false;
    }
}
