/*
 * Handles integer printer-service responses, but the PRINTER_CONNECTED branch and the branch for
 * every other status both do nothing.
 */
package com.elsadex.instaxb2b.ui.home

import com.elsadex.instaxb2b.printerservice.PrinterServiceResponse
import com.elsadex.instaxb2b.printerservice.PrinterServiceStatusCode

internal object PhotoCaptureActivityCallback1 : (PrinterServiceResponse<Int>) -> Unit {
    override fun invoke(response: PrinterServiceResponse<Int>) {
        when (response.status) {
            PrinterServiceStatusCode.PRINTER_CONNECTED -> {
            }
            else -> {
            }
        }
    }

}
