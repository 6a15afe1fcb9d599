/*
 * Holds two private job ID values and a log tag, with no methods.
 */
package com.zenrivio.admediation.utils;

public class JobUtils {

    private final int jobIdPrimary = 100001;
    private final int jobIdSecondary = 1000002;

    private final String logTag = "JobUtils";
}
