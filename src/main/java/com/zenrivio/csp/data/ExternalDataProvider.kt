/*
 * Abstracts where CSP app credentials are read from and where the CSP client id and config strings
 * are written.
 */
package com.zenrivio.csp.data

interface ExternalDataProvider {
    fun getCSPAppId(): String
    fun getCSPAppKey(): String
    fun getCSPSharedKey(): String
    fun setCSPCleintId(clientId:String)
    fun setString(key: String, value:String)
    fun getTMobileCSPAppKey(): String
    fun getTMobileCSPSharedKey(): String
}
