package com.zenrivio.parental.networkservice.model

/** The invitations the parent has sent. */
data class InvitationsData(val invitations: List<SendInvitationRequest>?)
