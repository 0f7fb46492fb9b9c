/*
 * App-wide event bus: every object posted goes into one shared PublishSubject in the companion,
 * and each subscriber filters that stream by type. Because it is a PublishSubject, subscribers
 * only receive events posted after they subscribe.
 */
package com.elsadex.instaxb2b.event

import com.elsadex.instaxb2b.printerservice.PrinterServiceResponse

import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

import app.printer3.PrinterStatus

class EventBus {

    companion object {
        val publisher: PublishSubject<Any> = PublishSubject.create<Any>()

        // Emits only the posted events that are of type T
        inline fun <reified T> subscribe(): Observable<T> = publisher.filter { it is T }.map { it as T }

        fun post(event: Any) {
            publisher.onNext(event)
        }

        /**
         * Wraps a possibly null status, so PrinterInfoEvent subscribers still get an event.
         */
        infix fun postPrinterInfo(printerInfo: PrinterStatus?) = post(PrinterInfoEvent(printerInfo))

        infix fun postTemplateDeleteEvent(event: TemplatesDeletedEvent) = post(event)
        infix fun postErrorInfo(response: PrinterServiceResponse<Int>) = post(ErrorInfo(response))

    }
}
