/*
 * Event carrying a printer status, possibly null, posted by EventBus.postPrinterInfo.
 */
package com.elsadex.instaxb2b.event

import app.printer3.PrinterStatus

data class PrinterInfoEvent(val printerInfo: PrinterStatus?)
