/*
 * Groups unrelated helpers for logging, exception suppression, character and radix checks,
 * duration formatting and coroutine resumption; they keep no state of their own and lean only on
 * singletons such as LoggerHolder, AndroidSdk and SuppressedMethod.
 */
@file:JvmName("InternalUtils")

package app.model2

import app.reflect.SuppressedMethod
import app.sdk.AndroidSdk
import app.tasks.LogContext
import app.tasks.LogEntry
import app.tasks.LoggerHolder
import kotlin.coroutines.Continuation
import kotlinx.coroutines.DispatchedTask
import kotlinx.coroutines.UndispatchedCoroutine
import kotlinx.coroutines.internal.DispatchedContinuation
import kotlinx.coroutines.internal.NO_THREAD_ELEMENTS
import kotlinx.coroutines.internal.restoreThreadContext
import kotlinx.coroutines.internal.updateThreadContext
import kotlinx.coroutines.updateUndispatchedCompletion

fun logTagged(entry: LogEntry, context: LogContext, s: String) {
    // Pads the step name to 22 characters so messages line up after the tag.
    LoggerHolder.logger.fine("${context.tag} ${"%-22s".format(s)}: ${entry.message}")
}

fun Throwable.addSuppressedSafely(exception: Throwable) {
    // Skips self-suppression, since Throwable.addSuppressed rejects adding an exception to itself.
    if (this === exception) {
return
}

    // Older SDKs lack Throwable.addSuppressed, so it is called through reflection there
    val sdk = AndroidSdk.version
    // An unknown (null) version is treated as a modern runtime and calls addSuppressed directly.
    if (sdk == null || sdk >= 19) {
        addSuppressed(exception)
        return
    }
    // If reflection found no method, the exception is silently dropped.
    when (val method = SuppressedMethod.method) {
null -> return
else -> method.invoke(this, exception)
    }
}

fun checkRadix(i: Int) {
    val radix = IntRange(2, 36)
    require(i in radix) { "radix $i was not in valid range $radix" }
}

fun Char.equalsIgnoreCase(char: Char, ignoreCase: Boolean): Boolean {
    if (this == char) return true
    if (!ignoreCase) return false

    // The second test catches characters whose uppercase forms differ but share a lowercase form.
    return this.uppercaseChar() == char.uppercaseChar() ||
        this.uppercaseChar().lowercaseChar() == char.uppercaseChar().lowercaseChar()
}

fun Long.format(): String {
    val duration = when {
        // Treats the value as nanoseconds and rounds half away from zero, e.g. 999_500 skips the
        // µs branch and gives (999_500 + 500_000) / 1_000_000 = 1 ms.
        this <= -999_500_000L -> "${(this - 500_000_000L) / 1_000_000_000L} s "
        this <= -999_500L -> "${(this - 500_000L) / 1_000_000L} ms"
        this <= 0L -> "${(this - 500L) / 1_000L} \u00b5s"
        this < 999_500L -> "${(this + 500L) / 1_000L} \u00b5s"
        this < 999_500_000L -> "${(this + 500_000L) / 1_000_000L} ms"
        else -> "${(this + 500_000_000L) / 1_000_000_000L} s "
    }
    // Right-aligns to width six; seconds carry a trailing space to match two-letter units.
    return "%6s".format(duration)
}

fun Char.isWhitespaceOrSpace(): Boolean {
    return Character.isWhitespace(this) || Character.isSpaceChar(this)
}

fun <T> DispatchedTask<T>.resumeWithResult(
    continuation: Continuation<T>,
    withCooperativeMonitoring: Boolean,
) {
    val state = takeState()
    val exception = getExceptionalResult(state)
    val result = if (exception != null) {
        Result.failure<T>(exception)
    } else {
        Result.success(getSuccessfulResult<T>(state))
    }
    if (withCooperativeMonitoring) {
        continuation as DispatchedContinuation<T>
        val delegate = continuation.continuation
        val context = delegate.context
        // Installs the delegate's thread context before resuming; finally restores it unless an
        // undispatched completion keeps it to clear later.
        val oldThreadContext = updateThreadContext(context, continuation.countOrElement)
        val undispatchedCompletion: UndispatchedCoroutine<*>? =
            if (oldThreadContext !== NO_THREAD_ELEMENTS) {
                delegate.updateUndispatchedCompletion(context, oldThreadContext)
            } else {
                null
            }
        try {
            continuation.continuation.resumeWith(result)
        } finally {
            if (undispatchedCompletion == null || undispatchedCompletion.clearThreadContext()) {
                restoreThreadContext(context, oldThreadContext)
            }
        }
    } else {
        continuation.resumeWith(result)
    }
}
