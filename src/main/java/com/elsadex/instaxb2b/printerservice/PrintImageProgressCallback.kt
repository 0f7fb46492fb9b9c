/*
 * Turns print task callbacks into PrinterServiceResponse updates for one caller and drives
 * printing of several copies. Each successful copy raises currentPrintingIndex and, while fewer
 * than numberOfPrintRequired copies are done, another printImage is posted to the main thread one
 * second later. A busy printer (CONCURRENT_REQUEST) is retried the same way. Cancellation,
 * connection loss and printer errors clear the in-progress flag, and the error cases also log an
 * analytics failure event chosen by the screen the print came from. isPollingStopped is set true
 * before each printImage call and cleared when its task completes.
 */
package com.elsadex.instaxb2b.printerservice

import android.os.Handler
import android.os.Looper
import com.elsadex.instaxb2b.analytics.InstaxAnalytics
import com.elsadex.instaxb2b.api.util.ApiErrorCodes
import com.elsadex.instaxb2b.printerservice.PrinterService.Printer
import com.elsadex.instaxb2b.printerservice.PrinterServiceStatusCode.PRINTING_IMAGE
import com.elsadex.instaxb2b.printerservice.PrinterServiceStatusCode.PRINT_CANCELLED_BY_USER
import com.elsadex.instaxb2b.printerservice.PrinterServiceStatusCode.PRINT_ERROR
import com.elsadex.instaxb2b.printerservice.PrinterServiceStatusCode.PRINT_OK
import com.elsadex.instaxb2b.ui.print.PrintPreviewActivity
import com.elsadex.instaxb2b.ui.settings.SettingsActivityKt.incrementPrintCountInPreference
import app.printer.PrinterStatus
import app.printer.PrinterStatus.CANCELLED
import app.printer.PrinterStatus.CONNECTION_LOSE
import app.printer.PrinterStatus.INSTAX_ERROR
import app.printer.PrinterStatus.OK
import app.printer.PrinterStatus.CONCURRENT_REQUEST
import app.printer.ProgressTaskCallback
import printer.instax.PrintImageTask
import device.protocol.ResponseCode

/**
 * The same callback lambda is handed to every retried printImage, so all copies of one job report
 * to a single listener.
 */
class PrintImageProgressCallback(
        private val printerService: PrinterService,
        private val callback: (PrinterServiceResponse<*>) -> Unit
) : ProgressTaskCallback<PrintImageTask> {

    companion object {

        /**
         * retryPrintImageAfterPoll and retryPrintImage have the same body: mark polling stopped,
         * then start printImage with the given callback.
         */
        fun retryPrintImageAfterPoll(
                printerService: PrinterService,
                callback: (PrinterServiceResponse<*>) -> Unit
        ) {
            printerService.apply {
                // Set before printImage and reset at the top of onCompleted, so it stays true for
                // the whole print task.
                isPollingStopped = true
                printImage(callback)
            }
        }

        fun retryPrintImage(
                printerService: PrinterService,
                callback: (PrinterServiceResponse<*>) -> Unit
        ) {
            printerService.apply {
                isPollingStopped = true
                printImage(callback)
            }
        }
    }

    override fun onTaskStarted(task: PrintImageTask) {
        // Records the running task on the service before 0% progress is reported.
        printerService.printTask = task

        callback(PrinterServiceResponse<Int>(PRINTING_IMAGE, 0))
    }

    override fun onCompleted(status: PrinterStatus, responseCode: ResponseCode?) {
        // Cleared on every completion, whatever the status, including the busy case that retries
        // below.
        printerService.isPollingStopped = false
        when (status) {
            CONCURRENT_REQUEST -> {
                // The in-progress flag stays set during the one-second wait before the same print
                // is sent again.
                printerService.setPrintingInProgress(true)

                Handler(Looper.getMainLooper())
                        .postDelayed({ retryPrintImage(printerService, callback) }, 1000L)
            }

            OK -> {
                callback(PrinterServiceResponse<Int>(PRINTING_IMAGE, 100))

                // Example: numberOfPrintRequired 3 and index 0. The first OK makes the index 1,
                // and 1 < 3 schedules another print. The third OK makes it 3, so PRINT_OK is sent
                // and printing stops.
                printerService.currentPrintingIndex++
                // Increase print count value in preference
                incrementPrintCountInPreference(printerService.getConnectedDeviceType())

                if (printerService.currentPrintingIndex >= printerService.numberOfPrintRequired) {
                    callback(PrinterServiceResponse<Any>(PRINT_OK, null))
                    printerService.setPrintingInProgress(false)
                } else {
                    printerService.setPrintingInProgress(true)

                    Handler(Looper.getMainLooper())
                            .postDelayed({ retryPrintImageAfterPoll(printerService, callback) }, 1000L)
                }
            }

            CANCELLED -> {
                // A cancelled copy still advances the index, but no further print is scheduled.
                printerService.currentPrintingIndex++
                printerService.isPollingStopped = false

                printerService.setPrintingInProgress(false)

                callback(PrinterServiceResponse<Int>(PRINT_CANCELLED_BY_USER, status.code))
            }

            CONNECTION_LOSE -> {
                printerService.setPrintingInProgress(false)
                printerService.onDisconnected()

                // Connection loss carries no device response code, so a fixed API error code is
                // logged instead.
                val errorCode = ApiErrorCodes.FAIL_TO_CONNECT.value
                // The analytics event depends on where the preview was opened: the print history,
                // the frame edit screen, or otherwise the general print failure event. The same
                // three-way branch repeats in the error cases below.
                if (PrintPreviewActivity.isFromPrintHistory()) {
                    InstaxAnalytics.shared.logPrintHistoryPrintFailureEvent(
                        deviceId = Printer.instaxInfo?.getModelAndSerial(),
                        errorCode = errorCode
                    )
                } else if (PrintPreviewActivity.isFromFrameEdit()) {
                    InstaxAnalytics.shared.logStoragePrintFailureEvent(
                        deviceId = Printer.instaxInfo?.getModelAndSerial(),
                        errorCode = errorCode
                    )
                } else {
                    InstaxAnalytics.shared.logPrintFailureEvent(
                        deviceId = Printer.instaxInfo?.getModelAndSerial(),
                        errorCode = errorCode
                    )
                }

                callback(PrinterServiceResponse<Int>(PRINT_ERROR, status.code))
            }



            INSTAX_ERROR -> {
                printerService.setPrintingInProgress(false)
                // INSTAX_ERROR needs a non-null responseCode; a null here throws
                // NullPointerException. mapInstaxError turns the device code into a service
                // status.
                val mappedStatus = printerService.mapInstaxError(responseCode!!)

                if (PrintPreviewActivity.isFromPrintHistory()) {
                    InstaxAnalytics.shared.logPrintHistoryPrintFailureEvent(
                        deviceId = Printer.instaxInfo?.getModelAndSerial(),
                        errorCode = responseCode.code
                    )
                } else if (PrintPreviewActivity.isFromFrameEdit()) {
                    InstaxAnalytics.shared.logStoragePrintFailureEvent(
                        deviceId = Printer.instaxInfo?.getModelAndSerial(),
                        errorCode = responseCode.code
                    )
                } else {
                    InstaxAnalytics.shared.logPrintFailureEvent(
                        deviceId = Printer.instaxInfo?.getModelAndSerial(),
                        errorCode = responseCode.code
                    )
                }

                // Unlike the other errors, this response carries the mapped status, the raw
                // printer status and the device code.
                callback(PrinterServiceResponse<Int>(mappedStatus, status, responseCode.code))
            }

            else -> {

                // Every other status ends printing; responseCode may be null here, so the logged
                // error code can be null.
                printerService.setPrintingInProgress(false)

                if (PrintPreviewActivity.isFromPrintHistory()) {
                    InstaxAnalytics.shared.logPrintHistoryPrintFailureEvent(
                        deviceId = Printer.instaxInfo?.getModelAndSerial(),
                        errorCode = responseCode?.code
                    )
                } else if (PrintPreviewActivity.isFromFrameEdit()) {
                    InstaxAnalytics.shared.logStoragePrintFailureEvent(
                        deviceId = Printer.instaxInfo?.getModelAndSerial(),
                        errorCode = responseCode?.code
                    )
                } else {
                    InstaxAnalytics.shared.logPrintFailureEvent(
                        deviceId = Printer.instaxInfo?.getModelAndSerial(),
                        errorCode = responseCode?.code
                    )
                }

                callback(PrinterServiceResponse<Int>(PRINT_ERROR, status.code))
            }
        }
    }

    /**
     * Processing errors are ignored by this callback.
     */
    override fun onProcessingErrorOccured() {}

    /**
     * Intermediate progress is reported under PRINTING_IMAGE, between the 0 sent at start and the
     * 100 sent on success.
     */
    override fun onProgress(progress: Int) {
        callback(PrinterServiceResponse<Int>(PRINTING_IMAGE, progress))
    }
}
