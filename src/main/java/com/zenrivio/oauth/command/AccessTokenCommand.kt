/*
 * Builds the access-token request command: on creation it fills the member id, device id and a UTC
 * timestamp, and it serialises its fields into a text command line. After a reply it logs the
 * returned token and lifetime. The manager creates it through CREATOR and sends it, then reads
 * atk, atl, grd and pid from the same instance's fields.
 */
package com.zenrivio.oauth.command

import android.content.Context

import com.zenrivio.android.debug.Tracer
import com.zenrivio.command.Command
import com.zenrivio.command.CommandCreator
import com.zenrivio.wsstorage.StateManager
import com.ixsarix.utils.CommonPhoneUtils
import com.ixsarix.utils.DateUtils

import java.util.Locale

class AccessTokenCommand(commandId: String?, context: Context) : Command(commandId) {
    private val tag = "AccessTokenCommand"

    init {
        mContext = context.applicationContext
        //Required fields
        initFields()
    }

    private fun initFields() {
        // A missing member id becomes an empty string, so the mid field is added only when a
        // non-empty id is stored.
        val memberId: String? = StateManager.getInstance(mContext)?.getMemberId() ?: ""
        if (memberId?.length!! > 0) {
            addKeyValue(Keys.mid.toString(), StateManager.getInstance(mContext)?.getMemberId())
        }
        addKeyValue(Command.FooterKeys.i.toString(), CommonPhoneUtils.getDeviceId(mContext))
        addFooter(FooterHTTPKeys.tsp, DateUtils.getTimeInUTC())
    }

    private fun addFooter(keys: FooterHTTPKeys, s: String) {
        putField(keys.name, s)
    }

    fun addKeyValue(strKey: String?, strToken: String?) {
        putField(strKey, strToken)
    }

    override fun execute() {
        if (Tracer.isLoggable(tag, 3)) {
            Tracer.d(tag, "command " + getToken())
        }

        executeCommand()
    }

    fun executeCommand(){
        val token = getValue(Keys.atk.toString())
        val ttl = getValue(Keys.atl.toString())

        if(Tracer.isLoggable(tag, 3)) {
            // The token itself is a secret and is not written to the log
            Tracer.d(tag, "onResponded(), \n                Token:" + (if (token.isNullOrEmpty()) "" else "***") + "\n" +
                    "                Token ttl Value:"
                    + ttl)

        }
    }


    fun getValue(key: String?): String? {
        val value = getField(key)
        // Trims leading and trailing characters at or below a space; an absent field gives null.
        return value?.trim { it <= ' ' };
    }

    override fun toString(isOverSms: Boolean): String {
        if (Tracer.isLoggable(tag, 3)) {
            Tracer.d(tag, "Parsing for token  " + getToken())
        }
        val command = StringBuilder(20)

        command.append(getToken())

        // Each field becomes " -key value", with the key lowercased and any '-' in the value
        // replaced by '~'. For example, key mid with value "a-b" yields " -mid a~b". Over SMS the
        // tsp timestamp field is left out.
        for ((key, value) in allFields) {
            if (isOverSms) {
                if (key != FooterHTTPKeys.tsp.toString()) {
                    command.append(" -").append(key.lowercase(Locale.getDefault())).append(" ").append(value.replace("-", "~"))
                }
            } else {
                command.append(" -").append(key.lowercase(Locale.getDefault())).append(" ").append(value.replace("-", "~"))

            }
        }
        return command.toString()
    }

    private enum class FooterHTTPKeys {
        tsp
    }

    enum class Keys {
        mid, atk, atl, grd, pid
    }

    /**
     * Registered by OauthCommandFactory under the lowercased AT token; the token passed in becomes
     * the command id.
     */
    private object Creator : CommandCreator {
        override fun newInstance(context: Context, s: String?): Command {
            return AccessTokenCommand(s, context)
        }
    }

    companion object {
        val CREATOR: CommandCreator = Creator
    }
}
