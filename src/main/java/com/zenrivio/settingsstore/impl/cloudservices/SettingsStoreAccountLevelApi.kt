/*
 * Retrofit endpoints for account-scoped settings, addressed by application id and feature name;
 * PUT writes a SettingsModel batch, GET reads all or one, and DELETE removes all or one.
 */
package com.zenrivio.settingsstore.impl.cloudservices

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.PUT
import retrofit2.http.Path

interface SettingsStoreAccountLevelApi {

    /**
     * The leading slash makes Retrofit resolve each path from the host root of the base URL. Void
     * responses carry no body, so success is read from the status code only.
     */
    @PUT("/setting/v1/account/{application_id}/{feature_name}")
    fun addSettings(
        @Path("application_id") applicationId: String,
        @Path("feature_name") featureName: String,
        @Body settingsRequest: SettingsModel
    ): Call<Void>

    @GET("/setting/v1/account/{application_id}/{feature_name}")
    fun getSettings(
        @Path("application_id") applicationId: String,
        @Path("feature_name") featureName: String
    ): Call<SettingsModel>

    /**
     * setting_name narrows the feature path to a single entry, returned as one SettingModel.
     */
    @GET("/setting/v1/account/{application_id}/{feature_name}/{setting_name}")
    fun getSetting(
        @Path("application_id") applicationId: String,
        @Path("feature_name") featureName: String,
        @Path("setting_name") settingName: String
    ): Call<SettingModel>

    @DELETE("/setting/v1/account/{application_id}/{feature_name}/{setting_name}")
    fun deleteSetting(
        @Path("application_id") applicationId: String,
        @Path("feature_name") featureName: String,
        @Path("setting_name") settingName: String
    ): Call<Void>

    @DELETE("/setting/v1/account/{application_id}/{feature_name}")
    fun deleteSettings(
        @Path("application_id") applicationId: String,
        @Path("feature_name") featureName: String
    ): Call<Void>
}
