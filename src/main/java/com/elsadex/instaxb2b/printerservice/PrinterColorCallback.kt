/*
 * Fetches the printer colour data and then moves on to printer info. A received Coordinates object
 * is stored on Printer, its y value becomes printerColor, and printer details are logged. On
 * completion, OK or NOT_SUPPORTED calls getPrinterInfo. A busy printer or any other status repeats
 * getPrinterColor after one second.
 */
package com.elsadex.instaxb2b.printerservice

import android.os.Handler
import android.os.Looper
import com.elsadex.instaxb2b.printerservice.PrinterService.Printer
import app.printer.ObjectTaskCallback
import app.printer.PrinterStatus
import app.printer.PrinterStatus.NOT_SUPPORTED
import app.printer.PrinterStatus.OK
import app.printer.PrinterStatus.CONCURRENT_REQUEST
import app.printer3.Coordinates
import printer.instax.ResponseTask
import device.protocol.ResponseCode
import logging.AppLog

class PrinterColorCallback(
    private val printerService: PrinterService
) : ObjectTaskCallback<Coordinates, ResponseTask> {

    companion object {
        /**
         * Both helpers only call getPrinterColor; they differ only in which completion branch
         * posts them.
         */
        fun scheduleGetPrinterColor(printerService: PrinterService) {
            printerService.apply { getPrinterColor() }
        }

        fun scheduleGetPrinterColorRetry(printerService: PrinterService) {
            printerService.apply { getPrinterColor() }
        }
    }

    override fun onObjectReceived(coordinates: Coordinates) {
        AppLog.log(
            message = "InstaxBluetoothService: printerColor received: ${coordinates.y}",
        )
        Printer.printerAddInfo = coordinates
        Printer.printerColor = Printer.printerAddInfo?.y
        printerService.logPrinterDetailsToGA()
    }

    override fun onTaskStarted(task: ResponseTask) {
        // nothing to do
    }

    override fun onCompleted(status: PrinterStatus, responseCode: ResponseCode?) {
        when (status) {
            NOT_SUPPORTED -> {
                // Falls back to y from any coordinates received earlier, or null if none were.
                Printer.printerColor = Printer.printerAddInfo?.y

                printerService.getPrinterInfo()


                // Details are logged only when the connected device's first value contains
                // "INSTAX"; a null connectedDevice skips logging.
                Printer.connectedDevice?.first?.let {
                    if (it.contains("INSTAX")) {
                        printerService.apply {
                            logPrinterDetailsToGA()
                        }
                    }
                }
            }

            CONCURRENT_REQUEST -> {
                Handler(Looper.getMainLooper())
                    .postDelayed({ scheduleGetPrinterColorRetry(printerService) }, 1000L)
            }

            OK -> {
                printerService.getPrinterInfo()
            }

            else -> {

                // All other statuses, errors included, retry with no limit at one-second
                // intervals.
                Handler(Looper.getMainLooper())
                    .postDelayed({ scheduleGetPrinterColor(printerService) }, 1000L)
            }
        }
    }

    override fun onProcessingErrorOccured() {

    }
}
