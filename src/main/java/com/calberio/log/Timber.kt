package com.calberio.log

import android.util.Log

/**
 * The app's logger. Messages go to android.util.Log, tagged with the simple name of the calling
 * class. Messages with arguments are formatted with String.format.
 */
class Timber private constructor() {

    companion object Forest {

        @JvmStatic
        fun d(message: String?, vararg args: Any?) = log(Log.DEBUG, null, message, args)

        @JvmStatic
        fun d(t: Throwable?) = log(Log.DEBUG, t, null, emptyArray())

        @JvmStatic
        fun w(t: Throwable?) = log(Log.WARN, t, null, emptyArray())

        @JvmStatic
        fun w(t: Throwable?, message: String?, vararg args: Any?) = log(Log.WARN, t, message, args)

        @JvmStatic
        fun e(t: Throwable?, message: String?, vararg args: Any?) = log(Log.ERROR, t, message, args)

        /**
         * Logs an item that could not be parsed into [className] (and was dropped by the caller).
         */
        @JvmStatic
        fun parser(className: String, data: Any?, exception: Exception) =
            log(Log.WARN, exception, "Failed to parse $className from %s", arrayOf(data))

        private fun log(priority: Int, t: Throwable?, message: String?, args: Array<out Any?>) {
            val text = when {
                message == null -> ""
                args.isEmpty() -> message
                else -> message.format(*args)
            }
            val full = when {
                t == null -> text
                text.isEmpty() -> Log.getStackTraceString(t)
                else -> text + "\n" + Log.getStackTraceString(t)
            }
            Log.println(priority, callerTag(), full)
        }

        private fun callerTag(): String {
            val element = Throwable().stackTrace.firstOrNull { !it.className.startsWith(Timber::class.java.name) }
                ?: return "Timber"
            return element.className.substringAfterLast('.').substringBefore('$')
        }
    }
}
