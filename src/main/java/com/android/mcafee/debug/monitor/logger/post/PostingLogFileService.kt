/*
 * Both calls take no arguments, so the file and where it goes are held by the implementation
 * itself.
 */
package com.android.mcafee.debug.monitor.logger.post

/**
 * Posts a captured log file somewhere ([send]) and removes what posting left behind ([clean]).
 */
interface PostingLogFileService {
    fun send()
    fun clean()
}
