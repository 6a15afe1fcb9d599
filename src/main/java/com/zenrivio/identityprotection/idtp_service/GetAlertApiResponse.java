/*
 * Adds an alert-list callback that the alert request invokes before onSuccess.
 */
package com.zenrivio.identityprotection.idtp_service;

import com.zenrivio.identityprotection.web.models.AlertInfo;

import java.util.List;

public interface GetAlertApiResponse extends ApiResponse {
    void onGetAlertInfo(List<AlertInfo> alertInfo);
}
