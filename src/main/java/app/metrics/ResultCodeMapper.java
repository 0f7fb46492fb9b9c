package app.metrics;

import device.protocol.ResponseCode;

/**
 * The ResponseCode whose code is the result byte of a response frame; UNKNOWN for any other value.
 */
public final class ResultCodeMapper {
    private ResultCodeMapper() {
    }

    public static ResponseCode toResponseCode(int code) {
        for (ResponseCode responseCode : ResponseCode.values()) {
            if (responseCode.code == code) {
                return responseCode;
            }
        }
        return ResponseCode.UNKNOWN;
    }
}
