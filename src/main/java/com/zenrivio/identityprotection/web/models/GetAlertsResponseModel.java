/*
 * alertInfo is null, not an empty list, when the reply parser leaves it unset.
 */
package com.zenrivio.identityprotection.web.models;

import java.util.List;

/**
 * Answer of the alert report (GET csid/alertreports): the user's identity alerts.
 */
public class GetAlertsResponseModel {
    private List<AlertInfo> alertInfo;

    public List<AlertInfo> getAlertInfo() {
        return alertInfo;
    }
}
