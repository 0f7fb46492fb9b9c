package startup

import android.content.Context
import com.google.firebase.FirebaseApp

/**
 * The start-up set-up that InstaxB2BApplication.onCreate runs before analytics starts: the default
 * FirebaseApp, from the values the app's resources give (google_app_id, ...). Nothing else creates
 * it, since this build has no manifest merger and so no FirebaseInitProvider.
 */
object StartupConfig {
    @JvmStatic
    fun configure(context: Context) {
        if (FirebaseApp.getApps(context).isEmpty()) {
            FirebaseApp.initializeApp(context)
        }
    }
}
