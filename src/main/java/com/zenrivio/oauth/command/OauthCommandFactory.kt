/*
 * Maps lowercased command tokens to their creators and builds a new command instance when a token
 * is recognised; the access-token command is registered under the lowercased AT name.
 */
package com.zenrivio.oauth.command

import android.content.Context
import android.util.AttributeSet

import com.zenrivio.android.debug.Tracer
import com.zenrivio.command.Command
import com.zenrivio.command.CommandCreator
import com.zenrivio.command.CommandFactory

import java.util.HashMap
import java.util.Locale

class OauthCommandFactory(context: Context, attrs: AttributeSet?) : CommandFactory {
    private val context: Context
    private val tag: String = "OauthCommandFactory"

    val commandMap = HashMap<String, CommandCreator>()

    init {
        this.context = context.applicationContext
        commandMap[OauthCommand.AT.toString().lowercase(Locale.getDefault())] = AccessTokenCommand.CREATOR
    }

    override fun createCommand(token: String): Command? {
        if (Tracer.isLoggable(tag, 3) ) {
            if (Tracer.isLoggable(tag, 3) ) Tracer.d("OauthCommandFactory", "Token "+ token)
        }
        // Lookup ignores case and surrounding whitespace, but the command id passed to the creator
        // keeps any whitespace; an unknown token returns null.
        val creator = commandMap[token.lowercase(Locale.US).trim { it <= ' ' }]
        if (creator != null) {
            if (Tracer.isLoggable(tag, 3) ) Tracer.d("OauthCommandFactory", "creator !null ")
            return creator.newInstance(context, token.lowercase(Locale.US))
        }
        return null
    }
}
