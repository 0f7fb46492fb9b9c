/*
 * Polls printer info. Each received PrinterInfo is stored on Printer and broadcast. An OK
 * completion schedules another getPrinterInfo one second later while the printer colour is known,
 * or fetches the colour first when it is UNKNOWN. A busy printer is retried after one second.
 * Connection loss clears the polling and connecting flags and tries auto-connect one second later,
 * and other statuses report CONNECTION_FAILED. A task reference shared with the creator lets a
 * processing error resume the running task.
 */
package com.elsadex.instaxb2b.printerservice

import android.os.Handler
import android.os.Looper
import com.elsadex.instaxb2b.other.enums.PrinterColor
import com.elsadex.instaxb2b.printerservice.PrinterService.Printer
import com.elsadex.instaxb2b.printerservice.PrinterServiceStatusCode.CONNECTION_FAILED
import kotlin.jvm.internal.Ref
import app.printer.ObjectTaskCallback
import app.printer.PrinterStatus
import app.printer.PrinterStatus.CONNECTION_LOSE
import app.printer.PrinterStatus.OK
import app.printer.PrinterStatus.CONCURRENT_REQUEST
import app.printer3.PrinterStatus as PrinterInfo
import printer.instax.PrinterInfoTask
import device.protocol.ResponseCode

class PrinterInfoCallback(
    private val printerInfoTaskRef: Ref.ObjectRef<PrinterInfoTask?>,
    private val printerService: PrinterService
) : ObjectTaskCallback<PrinterInfo, PrinterInfoTask> {

    companion object {

        fun scheduleGetPrinterInfo(printerService: PrinterService) {
            printerService.apply { getPrinterInfo() }
        }

        fun scheduleGetPrinterInfoRetry(printerService: PrinterService) {
            printerService.apply { getPrinterInfo() }
        }

        fun autoConnect(printerService: PrinterService) {
            // Reconnects only when neither connecting nor polling is under way; the
            // CONNECTION_LOSE branch clears both flags first so this check can pass.
            if(!printerService.isConnecting && !printerService.ispolling){
                printerService.apply {
                    action = PrinterService.Action.AUTO_CONNECT
                    doAction()
                }
            }
        }
    }

    override fun onObjectReceived(printerInfo: PrinterInfo) {
        Printer.printerInfo = printerInfo
        printerService.broadcastPrintInfo()
    }

    override fun onTaskStarted(printInfoTask: PrinterInfoTask) {
        printerInfoTaskRef.element = printInfoTask
    }

    override fun onCompleted(status: PrinterStatus, responseCode: ResponseCode?) {

        when (status) {
            OK -> {

                // If the colour is UNKNOWN, getPrinterColor runs at once, and its OK or
                // NOT_SUPPORTED completion calls getPrinterInfo again, so the polling loop
                // continues through the colour callback.
                if (Printer.printerColor != PrinterColor.UNKNOWN
                        .value
                ) {
                    Handler(Looper.getMainLooper())
                        .postDelayed({ scheduleGetPrinterInfo(printerService) }, 1000L)
                } else {
                    printerService.apply { getPrinterColor() }
                }

            }

            CONCURRENT_REQUEST -> {
                Handler(Looper.getMainLooper())
                    .postDelayed({ scheduleGetPrinterInfoRetry(printerService) }, 1000L)
            }

            CONNECTION_LOSE -> {

                printerService.apply {
                    onConnectionLoseOccured()
                    ispolling = false
                    isConnecting = false
                }

                Handler(Looper.getMainLooper())
                    .postDelayed({ autoConnect(printerService) }, 1000L)
            }

            else -> {
                // No retry is scheduled for these statuses.
                printerService.sendStatus(CONNECTION_FAILED)
            }
        }
    }

    override fun onProcessingErrorOccured() {
        // Blocks the calling thread for 15 seconds before resuming the task.
        Thread.sleep(15000)
        val printInfoTask = printerInfoTaskRef.element
        if (printInfoTask != null) {
            // Resets the task to OK, clears its error message, restores its previous state and
            // resends the next command; nothing happens if no task has started.
            printInfoTask.status = OK
            printInfoTask.errorMessage = null
            printInfoTask.state = printInfoTask.lastState
            printInfoTask.sendNextCommand()
        }
    }
}
