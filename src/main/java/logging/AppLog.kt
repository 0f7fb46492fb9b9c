package logging

import android.util.Log

/**
 * The app's log, named under several packages by its callers (logging., log., app.log., w4.AppLog):
 * each line goes to android.util.Log and to every logger registered in LogDispatcher.
 */
object AppLog {
    private const val TAG = "InstaxB2B"

    /** The history list that SDK callers read before each log line (its R8 field; they never use it further). */
    @JvmField val entries = ArrayList<String>()

    @JvmStatic fun log(message: String?) { Log.i(TAG, message.toString()); LogDispatcher.dispatch(message.toString()) }
    @JvmStatic fun i(message: String?) = log(message)
    @JvmStatic fun i(label: String?, value: Any?) = log("$label $value")
    @JvmStatic fun info(message: String?) = log(message)
    @JvmStatic fun write(message: String?) = log(message)
    @JvmStatic fun logMessage(message: String?) = log(message)
    @JvmStatic fun logValue(label: String?, value: Any?) = log("$label$value")
    @JvmStatic fun debug(message: String?) { Log.d(TAG, message.toString()); LogDispatcher.dispatch(message.toString()) }
    @JvmStatic fun error(message: String?) { Log.e(TAG, message.toString()); LogDispatcher.dispatch(message.toString()) }
}

/** The loggers that every log line is forwarded to (the splash forwards its failures to them too). */
object LogDispatcher {
    fun interface Logger { fun log(message: String) }

    @JvmStatic val loggers: MutableList<Logger> = java.util.concurrent.CopyOnWriteArrayList()

    @JvmStatic fun dispatch(message: String) { for (logger in loggers) logger.log(message) }
}
