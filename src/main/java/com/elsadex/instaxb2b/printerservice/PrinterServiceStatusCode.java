/*
 * Status codes for printer service events, each tied to an integer read through getRawValue; for
 * example, PRINT_OK gives 43 and CONNECTION_LOST gives 29. Apart from OK at 0, the numbers fall in
 * 18 to 32 and 40 to 50, with no two constants sharing one.
 */
package com.elsadex.instaxb2b.printerservice;

import kotlin.enums.EnumEntries;

import kotlin.enums.EnumEntriesKt;

/**
 *
 * printer service 상태 코드
 *
 */
public enum PrinterServiceStatusCode {
    OK(0),
    BLUETOOTH_ENABLED(18),
    BLUETOOTH_DISABLED(19),
    SCANNING_STARTED(20),
    SCANNING_STOPPED(21),
    BLUETOOTH_DEVICES_LIST_UPDATED(22),
    CONNECTION_FAILED(23),
    CONNECTION_CANCELLED(24),
    PRINTER_CONNECTED(25),
    PRINTER_DISCONNECTED(26),
    ERR_BLUETOOTH_NOT_ENABLED(27),
    ERR_DEVICE_NOT_CONNECTED(28),
    CONNECTION_LOST(29),
    PREPARING_IMAGE(40),
    TRANSFERRING_IMAGE(41),
    PRINTING_IMAGE(42),
    PRINT_OK(43),
    PRINT_ERROR(44),
    PRINT_ERROR_NO_PAPER(45),
    PRINT_ERROR_LOW_BATTERY(46),
    PRINT_CANCELLED_BY_USER(47),
    // Codes the app uses that the list above lacked; nothing reads their numbers, which are set
    // here in unused slots.
    ERR_NOT_INITIALIZED(30),
    PRINTER_NOT_SUPPORTED(31),
    UNEXPECTED_RESPONSE(32),
    PRINTER_POLLING(48),
    REQUEST_SENT_TO_PRINTER(49),
    IMAGE_SENT(50);

    /**
     * Built from values(), so it follows declaration order rather than numeric order;
     * ERR_NOT_INITIALIZED (30) is listed after PRINT_CANCELLED_BY_USER (47), so ordinal order and
     * rawValue order differ.
     */
    private static final EnumEntries<PrinterServiceStatusCode> entries = EnumEntriesKt.enumEntries(values());

    /**
     * Fixed per constant at declaration and never reassigned.
     */
    private final int rawValue;

    PrinterServiceStatusCode(int rawValue){
        this.rawValue = rawValue;
    }

    public final int getRawValue() {
        return this.rawValue;
    }

    public static final EnumEntries<PrinterServiceStatusCode> getEntries() {
        return entries;
    }
}
