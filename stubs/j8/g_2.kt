// Stand-in: the FirebaseApp that the (R8-inlined) Crashlytics code reaches under the name j8.g_2.
// Crashlytics is not served and this build registers no Firebase components (no manifest merger),
// so this holds the default app's context and hands out the one component it is asked for here:
// the Crashlytics stand-in s8.d_2.
package j8

import android.content.Context
import com.google.firebase.FirebaseApp

class g_2 private constructor(@JvmField val a: Context) {
    private val crashlytics by lazy { s8.d_2(this) }

    /** checkNotDeleted: the default app is never deleted here. */
    fun a() {}

    /** get(Class): the component of that type, or null. */
    @Suppress("UNCHECKED_CAST")
    fun <T> b(type: Class<T>): T? = if (type == s8.d_2::class.java) crashlytics as T else null

    companion object {
        private var instance: g_2? = null

        /** getInstance(): the default app (StartupConfig creates the FirebaseApp it stands for). */
        @JvmStatic
        @Synchronized
        fun c(): g_2 = instance ?: g_2(FirebaseApp.getInstance().applicationContext).also { instance = it }
    }
}
