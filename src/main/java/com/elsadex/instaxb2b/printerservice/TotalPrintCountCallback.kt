/*
 * Reads the printer's total print count and hands it to onComplete. The count arrives through
 * onPrintCountReceived into a shared IntRef. An OK completion passes that value on and clears
 * isPollingStopped. A busy printer restarts getTotalPrintCount after 500 ms, and other statuses
 * report a null count with the status and response code.
 */
package com.elsadex.instaxb2b.printerservice

import android.os.Handler
import android.os.Looper
import kotlin.jvm.internal.Ref
import app.printer.PrintCountCallback
import app.printer.PrinterStatus
import app.printer.PrinterStatus.OK
import app.printer.PrinterStatus.CONCURRENT_REQUEST
import printer.instax.PrintCountTask
import device.protocol.ResponseCode

class TotalPrintCountCallback(
        private val printerService: PrinterService,
        private val onComplete: (totalPrintCount: Int?, status: PrinterStatus?, responseCode: ResponseCode?) -> Unit,
        private val totalPrintCount: Ref.IntRef) : PrintCountCallback<PrintCountTask> {

    override fun onTaskStarted(printCountTask: PrintCountTask) {}

    override fun onCompleted(status: PrinterStatus, responseCode: ResponseCode?) {
        when (status) {
            OK -> {
                // Passes whatever the IntRef holds at completion, normally the value stored by
                // onPrintCountReceived.
                onComplete(totalPrintCount.element, null, null)

                printerService.run {
                    isPollingStopped = false   // Flag to determine polling is stop or not
                }
            }

            CONCURRENT_REQUEST -> {
                // Busy: retry after 500 ms with this callback's completion handler.
                Handler(Looper.getMainLooper())
                        .postDelayed({ printerService.getTotalPrintCount(onComplete) }, 500L)
            }

            else -> {
                // On failure, isPollingStopped is left unchanged.
                onComplete(null, status, responseCode)
            }
        }
    }

    override fun onPrintCountReceived(printCount: Int) {
        // Only stores the count; it is delivered when onCompleted reports OK.
        totalPrintCount.element = printCount
    }

    override fun onProcessingErrorOccured() {}

    companion object {
        fun scheduleGetTotalPrintCount(printerService: PrinterService){
            // This helper passes an empty handler. Its result is therefore not delivered
            // to any caller.
            printerService.getTotalPrintCount{printCount: Int?,
                                              printerStatus: PrinterStatus?,
                                              responseCode: ResponseCode? ->

            }
        }
    }
}
