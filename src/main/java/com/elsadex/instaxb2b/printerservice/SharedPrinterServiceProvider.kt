/*
 * Supplies the shared PrinterService.HOLDER instance as a no-argument function.
 */
package com.elsadex.instaxb2b.printerservice

object SharedPrinterServiceProvider : () -> PrinterService {
    override fun invoke(): PrinterService = PrinterService.HOLDER.INSTANCE
}
