package com.zenrivio.parental.networkservice.model

/** An invitation to join the account as a child user. */
data class SendInvitationRequest(
    val senderUserRefID: String?,
    val recipientNickName: String?,
    val associationStatus: String?
)
