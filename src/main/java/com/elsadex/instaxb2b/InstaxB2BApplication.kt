/*
 * Starts app-wide services when the process is created and uploads print details each time the app
 * goes to the background. onCreate stores a weak application context, then initializes preferences
 * and the database client before it starts the printer service, startup config and analytics. The
 * lambda field is what gets registered with ProcessLifecycleOwner. The class's own onStateChanged
 * is never registered.
 */
package com.elsadex.instaxb2b

import android.app.Application
import android.content.Context
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner
import com.elsadex.instaxb2b.analytics.InstaxAnalytics
import com.elsadex.instaxb2b.api.helper.PrintDetailsUploadHelper
import com.elsadex.instaxb2b.db.database.InstaxDatabaseClient
import com.elsadex.instaxb2b.printerservice.PrinterService
import com.elsadex.instaxb2b.storage.InstaxPreferences
import startup.StartupConfig
import java.lang.ref.WeakReference

class InstaxB2BApplication : Application(), LifecycleEventObserver {

    companion object {
        /**
         * It is set in onCreate, so reading it earlier throws, and get() can still return null.
         */
        lateinit var appContext: WeakReference<Context>
        const val TAG = "InstaxB2BApplication"
        var isPollingStopped: Boolean = false
        var receivedDeepLink: String? = null
    }

    /**
     * ProcessLifecycleOwner sends ON_PAUSE when the app's last visible activity pauses, so the
     * upload runs on each move to the background. Here this is the Application.
     */
    var lifecycleEventObserver = LifecycleEventObserver { _, event ->
        when(event){
            Lifecycle.Event.ON_PAUSE -> {
                PrintDetailsUploadHelper.syncAndUploadPrintDetailsToServer(this)
            }
            else -> Unit
        }
    }

    override fun onCreate() {
        super.onCreate()
        appContext = WeakReference(this.applicationContext)

        // Initialize shared preference
        InstaxPreferences.shared.initWith(this)
        //iniatilize dbClient
        InstaxDatabaseClient.shared.initWith(this)

        PrinterService.shared.start(this)

        StartupConfig.configure(this)
        InstaxAnalytics.shared.initFirebaseAnalytics(this)
        ProcessLifecycleOwner.get().lifecycle.addObserver(lifecycleEventObserver)
    }

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        // No-op
    }
}
