/*
 * Declares the Retrofit endpoints that the transaction monitoring feature calls on the backend.
 * Each method only builds a Call, and no request is sent until the caller executes or enqueues it.
 * Every response type except the token call's is nullable, so callers must handle an empty body.
 */
package com.zenrivio.financialtrasactionmonitoring.cloudservice

import com.zenrivio.financialtrasactionmonitoring.data.FtmAccountsRefreshRequestModel
import com.zenrivio.financialtrasactionmonitoring.data.FtmAccountsRefreshResponseModel
import com.zenrivio.financialtrasactionmonitoring.data.FtmAccountsResponse
import com.zenrivio.financialtrasactionmonitoring.data.FtmProviderIconResponse
import com.zenrivio.financialtrasactionmonitoring.data.FtmTokenRequest
import com.zenrivio.financialtrasactionmonitoring.data.FtmTokenResponse
import com.zenrivio.financialtrasactionmonitoring.data.FtmTransactionRequestModel
import com.zenrivio.financialtrasactionmonitoring.data.FtmTransactionsListResponse
import com.zenrivio.financialtrasactionmonitoring.data.provider.FtmProviderAccountsRequestModel
import com.zenrivio.financialtrasactionmonitoring.data.provider.FtmProviderAccountsResponseModel
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path

/**
 * Paths that start with a slash resolve from the host root of the Retrofit base URL, while the two
 * without one are appended to the base URL's own path.
 */
interface FinancialTransactionMonitoringApi {

    @POST("/identity/v1/ftm/accounts/refresh")
    fun ftmBankAccountRefresh(@Body  ftmAccountsRefreshRequestModel:FtmAccountsRefreshRequestModel): Call<FtmAccountsRefreshResponseModel?>

    /**
     * Enrollment uses PUT and returns the token. It is the only call whose response type is
     * declared non-nullable.
     */
    @PUT("/identity/v1/credit/enroll/ftm")
    fun getFtmToken(@Body model: FtmTokenRequest): Call<FtmTokenResponse>

    @GET("/identity/v1/ftm/accounts")
    fun getFtmAccountsList(): Call<FtmAccountsResponse?>

    /**
     * The path is relative, unlike most here. providerId is written into the path as a decimal
     * string, so 12 yields catalog/12.
     */
    @GET("identity/v1/ftm/catalog/{provider_id}")
    fun getFtmProviderIcon(@Path("provider_id") providerId: Int): Call<FtmProviderIconResponse?>


    /**
     * Retrofit URL-encodes accountId into the path. Void discards any response body, so success
     * can be judged only from the HTTP status.
     */
    @DELETE("identity/v1/ftm/accounts/{account_id}")
    fun deleteFtmAccount(@Path("account_id") accountId: String): Call<Void?>

    @POST("/identity/v1/ftm/accounts/transactions")
    fun getFtmTransactionsList(@Body transactionRequestModel: FtmTransactionRequestModel): Call<FtmTransactionsListResponse?>

    @POST("/identity/v1/ftm/accounts/provider")
    fun ftmFetchProviderAccounts(@Body  ftmProviderAccountsRequestModel:FtmProviderAccountsRequestModel): Call<FtmProviderAccountsResponseModel?>

}
