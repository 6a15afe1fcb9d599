/*
 * Retrofit endpoints for member-scoped settings; the member id leads the path, followed by
 * application id and feature name, with the same five operations as the account and device
 * interfaces.
 */
package com.zenrivio.settingsstore.impl.cloudservices

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.PUT
import retrofit2.http.Path

interface SettingsStoreMemberLevelApi {

    @PUT("/setting/v1/member/{member_id}/{application_id}/{feature_name}")
    fun addSettings(
        @Path("application_id") applicationId: String,
        @Path("feature_name") featureName: String,
        @Path("member_id") memberId: String,
        @Body settingsRequest: SettingsModel
    ): Call<Void>

    @GET("/setting/v1/member/{member_id}/{application_id}/{feature_name}")
    fun getSettings(
        @Path("application_id") applicationId: String,
        @Path("feature_name") featureName: String,
        @Path("member_id") memberId: String
    ): Call<SettingsModel>

    /**
     * Example: member m1, application a, feature f and setting s give /setting/v1/member/m1/a/f/s,
     * answered with one SettingModel.
     */
    @GET("/setting/v1/member/{member_id}/{application_id}/{feature_name}/{setting_name}")
    fun getSetting(
        @Path("application_id") applicationId: String,
        @Path("feature_name") featureName: String,
        @Path("member_id") memberId: String,
        @Path("setting_name") settingName: String
    ): Call<SettingModel>

    @DELETE("/setting/v1/member/{member_id}/{application_id}/{feature_name}/{setting_name}")
    fun deleteSetting(
        @Path("application_id") applicationId: String,
        @Path("feature_name") featureName: String,
        @Path("member_id") memberId: String,
        @Path("setting_name") settingName: String
    ): Call<Void>

    /**
     * Shares its path with getSettings; only the HTTP method differs.
     */
    @DELETE("/setting/v1/member/{member_id}/{application_id}/{feature_name}")
    fun deleteSettings(
        @Path("application_id") applicationId: String,
        @Path("feature_name") featureName: String,
        @Path("member_id") memberId: String
    ): Call<Void>
}
