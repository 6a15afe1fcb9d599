/*
 * Four level functions, made static for Java callers, all go through log. log checks the level
 * first, so a suppressed message is never formatted. The finished text goes to Tracer.println,
 * which writes to the platform log and to the troubleshooting capture.
 */
package com.zenrivio.android.debug

import android.util.Log

/**
 * Kotlin log front over [Tracer]: a message goes out only when [Tracer.isLoggable] lets its level
 * pass for the tag. Extra arguments fill the message's format specifiers; a Throwable among them is
 * logged with its stack trace.
 */
object McLog {

    @JvmStatic
    fun d(tag: String, message: String, vararg args: Any?) = log(Log.DEBUG, tag, message, args)

    @JvmStatic
    fun i(tag: String, message: String, vararg args: Any?) = log(Log.INFO, tag, message, args)

    @JvmStatic
    fun w(tag: String, message: String, vararg args: Any?) = log(Log.WARN, tag, message, args)

    @JvmStatic
    fun e(tag: String, message: String, vararg args: Any?) = log(Log.ERROR, tag, message, args)

    private fun log(level: Int, tag: String, message: String, args: Array<out Any?>) {
        if (!Tracer.isLoggable(tag, level)) return
        // Only the last argument is taken as a Throwable. For example, d(tag, "x %d", 5, err)
        // formats with 5 and appends err's stack trace.
        val tr = args.lastOrNull() as? Throwable
        val rest = if (tr != null) args.copyOf(args.size - 1) else args
        // If formatting throws, the message is followed by the arguments, each preceded by a
        // space. A message without % gets the arguments, space-separated, appended directly after
        // it.
        val text = when {
            rest.isEmpty() -> message
            '%' in message -> runCatching { String.format(message, *rest) }.getOrElse { message + rest.joinToString(" ", " ") }
            else -> message + rest.joinToString(" ")
        }
        Tracer.println(level, tag, if (tr != null) text + '\n' + Log.getStackTraceString(tr) else text)
    }
}
