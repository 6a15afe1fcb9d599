/*
 * Supplies an access token, returning the copy cached in StateManager while its stored expiry is
 * more than a second away and fetching a new one otherwise. A fetch registers this object as the
 * server response listener, sends the queued access-token command and blocks for up to 60 seconds
 * on a latch that onResponded or onFailed releases. onResponded stores the token, expiry, grid and
 * provision id from the first AccessTokenCommand in the reply, then notifies the grid change
 * listeners. getToken and getRefreshToken are synchronized, so fetches never overlap.
 */
package com.zenrivio.oauth.impl

import android.content.Context
import android.text.TextUtils

import com.zenrivio.android.debug.Tracer
import com.zenrivio.command.Command
import com.zenrivio.command.CommandManager
import com.zenrivio.command.CommandResponseListener
import com.zenrivio.commandService.MMSServerInterface
import com.zenrivio.network.NetworkError
import com.zenrivio.oauth.OauthManager
import com.zenrivio.oauth.OnGridChangeListener
import com.zenrivio.oauth.command.AccessTokenCommand
import com.zenrivio.oauth.command.OauthCommand
import com.zenrivio.wsstorage.StateManager

import java.util.Locale
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

class MMSOauthManagerImpl(private val context: Context, private val mServerInterface: MMSServerInterface,
                          private val mStateManager: StateManager?) : OauthManager, CommandResponseListener {
    private val tag = "MMSOauthManager"
    private var initialized = false
    /**
     * Held as an immutable set that is replaced on each add or remove, so adding the same listener
     * twice leaves one entry.
     */
    private var gridChangeListeners = setOf<OnGridChangeListener>()
    private var latch: CountDownLatch? = null
    private val responseTimeoutSeconds: Long = 60

    private fun fetchToken(): String {

        if (!initialized) initialize()

        // A fresh latch is created for each fetch; onResponded or onFailed counts it down to
        // release the wait below.
        latch = CountDownLatch(1)

        mServerInterface.setServerResponseListener(this)

        var timedOut = false

        mServerInterface.sendCommandsToServer(false, false, false)

        try {
            // await returns true when the latch reached zero before the 60-second limit and false
            // on timeout; an interrupt or other exception leaves the flag false.
            timedOut = latch!!.await(responseTimeoutSeconds, TimeUnit.SECONDS)
        } catch (ex: Exception) {
        }
        finally {
            // Forcing the count to zero lets a reply that arrives after the wait hit the early
            // return in onResponded.
            latch!!.countDown()
        }

        mServerInterface.setServerResponseListener(null)

        // The stored token is returned only when the wait ended by a countdown. onFailed also
        // counts down, so a failure yields whatever token was stored before, while a timeout
        // yields an empty string.
        return if (timedOut) getStoredToken() else ""
    }


    /**
     * Method to format the milliseconds long to a string value
     */
    private fun formatRemainingTime(milliseconds: Long): String {
        // Treats the argument as an absolute time in milliseconds and clamps past times to zero;
        // for example, 3,725,000 ms ahead formats as 01:02:05.
        val diff = (milliseconds - System.currentTimeMillis()).coerceAtLeast(0)

        val remainingTime = String.format(
                "%02d:%02d:%02d",
                TimeUnit.MILLISECONDS.toHours(diff),
                TimeUnit.MILLISECONDS.toMinutes(diff) % TimeUnit.HOURS.toMinutes(1),
                TimeUnit.MILLISECONDS.toSeconds(diff) % TimeUnit.MINUTES.toSeconds(1))

        return "HH:mm:ss" + " ->" + remainingTime

    }
    private fun getStoredToken(): String {
        return mStateManager?.getStringPolicy("mms_at", "", true) ?: ""
    }

    private fun getStoredTokenTtl() : Long {
        // With no state manager or no stored value the result is 0, which isTokenValid treats as
        // expired.
        return (mStateManager?.getStringPolicy("mms_at_ttl", "0", true) ?: "0").toLong()
    }


    private fun isTokenValid() : Boolean {
        // Requires more than one second of life left: a ttl 1,500 ms after now is valid, while one
        // 800 ms after now forces a refetch.
        val result = (getStoredTokenTtl() - System.currentTimeMillis()) > 1000
        if (Tracer.isLoggable(tag, 3)) {
            val remaining = (getStoredTokenTtl() - System.currentTimeMillis()).coerceAtLeast(0)
            Tracer.d(tag, "Token Validity remains ->" + String.format(
                    "%02d:%02d:%02d",
                    TimeUnit.MILLISECONDS.toHours(remaining),
                    TimeUnit.MILLISECONDS.toMinutes(remaining) % TimeUnit.HOURS.toMinutes(1),
                    TimeUnit.MILLISECONDS.toSeconds(remaining) % TimeUnit.MINUTES.toSeconds(1)))
        }
        return result
    }

    private fun storeResponse(token: String, tokenTtl: String?, grid: String?, provision_id: String?) {
        mStateManager?.setStringPolicy("mms_at", token, true)
        mStateManager?.setStringPolicy("mms_at_ttl", tokenTtl, true)
        mStateManager?.setStringPolicy("at_fetch_time", System.currentTimeMillis().toString(), true)
        mStateManager?.setGRID(grid)
        mStateManager?.setProvisionId(provision_id)
    }

    override fun addGridChangeListener(onGridChangeListener: OnGridChangeListener) {
        gridChangeListeners += onGridChangeListener
    }

    override fun addGridChangeListenerList(listenerList: List<OnGridChangeListener>) {
        gridChangeListeners += listenerList
    }

    @Synchronized
    override fun getRefreshToken(): String? = fetchToken()

    /**
     * An empty cached token, or one with one second or less left, triggers a network fetch;
     * otherwise the cached token is returned.
     */
    @Synchronized
    override fun getToken(): String {

        val token = getStoredToken()

        if (TextUtils.isEmpty(token)) {
            return fetchToken()
        }

        return if (!isTokenValid()) fetchToken() else token
    }

    /**
     * Queues the access-token command on the server interface; fetchToken calls this only on its
     * first run.
     */
    fun initialize() {

        val cmdManager = CommandManager.getInstance(context)

        val command = cmdManager
            .createCommand(OauthCommand.AT.toString().lowercase(Locale.ENGLISH)) as AccessTokenCommand

        mServerInterface.addCommand(command)

        initialized = true

    }

    fun isInitialized() = initialized

    override fun onFailed(cmds: Array<Command?>?, error: Int) {

        latch?.countDown()

        Tracer.e(tag, "-at command failed Error:" + NetworkError.values()[error])

    }

    override fun onResponded(cmd: Array<Command?>?, strReply: String) {

        if (Tracer.isLoggable(tag, 3))
            Tracer.d(tag, "onResponded(" + strReply + ")")

        if (cmd != null) {

            var accessTokenInfoStored = false

            for (mcCommand in cmd) {

                if (mcCommand == null) continue


                // Every AccessTokenCommand in the reply logs its values, but only the first one is
                // stored and announced to grid listeners.
                val accessTokenCommand = mcCommand is AccessTokenCommand

                if (accessTokenCommand && mcCommand is AccessTokenCommand) {

                    mcCommand.executeCommand()

                }

                if (accessTokenInfoStored || !accessTokenCommand) continue

                val token = mcCommand.getField(AccessTokenCommand.Keys.atk.toString())

                var tokenTtl: Long

                try {
                    // atl is taken as seconds and stored in milliseconds, so "3600" becomes
                    // 3,600,000; a non-numeric value stores 0, which later reads as expired.
                    tokenTtl = mcCommand.getField(AccessTokenCommand.Keys.atl.toString()).toLong() * 1000
                } catch (ex: NumberFormatException) {
                    tokenTtl  = 0L
                }

                // Undoes the '-' to '~' substitution that AccessTokenCommand applies when
                // serialising.
                val grid = mcCommand.getField(AccessTokenCommand.Keys.grd.toString()).replace("~", "-")
                val provisionId = mcCommand.getField(AccessTokenCommand.Keys.pid.toString()).replace("~", "-")
                if(Tracer.isLoggable(tag, 3)){
                    // The token itself is a secret and is not written to the log
                    Tracer.d(tag, ("Access Token Response: \n" +
                            "token = " + (if (token.isNullOrEmpty()) "" else "***") + "\n" +
                            "token TTL = " + formatRemainingTime(tokenTtl) + "\n" +
                            "GRID = " + grid + "\n" +
                            "Provision ID = " + provisionId))
                }


                storeResponse(token, tokenTtl.toString(), grid, provisionId)

                gridChangeListeners.forEach {
                    it.onGridChanged()
                }

                accessTokenInfoStored = true

            }
        }

        // If the latch is already at zero, or no fetch has started, nobody is waiting, so the
        // countdown is skipped.
        if ((latch?.count?: 0L) < 1) return

        latch?.countDown()

    }

    override fun removeGridChangeListener(onGridChangeListener: OnGridChangeListener) {
        gridChangeListeners -= onGridChangeListener
    }

}
