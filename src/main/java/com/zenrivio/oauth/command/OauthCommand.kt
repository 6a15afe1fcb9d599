/*
 * Declares AT as the only OAuth command token.
 */
package com.zenrivio.oauth.command

/**
 * Tokens of the OAuth commands sent to the command server; AT asks for an access token.
 */
enum class OauthCommand {
    AT
}
