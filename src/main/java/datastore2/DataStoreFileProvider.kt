/*
 * Resolves the preferences DataStore file under the application context's files directory,
 * combining nameHolder.name with ".preferences_pb" and "datastore/" through f_2.t.
 */
package datastore2

import android.content.Context
import java.io.File
import kotlin.jvm.internal.Lambda

/** Provides the location of the preferences DataStore file. */
class DataStoreFileProvider(val context: Context, val nameHolder: Executor2) : Lambda<File>(0), () -> File {
    override fun invoke(): File {
        val fileName = com.google.firebase.messaging.f_2.t(".preferences_pb", nameHolder.name)
        return File(context.applicationContext.filesDir, com.google.firebase.messaging.f_2.t(fileName, "datastore/"))
    }
}
