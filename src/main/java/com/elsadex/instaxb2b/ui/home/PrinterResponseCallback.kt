/*
 * Printer service response callback that branches on the status, but the connected case and all
 * other statuses do nothing.
 */
package com.elsadex.instaxb2b.ui.home

import com.elsadex.instaxb2b.printerservice.PrinterServiceResponse
import com.elsadex.instaxb2b.printerservice.PrinterServiceStatusCode

internal object PrinterResponseCallback : Function1<PrinterServiceResponse<Int>, Unit> {
    override fun invoke(responseFuncInt: PrinterServiceResponse<Int>) {
        when(responseFuncInt.status) {
            PrinterServiceStatusCode.PRINTER_CONNECTED -> {
            }
            else -> {
            }
        }
    }
}
