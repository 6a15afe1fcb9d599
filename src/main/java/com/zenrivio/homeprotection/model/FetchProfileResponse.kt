/*
 * Gson model of the profile answer, read from data.shp_agent_status and data.router_id. Only the
 * status is declared nullable.
 */
package com.zenrivio.homeprotection.model

import com.google.gson.annotations.SerializedName

/** The home network (router) profile: whether its agent protects the network, and its router. */
data class FetchProfileResponse(
    @SerializedName("data") val fetchProfileData: FetchProfileData
)

data class FetchProfileData(
    @SerializedName("shp_agent_status") val shpAgentStatus: String?,
    @SerializedName("router_id") val routerId: String
)
