/*
 * Checked exception whose message is just the decimal error code, so code -5 gives the message
 * "-5".
 */
package com.elsadex.i2wrapper.exception;

public class AIPW_Error extends Exception {
    public AIPW_Error(int errorCode) {
        super("" + errorCode);
    }
}
