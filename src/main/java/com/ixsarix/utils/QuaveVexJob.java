/*
 * Maps each job constant to a fixed integer id and back.
 */
package com.ixsarix.utils;

/**
 * The app's background jobs, each with the id it is scheduled and found by.
 */
public enum QuaveVexJob {
    /**
     * Ids must stay unique, because getJobById returns the first constant with a matching id.
     */
    TMO_SERVICE_BOOT_COMPLETED(1001),
    TMO_SERVICE_PACKAGE_REPLACED(1002),
    TMO_SERVICE_REMIND_NOTIFICATION(1003),
    DWS_SETTINGS_STORE_API_JOBID(1004);

    private final int id;

    QuaveVexJob(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }

    /**
     * The job with this id, or null for an unknown id.
     */
    public static QuaveVexJob getJobById(int id) {
        // A linear scan over the constants: 1003 gives TMO_SERVICE_REMIND_NOTIFICATION, and 999
        // falls through to null.
        for (QuaveVexJob job : values()) {
            if (job.id == id) {
                return job;
            }
        }
        return null;
    }
}
