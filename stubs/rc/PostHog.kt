// Stand-in for the PostHog Android client (R8 names rc.*), which is not served: only the members
// InstaxAnalytics calls. It sends nothing anywhere; it keeps what it is sent (captured events and
// the identified user, in memory and in the log) and honours the stored opt-out.
package rc

import android.content.Context
import android.content.SharedPreferences
import android.util.Log

/** PostHog Properties: c(value, key) puts one property. */
class x_2 {
    @JvmField val map = LinkedHashMap<String, Any?>()
    fun c(value: Any?, key: String): x_2 { map[key] = value; return this }
    override fun toString() = map.toString()
}

/** PostHog capture options: a holds them (e.g. send_feature_flags). */
class b0_2(val kind: Int) {
    @JvmField val a = LinkedHashMap<String, Any?>()
}

/** PostHog.Builder(context, apiKey, host); a() builds the client. */
class p_2(private val context: Context, private val apiKey: String, private val host: String) {
    /** captureApplicationLifecycleEvents */
    @JvmField var j = false
    /** recordScreenViews */
    @JvmField var d = true
    fun a(): r_2 = r_2(context, apiKey, host)
}

/** The PostHog client. */
class r_2 internal constructor(context: Context, val apiKey: String, val host: String) {
    /** The opt-out preference: O is its SharedPreferences, P its key. */
    class OptOut(@JvmField val O: Any, @JvmField val P: Any)

    data class Captured(val event: String, val properties: Map<String, Any?>, val options: Map<String, Any?>)

    @JvmField val n = OptOut(context.getSharedPreferences("posthog-android-$apiKey", Context.MODE_PRIVATE), "opt-out")
    val captured: MutableList<Captured> = java.util.Collections.synchronizedList(mutableListOf())
    var distinctId: String? = null
        private set
    val userProperties = LinkedHashMap<String, Any?>()

    private fun optedOut() = (n.O as SharedPreferences).getBoolean(n.P as String, false)

    /** capture(event, properties, options) */
    fun a(event: String, properties: x_2?, options: b0_2?) {
        if (optedOut()) return
        captured += Captured(event, LinkedHashMap(properties?.map ?: emptyMap()), LinkedHashMap(options?.a ?: emptyMap()))
        Log.i(TAG, "capture $event ${properties ?: ""}")
    }

    /** identify(distinctId, traits) */
    fun d(distinctId: String, traits: x_2?) {
        if (optedOut()) return
        this.distinctId = distinctId
        traits?.let { userProperties.putAll(it.map) }
        Log.i(TAG, "identify $distinctId ${traits ?: ""}")
    }

    companion object {
        private const val TAG = "PostHog(stand-in)"
        /** the shared client (PostHog.with) */
        @JvmField var s: r_2? = null
    }
}
