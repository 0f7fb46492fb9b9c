// Stand-in for FirebaseCrashlytics (R8 name s8.d_2): Crashlytics is not served. Only what the app
// reaches: its core's data-collection arbiter, which keeps the collection setting it is sent (the
// app writes it to the arbiter's preferences) and resolves the "collection on" task.
package s8

import android.content.Context
import android.content.SharedPreferences
import com.google.android.gms.tasks.TaskCompletionSource
import j8.g_2

class d_2(app: g_2) {
    @JvmField val a = Core(app)

    class Core(app: g_2) {
        @JvmField val b = DataCollectionArbiter(app)
    }

    class DataCollectionArbiter(app: g_2) {
        @JvmField val a = Any()
        /** whether the "collection on" task was resolved */
        @JvmField var b = false
        /** whether the setting came from the manifest */
        @JvmField var c = false
        @JvmField val d: Any = app.a.getSharedPreferences("com.google.firebase.crashlytics", Context.MODE_PRIVATE)
        @JvmField val e: Any = app
        @JvmField var f: Any = TaskCompletionSource<Void>()
        /** the collection setting, null when none was set */
        @JvmField var g: Boolean? = (d as SharedPreferences).let {
            if (it.contains(KEY)) it.getBoolean(KEY, true) else null
        }

        /** the manifest's setting: none in this build */
        fun c(context: Context?): Boolean? = null

        /** whether collection is on: the setting, else on (Firebase's default) */
        fun d(): Boolean = g ?: true

        private companion object { const val KEY = "firebase_crashlytics_collection_enabled" }
    }
}
