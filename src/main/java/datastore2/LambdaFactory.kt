/*
 * Packs several small one-argument functions into one class, each instance choosing its behavior
 * from kind; the companion exposes shared instances for kinds 0, 1, 2, 4, 5 and 6. Each branch
 * casts its argument first, so a wrong type throws ClassCastException even where the value is then
 * ignored.
 */
package datastore2

import android.content.Context
import androidx.lifecycle.n0_2
import kotlin.coroutines.CoroutineContext.Element
import kotlinx.coroutines.ThreadContextElement as ContextElement
import kotlinx.coroutines.CopyableThreadContextElement as ContextToken
import kotlin.jvm.internal.Lambda
import app.datastore.PreferenceKey
import viewmodel.ViewModelExtras

/**
 * Static instances of "interchangeable" lambdas and functions.
 */
class LambdaFactory(val kind: Int) : Lambda<Any?>(1), (Any?) -> Any? {
    override fun invoke(arg: Any?): Any? = when (kind) {
        0 -> {
            arg as Context
            emptyList<Any?>()
        }

        // Renders an entry as two spaces, the key's name, " = " and the value, e.g. "  size = 3".
        1 -> (arg as Map.Entry<*, *>).let { "  ${(it.key as PreferenceKey).name} = ${it.value}" }

        2 -> {
            arg as ViewModelExtras
            n0_2()
        }

        // Bytes become lowercase two-digit hex joined by colons, e.g. {0x0A, 0xFF} gives "0a:ff".
        3 -> {
            val bytes = arg as ByteArray
            val buf = StringBuilder()
            for (i in bytes.indices) {
                if (i != 0) {
                    buf.append(":")
                }

                // Masking with 0xff keeps negative bytes in 0..255, so -1 prints as ff rather than
                // ffffffff; a single digit gets a leading zero.
                val hex = Integer.toHexString(bytes[i].toInt() and 0xff)
                if (hex.length == 1) {
                    buf.append("0")
                }

                buf.append(hex)
            }

            buf.toString()
        }

        4 -> arg as String

        // Returns the element only when it is a ThreadContextElement, else null; kind 6 does the
        // same for CopyableThreadContextElement.
        5 -> {
            val element = arg as Element
            if (element is ContextElement<*>) element else null
        }

        6 -> {
            val element = arg as Element
            if (element is ContextToken<*>) element else null
        }

        else -> {
            // Any other kind accepts only a Throwable and always returns null; this branch and
            // kind 3 have no shared instance below.
            arg as Throwable
            null
        }
    }

    companion object {
        /**
        * Ignores the context and returns a constant.
        */
        @JvmField
        val IGNORE_CONTEXT = LambdaFactory(0)

        @JvmField
        val ENTRY_FORMATTER = LambdaFactory(1)

        /**
        * Initializer that creates a new instance.
        */
        @JvmField
        val VIEW_MODEL_INIT = LambdaFactory(2)

        @JvmField
        val LINE_IDENTITY = LambdaFactory(4)

        @JvmField
        val ELEMENT_CAST = LambdaFactory(5)

        @JvmField
        val TOKEN_CAST = LambdaFactory(6)
    }
}
