package app.printer;

/**
 * Task outcomes, each with a numeric code: OK is 0, CANCELLED is 1, and the error codes run from
 * 1000 to 1100. OPERATION_TIMEOUT is 1009 and comes after INSTAX_ERROR at 1100.
 */
public enum PrinterStatus {
    OK(0),
    CANCELLED(1),
    NOT_INITIALIZE(1000),
    CONCURRENT_REQUEST(1001),
    CONNECTION_LOSE(1003),
    INVALID_CHECKSUM(1004),
    INVALID_RESPONSE(1005),
    NOT_SUPPORTED(1006),
    APP_UPDATE_REQUIRED(1007),
    INSTAX_ERROR(1100),
    OPERATION_TIMEOUT(1009);

    public final int code;

    PrinterStatus(int code) {
        this.code = code;
    }
}
