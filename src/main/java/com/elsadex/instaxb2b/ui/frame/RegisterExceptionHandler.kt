/*
 * A coroutine exception handler that logs each uncaught exception as the error code the REST
 * service derives from it, tagged for user registration.
 */
package com.elsadex.instaxb2b.ui.frame

import android.util.Log

import com.elsadex.instaxb2b.api.InstaxRestService

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

class RegisterExceptionHandler(key: CoroutineExceptionHandler.Key) : AbstractCoroutineContextElement(key), CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        // A null code appears as the text null, because a null value inside a string template
        // prints that way.
        Log.e("InstaxB2BApplication","registerUserOnServer : exceptionHandler : ${InstaxRestService.getRetrofitExceptionErrorCode(exception)?.toString()}",)
    }
}
