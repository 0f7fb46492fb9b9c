package com.elsadex.instaxb2b.printerservice

import app.printer.PrinterStatus

/**
 * What PrinterService hands to its callbacks: a service status code, an optional payload and,
 * after a printer task, the printer's own status.
 */
class PrinterServiceResponse<T>(val status: PrinterServiceStatusCode, val data: T?) {
    var instaxServiceStatus: PrinterStatus? = null

    constructor(status: PrinterServiceStatusCode, instaxServiceStatus: PrinterStatus?, data: T?) : this(status, data) {
        this.instaxServiceStatus = instaxServiceStatus
    }
}
