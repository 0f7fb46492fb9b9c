package app.mainthread

import android.os.Handler
import android.os.Looper
import android.view.Choreographer
import java.lang.reflect.Method
import kotlinx.coroutines.android.asCoroutineDispatcher

abstract class MainHandlerFactory {
    companion object {
        @Volatile
        private var choreographer: Choreographer? = null

        init {
            // The created instance is not kept; a failure is swallowed
            runCatching {
                asHandlerAsync(Looper.getMainLooper()).asCoroutineDispatcher()
            }.getOrNull()
        }

        // Creates an async handler through the reflectively looked-up Handler.createAsync
        @JvmStatic
        fun asHandlerAsync(looper: Looper): Handler {
            val handlerClass = Handler::class.java
            // Throws NoSuchMethodException where Handler.createAsync is absent, as before API 28.
            val asyncMethod: Method = handlerClass.getDeclaredMethod("createAsync", Looper::class.java)

            // createAsync is static, so no receiver is passed.
            return asyncMethod.invoke(null, looper) as Handler
        }
    }
}
